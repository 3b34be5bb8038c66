/*
 * Contract for the simple search form screen, as a Mosby MvpView: it redraws from a form view
 * model, registers a listener, swaps origin and destination places, and shows error or no-internet
 * toasts.
 */
package ru.cyvatix.screen.searchform.simple.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;

public interface SimpleSearchMvpView extends MvpView {

    void updateView(SimpleSearchFormViewModel viewModel);

    void setSimpleSearchViewListener(SimpleSearchView.SimpleSearchViewListener simpleSearchViewListener);

    void switchSimpleSearchDirections(PlaceAutocompleteItem originPlace, PlaceAutocompleteItem destinationPlace);

    void showErrorToast(String errorText);

    void showNoInternetToast();
}
