/*
 * Mosby MVP view contract that the open-jaw presenter uses to push a new view model, attach a
 * search listener and show error or offline toasts.
 */
package ru.cyvatix.screen.searchform.openjaw.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;

public interface OpenJawMvpView extends MvpView {

    void updateView(OpenJawSearchFormViewModel viewModel);

    void setOpenJawSearchViewListener(OpenJawView.OpenJawSearchViewListener openJawSearchViewListener);

    void showErrorToast(String errorMsg);

    void showNoInternetToast();

}
