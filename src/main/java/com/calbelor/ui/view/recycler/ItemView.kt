package com.calbelor.ui.view.recycler

/**
 * A list row that shows one model. Rows that react to payloads override the two-argument bind;
 * by default it binds the whole model again.
 */
interface ItemView<in T> {

    fun bindTo(model: T) {}

    fun bindTo(model: T, payloads: List<Any>) {
        bindTo(model)
    }
}
