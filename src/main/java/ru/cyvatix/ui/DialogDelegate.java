/*
 * Shows one BaseDialogFragment at a time for an activity, under the fragment tag "dialog".
 * createDialog dismisses any earlier dialog before showing the new one, and it does nothing for a
 * null dialog or a finishing activity. When the activity is not active, showing is deferred by a
 * pending flag, and the dialog appears only if showPendingDialog is called later.
 */
package ru.cyvatix.ui;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.cyvatix.ui.activity.BaseActivity;

public class DialogDelegate {

    public BaseActivity activity;
    public BaseDialogFragment dialog;
    public boolean pendingShowDialog;

    public DialogDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    public void showPendingDialog() {
        if (pendingShowDialog && dialog != null) {
            showDialog();
        }
        // Cleared even when nothing was shown, so a pending request fires at most once.
        pendingShowDialog = false;
    }

    public void createDialog(BaseDialogFragment dialog) {
        if (dialog == null || activity.isFinishing()) {
            return;
        }

        dismissDialog();
        this.dialog = dialog;
        showDialog();
    }

    public void dismissDialog() {
        // Ignore illegal state exceptions
        if ((this.dialog != null) && this.dialog.isVisible()) {
            this.dialog.dismissAllowingStateLoss();
        } else {
            // With no tracked visible dialog, a fragment still attached under the shared tag is
            // dismissed instead.
            Fragment existingAlertDialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
            if ((existingAlertDialog != null) && (existingAlertDialog instanceof DialogFragment)) {
                ((DialogFragment) existingAlertDialog).dismissAllowingStateLoss();
            }
        }

        this.dialog = null;
        pendingShowDialog = false;
    }

    public boolean isDialogVisible() {
        return this.dialog != null && this.dialog.isVisible();
    }

    public final void showDialog() {
        if (activity.isActive()) {
            dialog.show(activity.getSupportFragmentManager(), "dialog");
        } else {
            this.pendingShowDialog = true;
        }
    }
}
