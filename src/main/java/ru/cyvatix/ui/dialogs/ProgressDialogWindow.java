/*
 * Shows a modal, non-cancelable progress dialog with an optional message and a spinner. onCreate
 * reads the message from the arguments before onCreateView puts it into the layout, and the
 * instance is retained across configuration changes. Back presses go to the host activity instead
 * of closing the dialog, and an optional listener is told of dismissals.
 */
package ru.cyvatix.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.cyvatix.base.R;
import ru.cyvatix.ui.BaseDialogFragment;
import ru.cyvatix.ui.views.ActivityIndicator;

public class ProgressDialogWindow extends BaseDialogFragment {

    /**
     * Static, so setting it to false hides the spinner in every dialog whose view is created while
     * it stays false.
     */
    public static boolean showActivityIndicator = true;
    public TextView tvMessage;
    public String message;
    public ActivityIndicator activityIndicator;
    public DialogInterface.OnDismissListener onDismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
        setCancelable(false);
        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_progress, container, false);
        tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        if (message != null) {
            tvMessage.setText(message);
        }
        activityIndicator = view.findViewById(R.id.progressBar);
        if (!showActivityIndicator) {
            activityIndicator.setVisibility(View.INVISIBLE);
        }
        // Back is consumed on both key down and key up but forwarded only on up, so one press
        // calls onBackPressed once. With no attached activity the key falls through, and
        // setCancelable(false) keeps the dialog open.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getActivity() != null) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    getActivity().onBackPressed();
                }
                return true;
            } else {
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Otherwise the retained fragment's dialog would send its dismiss message when the view is
        // torn down during a configuration change, closing the dialog that should survive it.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Intentionally does not save any state.
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (onDismissListener != null)
            onDismissListener.onDismiss(dialog);
        super.onDismiss(dialog);
    }

    public final void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments or no such key, message stays null and the layout's own text is
            // kept.
            message = bundle.getString("arg_message");
        }
    }
}
