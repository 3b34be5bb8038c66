/*
 * Mosby MVP view that a presenter asks to refresh its current screen, animated or not.
 */
package ru.cyvatix.screen.profile.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ProfileView extends MvpView {
    void updateCurrentScreen(boolean animate);
}
