/*
 * Shapes typed input as two characters, a dot, two characters, a dot and the rest, capped at 10;
 * beforeTextChanged keeps the old length so afterTextChanged can tell typing from deleting.
 */
package ru.cyvatix.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

import ru.cyvatix.base.R;

public class DateTextWatcher implements TextWatcher {
	public final int[] dotPlaces = new int[]{2, 5};
	public final TextInputLayout textLayout;
	public final String pattern;
	public int length = 0;

	public DateTextWatcher(TextInputLayout textLayout) {
		super();
		this.textLayout = textLayout;
		pattern = textLayout.getContext().getString(R.string.doc_date_pattern);
	}

	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		length = charSequence.length();
	}

	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	public void afterTextChanged(Editable editable) {
		for (int dotPlace : dotPlaces) {
			if (editable.length() == dotPlace) {
				// Reaching length 2 or 5 by typing appends a dot, as "12" becomes "12."; reaching
				// it by deleting the dot also removes the character before it, as "12." becomes
				// "1".
				if (length < editable.length()) {
					editable.append(".");
				} else {
					editable.delete(editable.length() - 1, editable.length());
				}
			}
		}

		if (editable.length() > 10) {
			editable.delete(10, editable.length());
		}
	}
}
