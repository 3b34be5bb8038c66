package ru.cyvatix.screen.explore.anywheresearch.calendar

/**
 * Component for date picker. Can be used with DaggerAnywhereDatePickerComponent builder.
 */
interface AnywhereDatePickerComponent {
    /**
     * The fragment gives the returned presenter its arguments and listener before use.
     */
    fun getPresenter(): AnywhereDatePickerPresenter
}
