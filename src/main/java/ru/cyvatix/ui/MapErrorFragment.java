/*
 * Shows a fixed error layout as a fragment with no logic or arguments, inflating
 * map_error_fragment without attaching it so the fragment manager adds it to the container.
 */
package ru.cyvatix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.cyvatix.base.R;

public class MapErrorFragment extends Fragment {
	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.map_error_fragment, container, false);
    }
}
