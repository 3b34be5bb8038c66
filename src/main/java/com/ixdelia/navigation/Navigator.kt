/*
 * Groups up to six optional navigation parts and fans each call out to those present.
 * observeNavigationEvents merges their event relays into one stream. saveSnapshots fills one fresh
 * map from every part in declaration order and keeps it in memory. restoreSnapshots hands that
 * same map to each part. Keys are fragment class names, so if two parts show the same fragment
 * class, the later part overwrites the earlier one's snapshot.
 */
package com.ixdelia.navigation

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class Navigator(
    val tabsNavigation: TabsNavigation? = null,
    val overlayNavigation: OverlayNavigation? = null,
    val searchFormNavigation: SearchFormNavigation? = null,
    val modalBottomSheetNavigation: ModalBottomSheetNavigation? = null,
    val persistentBottomSheetNavigation: PersistentBottomSheetNavigation? = null,
    val overlayPersistentBottomSheetNavigation: PersistentBottomSheetNavigation? = null
) {

    /**
     * Lives only as long as this Navigator; before the first save, restore passes an empty map.
     */
    private var savedSnapshots: Map<String, Any?> = emptyMap()

    fun observeNavigationEvents(): Observable<NavigationEvent> {
        val events = mutableListOf<Observable<NavigationEvent>>()
        tabsNavigation?.let { events += it.navigationEvents }
        overlayNavigation?.let { events += it.navigationEvents }
        searchFormNavigation?.let { events += it.navigationEvents }
        modalBottomSheetNavigation?.let { events += it.navigationEvents }
        persistentBottomSheetNavigation?.let { events += it.navigationEvents }
        overlayPersistentBottomSheetNavigation?.let { events += it.navigationEvents }
        // With no parts present, the merged stream is empty and completes at once.
        return Observable.merge(events)
    }

    fun saveSnapshots(activity: FragmentActivity) {
        val snapshots = mutableMapOf<String, Any?>()

        tabsNavigation?.saveSnapshots(activity, snapshots)
        overlayNavigation?.saveSnapshots(activity, snapshots)
        searchFormNavigation?.saveSnapshots(activity, snapshots)
        modalBottomSheetNavigation?.saveSnapshots(activity, snapshots)
        persistentBottomSheetNavigation?.saveSnapshots(activity, snapshots)
        overlayPersistentBottomSheetNavigation?.saveSnapshots(activity, snapshots)

        // Replaces, not merges, the previous snapshots.
        savedSnapshots = snapshots
    }

    fun restoreSnapshots(activity: FragmentActivity) {
        tabsNavigation?.restoreSnapshots(activity, savedSnapshots)
        overlayNavigation?.restoreSnapshots(activity, savedSnapshots)
        searchFormNavigation?.restoreSnapshots(activity, savedSnapshots)
        modalBottomSheetNavigation?.restoreSnapshots(activity, savedSnapshots)
        persistentBottomSheetNavigation?.restoreSnapshots(activity, savedSnapshots)
        overlayPersistentBottomSheetNavigation?.restoreSnapshots(activity, savedSnapshots)
    }

}
