/*
 * Callback through which a search view reports a click on its search button.
 */
package ru.cyvatix.screen.searchform.rootsearchform;

public interface BaseSearchViewListener {

    void onSearchButtonClicked();

}
