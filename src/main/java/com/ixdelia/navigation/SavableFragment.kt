/*
 * Contract letting navigation save and restore a fragment's opaque snapshot.
 */
package com.ixdelia.navigation

interface SavableFragment {

    fun setInitialSnapshot(snapshot: Any?)

    fun takeSnapshot(): Any?
}
