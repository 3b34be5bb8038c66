/*
 * Fragment-scoped Dagger component that takes its dependencies from AppComponent, injects
 * SortingPickerFragment and exposes the picker's presenter.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.scope.FragmentScope

@FragmentScope
@Component(dependencies = [AppComponent::class])
interface SortingPickerComponent {

    fun inject(sortingPickerFragment: SortingPickerFragment)

    val presenter: SortingPickerContract.Presenter
}
