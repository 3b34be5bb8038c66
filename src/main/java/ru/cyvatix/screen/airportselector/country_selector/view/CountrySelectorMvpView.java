/*
 * Declares the view states a presenter can show: a list of country items, an empty result, or a
 * progress indicator.
 */
package ru.cyvatix.screen.airportselector.country_selector.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem;

public interface CountrySelectorMvpView extends MvpView {

	void showResults(List<CountryItem> items);

	void showNoResults();

	void showProgressBar();
}
