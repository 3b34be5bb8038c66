/*
 * Button that adds the custom state_selector_enabled drawable state while its flag is on, so a
 * state-list drawable can style it. The flag starts enabled.
 */
package ru.cyvatix.screen.searchform.passtripclass.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ru.cyvatix.base.R;

public class PassengerPickerButton extends AppCompatButton {

    public static final int[] STATE_SELECTOR_ENABLED = {R.attr.state_selector_enabled};
    public boolean mIsSelectorEnabled = true;

    public PassengerPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room for the custom state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mIsSelectorEnabled) {
            mergeDrawableStates(drawableState, STATE_SELECTOR_ENABLED);
        }
        return drawableState;
    }

    public void setSelectorEnabled(boolean isSelectorEnabled) {
        mIsSelectorEnabled = isSelectorEnabled;
        // Makes the view call onCreateDrawableState again, so the new flag takes effect at once.
        refreshDrawableState();
    }
}
