/*
 * A single-line EditText, created in code, fills this FrameLayout. The view passes the field's
 * hint through, reports the text after each edit to a listener, and moves focus together with the
 * soft keyboard. Callers set the hint and the listener after construction. focusOnEditText and
 * removeFocus pair each focus change with showing or hiding the keyboard through the system
 * InputMethodManager.
 */
package ru.cyvatix.screen.currencies;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The search field above a searchable list (currencies, regions): reports every change of its
 * text, and takes or gives up the focus with the keyboard.
 */
public class SearchInputView extends FrameLayout {

    public interface OnSearchTextChanged {
        void onSearchTextChanged(String text);
    }

    private final EditText editText;

    public SearchInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        // The field takes the full width of the container, and its height follows the text.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getHintText() {
        CharSequence hint = editText.getHint();
        // An unset hint gives an empty string rather than null, so callers need no null check.
        return hint == null ? "" : hint.toString();
    }

    public void setHintText(String hintText) {
        editText.setHint(hintText);
    }

    public void setOnSearchTextChanged(final OnSearchTextChanged listener) {
        // Each call adds another watcher and does not replace the earlier one, so every listener
        // passed in here receives each change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the finished text is reported, once per edit, including edits made through
                // setText.
                listener.onSearchTextChanged(s.toString());
            }
        });
    }

    public void focusOnEditText() {
        editText.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard without forcing it, and the system may decline.
        keyboard().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void removeFocus() {
        editText.clearFocus();
        // The keyboard is hidden through the window token of the window that holds the field.
        keyboard().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
