/*
 * Shows the feature flags that apply to the current app type, lets the user switch each one on or
 * off, and offers a button that restarts the app. The two storages and the app type come from
 * create or from a snapshot passed to setInitialSnapshot, and they must be set before the view is
 * built, because updateAllFlags reads all three. Switching a row writes an override and then
 * rebuilds every row from both storages. The new list reaches the adapter through the recycler
 * view's message queue.
 */
package com.ixdelia.feature.featureflags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.navigation.SavableFragment
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.ScreenUtils
import com.ixdelia.utils.kotlin.restartApp

class FeatureFlagsFragment : Fragment(), SavableFragment {

    lateinit var overriddenValueStorage: FeatureFlagsOverriddenValueStorage
    lateinit var defaultValueStorage: FeatureFlagsDefaultValueStorage
    lateinit var appType: BuildInfo.AppType

    internal val adapter by lazy {
        // The override is stored before the rows are rebuilt, so the toggled row's overridden
        // marker shows whether the new value now differs from the default.
        FeatureFlagsAdapter { id, enabled ->
            overriddenValueStorage.put(id, enabled)
            updateAllFlags()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_feature_flags,
            container,
            false
        )
        // The status bar height is added to the layout's own top padding so the list starts below
        // the status bar.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + ScreenUtils.getStatusBarHeight(view.context),
            view.paddingRight,
            view.paddingBottom
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FloatingActionButton>(R.id.restartView).setOnClickListener {
            requireActivity().restartApp()
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        updateAllFlags()
    }

    override fun onDestroyView() {
        // The adapter is created once for the fragment and can outlive this view, so it is
        // detached before the view is destroyed.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        super.onDestroyView()
    }

    override fun takeSnapshot(): Any? {
        return Snapshot(
            appType = appType,
            overriddenStorage = overriddenValueStorage,
            defaultStorage = defaultValueStorage
        )
    }

    /**
     * A null snapshot leaves the current fields unchanged, and a snapshot of any other type throws
     * a ClassCastException.
     */
    override fun setInitialSnapshot(snapshot: Any?) {
        if (snapshot != null) {
            snapshot as Snapshot
            overriddenValueStorage = snapshot.overriddenStorage
            defaultValueStorage = snapshot.defaultStorage
            appType = snapshot.appType
        }
    }

    fun updateAllFlags() {
        val uiFlags = FeatureFlag.values()
            .filter { it.apps.contains(appType) }
            .map { flag ->
                val overriddenValue = overriddenValueStorage[flag.id]
                val defaultValue = defaultValueStorage[flag.id]
                // An override wins over the default. The row is marked as overridden only when the
                // override differs from the default: an override of true over a default of true
                // shows true without the mark.
                FeatureFlagViewModel(
                    flag.id,
                    flag.description,
                    overriddenValue ?: defaultValue,
                    overriddenValue != null &&
                        overriddenValue != defaultValue
                )
            }
        // requireView throws when the fragment has no view, so this only works between
        // onViewCreated and onDestroyView.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).post {
            adapter.setData(uiFlags)
        }
    }

    data class Snapshot(
        val appType: BuildInfo.AppType,
        val overriddenStorage: FeatureFlagsOverriddenValueStorage,
        val defaultStorage: FeatureFlagsDefaultValueStorage
    )

    companion object {
        fun create(
            dependencies: FeatureFlagsSettingsDependencies
        ): FeatureFlagsFragment {
            return FeatureFlagsFragment().apply {
                overriddenValueStorage = dependencies.overriddenValueStorage()
                defaultValueStorage = dependencies.defaultValueStorage()
                appType = dependencies.appType()
            }
        }
    }
}
