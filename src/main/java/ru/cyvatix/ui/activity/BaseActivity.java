package ru.cyvatix.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ru.cyvatix.ui.DialogDelegate;
import ru.cyvatix.utils.AndroidUtils;

/**
 * Base of the app's activities: owns the DialogDelegate and tracks whether fragment transactions
 * (dialogs) may be committed now.
 */
public class BaseActivity extends AppCompatActivity {

    private final DialogDelegate dialogDelegate = new DialogDelegate(this);
    /**
     * True from onResume until the state is saved or the activity pauses; a dialog created
     * meanwhile waits in DialogDelegate until the next onResume.
     */
    private boolean active;
    private boolean activityResumed;

    public DialogDelegate getDialogDelegate() {
        return dialogDelegate;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isActivityResumed() {
        return activityResumed;
    }

    public boolean isPhone() {
        return AndroidUtils.isPhone(this);
    }

    public boolean isTablet() {
        return AndroidUtils.isTablet(this);
    }

    public boolean isLandscapeTablet() {
        return AndroidUtils.isLandscapeTablet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        activityResumed = true;
        dialogDelegate.showPendingDialog();
    }

    @Override
    protected void onPause() {
        activityResumed = false;
        active = false;
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        active = false;
        super.onSaveInstanceState(outState);
    }
}
