/*
 * On/off filter: initialParams is false, so it is enabled when available and params is true.
 */
package com.ixdelia.filters.base

abstract class FilterWithoutParams<T> : FilterWithParams<T, Boolean>() {

    override fun isEnabled() = super.isEnabled()

    init {
        initialParams = false
    }

    fun setEnabled(isEnabled: Boolean) {
        params = isEnabled
    }

    open fun toggle() {
        params = params?.not()
    }

}
