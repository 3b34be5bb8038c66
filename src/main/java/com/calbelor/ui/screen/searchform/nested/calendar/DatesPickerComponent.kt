/*
 * Gives a dates picker its presenter and type. The Builder must receive a DatesPickerModule before
 * build, and provideType returns that module's type.
 */
package com.calbelor.ui.screen.searchform.nested.calendar

interface DatesPickerComponent {

    fun presenter(): DatesPickerPresenter
    fun type(): DatesPickerType

    interface Builder {
        fun build(): DatesPickerComponent

        fun typeModule(module: DatesPickerModule): Builder
    }

    class DatesPickerModule(private val type: DatesPickerType) {
        fun provideType(): DatesPickerType {
            return type
        }
    }
}
