package com.ixdelia.navigation.backstack

/**
 * Last in, first out.
 */
class BackStack {

    private val entries = ArrayList<BackStackEntry>()

    fun push(entry: BackStackEntry) {
        entries.add(entry)
    }

    /**
     * Throws NoSuchElementException when empty.
     */
    fun pop(): BackStackEntry = entries.removeAt(entries.lastIndex)

    fun isEmpty() = entries.isEmpty()

    fun size() = entries.size
}
