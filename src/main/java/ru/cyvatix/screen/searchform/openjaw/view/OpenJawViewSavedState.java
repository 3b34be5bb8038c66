/*
 * Saves and restores the selected segment index of a view across state save and restore, written
 * after the base View state in the parcel.
 */
package ru.cyvatix.screen.searchform.openjaw.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class OpenJawViewSavedState extends View.BaseSavedState {

    public int selectedSegment;

    /**
     * Used when saving, so selectedSegment stays 0 until it is set.
     */
    public OpenJawViewSavedState(Parcelable superState) {
        super(superState);
    }

    public OpenJawViewSavedState(Parcel in) {
        super(in);
        // The int must be read after super(in) because writeToParcel writes the base state first
        // and then the index.
        selectedSegment = in.readInt();
    }

    public int getSelectedSegment() {
        return selectedSegment;
    }

    public void setSelectedSegment(int selectedSegment) {
        this.selectedSegment = selectedSegment;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(selectedSegment);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild the state from a parcel.
     */
    public static final Parcelable.Creator<OpenJawViewSavedState> CREATOR = new Parcelable.Creator<OpenJawViewSavedState>() {
        public OpenJawViewSavedState createFromParcel(Parcel in) {
            return new OpenJawViewSavedState(in);
        }

        public OpenJawViewSavedState[] newArray(int size) {
            return new OpenJawViewSavedState[size];
        }
    };
}
