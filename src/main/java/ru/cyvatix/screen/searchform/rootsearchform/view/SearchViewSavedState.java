/*
 * Carries the search form's shown page through the view's saved state. The superclass writes its
 * fields first and the page index follows, and reading keeps the same order; CREATOR lets a Parcel
 * rebuild the object.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Keeps the shown page of the search form alongside the state saved by the superclass.
 */
public class SearchViewSavedState extends View.BaseSavedState {

    /**
     * A page index of the pager, from 0 to 2.
     */
    public int currentPage;

    public SearchViewSavedState(Parcelable superState) {
        super(superState);
    }

    public SearchViewSavedState(Parcel in) {
        super(in);
        // Read after the superclass's fields, in the order writeToParcel wrote them.
        currentPage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written last, after the superclass's fields.
        out.writeInt(currentPage);
    }

    public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new Parcelable.Creator<SearchViewSavedState>() {
        public SearchViewSavedState createFromParcel(Parcel in) {
            return new SearchViewSavedState(in);
        }

        public SearchViewSavedState[] newArray(int size) {
            return new SearchViewSavedState[size];
        }
    };
}
