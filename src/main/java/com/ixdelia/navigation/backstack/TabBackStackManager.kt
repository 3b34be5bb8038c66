package com.ixdelia.navigation.backstack

import com.ixdelia.navigation.Tab

/**
 * One back stack per tab, with the order of pushes kept across tabs, so pop() without a tab takes
 * the latest screen of any tab.
 */
class TabBackStackManager {

    private val entries = ArrayList<Pair<Tab, BackStackEntry>>()

    fun push(tab: Tab, backStackEntry: BackStackEntry) {
        entries.add(tab to backStackEntry)
    }

    fun pop(tab: Tab): BackStackEntry? {
        val index = entries.indexOfLast { it.first == tab }
        return if (index >= 0) entries.removeAt(index).second else null
    }

    fun pop(): Pair<Tab, BackStackEntry>? = if (entries.isEmpty()) null else entries.removeAt(entries.lastIndex)

    fun empty(tab: Tab) = entries.none { it.first == tab }

    fun empty() = entries.isEmpty()

    fun size(tab: Tab) = entries.count { it.first == tab }

    /**
     * Keeps only the first screen of the tab, its root.
     */
    fun resetToRoot(tab: Tab) {
        val root = entries.firstOrNull { it.first == tab } ?: return
        entries.removeAll { it.first == tab && it !== root }
    }

    fun clear(tab: Tab) {
        entries.removeAll { it.first == tab }
    }

    fun clear() {
        entries.clear()
    }
}
