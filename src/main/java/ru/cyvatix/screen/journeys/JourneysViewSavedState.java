/*
 * Carries the parent view's state plus one nested recycler-view state through a Parcel.
 * writeToParcel writes the superclass data first and the nested state second. The private Parcel
 * constructor, which CREATOR calls on restore, reads them back in that same order.
 */
package ru.cyvatix.screen.journeys;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of the journeys view that keeps the state of its recycler view.
 */
public class JourneysViewSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<JourneysViewSavedState> CREATOR = new Parcelable.Creator<JourneysViewSavedState>() {
        @Override
        public JourneysViewSavedState createFromParcel(Parcel in) {
            return new JourneysViewSavedState(in);
        }

        @Override
        public JourneysViewSavedState[] newArray(int size) {
            return new JourneysViewSavedState[size];
        }
    };

    public Parcelable recyclerViewState;

    /**
     * Used when saving: wraps the state returned by the superclass, and recyclerViewState stays
     * null until it is set.
     */
    public JourneysViewSavedState(Parcelable superState) {
        super(superState);
    }

    private JourneysViewSavedState(Parcel in) {
        super(in);
        // The class loader of this class is passed so the nested Parcelable's class can be
        // resolved. This read must follow super(in) to match the write order.
        recyclerViewState = in.readParcelable(JourneysViewSavedState.class.getClassLoader());
    }

    public Parcelable getRecyclerViewState() {
        return recyclerViewState;
    }

    public void setRecyclerViewState(Parcelable recyclerViewState) {
        this.recyclerViewState = recyclerViewState;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // A null state is written as null and read back as null, so restoring without a saved
        // recycler state yields null.
        out.writeParcelable(recyclerViewState, 0);
    }
}
