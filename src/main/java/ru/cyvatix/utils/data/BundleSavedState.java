/*
 * Extends a view's saved state so it also carries one Bundle across parceling. The Parcel
 * constructor reads the parent state and then the Bundle, and writeToParcel writes them in that
 * same order, so the two must change together.
 */
package ru.cyvatix.utils.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * View saved state that carries an additional Bundle.
 */
public class BundleSavedState extends View.BaseSavedState {
    public Bundle savedBundle;

    public BundleSavedState(Parcelable superState) {
        super(superState);
    }

    public BundleSavedState(Parcel in) {
        super(in);
        // Uses this class's loader so that custom Parcelable values inside the Bundle can be
        // unmarshalled.
        savedBundle = in.readBundle(BundleSavedState.class.getClassLoader());
    }

    public Bundle getSavedBundle() {
        return savedBundle;
    }

    public void setSavedBundle(Bundle savedBundle) {
        this.savedBundle = savedBundle;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeBundle(savedBundle);
    }

    public static final Parcelable.Creator<BundleSavedState> CREATOR = new Creator<BundleSavedState>() {
        @Override
        public BundleSavedState createFromParcel(Parcel source) {
            return new BundleSavedState(source);
        }

        @Override
        public BundleSavedState[] newArray(int size) {
            return new BundleSavedState[size];
        }
    };
}
