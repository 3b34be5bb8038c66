/*
 * Links the sort picker to its interactor. On attach it pushes the built option list into the
 * view. On a selection it stores the type and then leaves the screen through the router.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.mvp.util.BasePresenter

class SortingPickerPresenter(
    private val interactor: SortingPickerContract.Interactor,
    private val appRouter: AppRouter
) : BasePresenter<SortingPickerContract.View>(), SortingPickerContract.Presenter {

    override fun attachView(view: SortingPickerContract.View) {
        super.attachView(view)
        view.setData(interactor.getItemsList())
    }

    override fun sortingTypeSelected(item: SortingPickerItem) {
        interactor.setSortingType(item.sortingType)
        appRouter.back()
    }
}
