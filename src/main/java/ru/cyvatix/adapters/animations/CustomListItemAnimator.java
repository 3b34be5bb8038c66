/*
 * RecyclerView item animator that fades items in while sliding them into place, fades removed
 * items out, and skips change animations. Items added while isFirstAdd is true rise from half
 * their height. After finishFirstAdd() is called, new items slide in from the right edge instead.
 * Durations depend on the animate flag, so disabling it makes every add and remove run at zero
 * length.
 */
package ru.cyvatix.adapters.animations;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdelia.ui.recycler.BaseItemAnimator;

public class CustomListItemAnimator extends BaseItemAnimator {

    /**
     * Used only for removals; inInterpolator below drives both kinds of add.
     */
    public Interpolator outInterpolator = new AccelerateDecelerateInterpolator();
    public Interpolator inInterpolator = new DecelerateInterpolator();
    public boolean animate = true;
    /**
     * Read separately by preAnimateAddImpl and animateAddImpl, so flipping it between those two
     * calls for one holder would leave the Y offset from the first-add preparation unanimated.
     */
    public boolean isFirstAdd = true;

    public void finishFirstAdd() {
        isFirstAdd = false;
    }

    public void setAnimationsEnabled(boolean animationsEnabled) {
        this.animate = animationsEnabled;
    }

    @Override
    public long getAddDuration() {
        if (!animate) {
            return 0;
        }
        // Both branches give 300 ms, so first and later adds run at the same speed.
        return isFirstAdd ? 300 : 300;
    }

    @Override
    public long getRemoveDuration() {
        if (!animate) {
            return 0;
        } else {
            return 200;
        }
    }

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        if (isFirstAdd) {
            prepareToFirstAdd(holder);
        } else {
            prepareToNextAdd(holder);
        }
    }

    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder) {
        if (isFirstAdd) {
            animateFirstAdd(holder);
        } else {
            animateNextAdd(holder);
        }
    }

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        animation.alpha(0);
        // Removals last 200 ms, or 0 when animations are disabled.
        animation.setDuration(getRemoveDuration());
        animation.setInterpolator(outInterpolator);
        animation.setListener(new DefaultRemoveVpaListener(holder));
        animation.setStartDelay(getRemoveDelay(holder));
        animation.start();
    }

    public final void prepareToFirstAdd(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 0);
        // The height is halved with integer division: an 81 px row starts 40 px below its slot and
        // is animated back to 0.
        ViewCompat.setTranslationY(holder.itemView, holder.itemView.getHeight() / 2);
    }

    public final void prepareToNextAdd(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 0);
        // The item starts a full width to the right and fully transparent, and animateNextAdd
        // brings both values back.
        ViewCompat.setTranslationX(holder.itemView, holder.itemView.getWidth());
    }

    public final void animateFirstAdd(RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        animation.alpha(1);
        animation.translationY(0);
        animation.setDuration(getAddDuration());
        animation.setInterpolator(inInterpolator);
        animation.setListener(new DefaultAddVpaListener(holder));
        animation.setStartDelay(getAddDelay(holder));
        animation.start();
    }

    public final void animateNextAdd(RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        animation.translationX(0);
        animation.alpha(1);
        animation.setDuration(getAddDuration());
        animation.setInterpolator(inInterpolator);
        animation.setListener(new DefaultAddVpaListener(holder));
        animation.setStartDelay(getAddDelay(holder));
        animation.start();
    }

    /**
     * Change animations are skipped. The old and new holders are reported finished at once, and if nothing
     * else is running the whole pass is reported finished, so listeners are not left waiting.
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder,
                                 RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
        return true;
    }

    @Override
    public long getAddDelay(RecyclerView.ViewHolder holder) {
        // Adapter positions below 10 keep the base class delay, and positions 10 and above start
        // at once. A holder with no adapter position (-1) also counts as below 10.
        if (holder.getAdapterPosition() < 10) return super.getAddDelay(holder);
        else return 0;
    }
}
