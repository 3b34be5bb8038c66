/*
 * Finds the BaseActivity hosting a given view by resolving the view's context through
 * AndroidUtils, and returns null when the view has no context.
 */
package ru.cyvatix.screen.common.activityprovider;

import android.view.View;

import ru.cyvatix.ui.activity.BaseActivity;
import ru.cyvatix.utils.AndroidUtils;

public class ViewBaseActivityProvider implements BaseActivityProvider {

    public View view;

    public ViewBaseActivityProvider(View view) {
        this.view = view;
    }

    @Override
    public BaseActivity getActivity() {
        // The cast throws ClassCastException if the resolved activity is not a BaseActivity.
        return view.getContext() == null ? null : (BaseActivity) AndroidUtils.activityFrom(view.getContext());
    }
}
