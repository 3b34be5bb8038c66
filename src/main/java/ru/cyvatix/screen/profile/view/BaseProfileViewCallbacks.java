/*
 * Contract for an object bound to a ProfileFragment: attach/detach hooks, title, landscape menu
 * item id, and Parcelable state saving.
 */
package ru.cyvatix.screen.profile.view;

import android.os.Parcelable;

public interface BaseProfileViewCallbacks {
    void onViewAttached(ProfileFragment profileFragment);

    void onViewDetached(ProfileFragment profileFragment);

    String getTitle();

    int getLandscapeMenuItemId();

    Parcelable saveState();

    void restoreState(Parcelable parcelable);
}
