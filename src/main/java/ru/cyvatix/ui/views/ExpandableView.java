/*
 * A FrameLayout with a title row and a content area that collapses and expands when the title is
 * tapped. Every constructor inflates a shared frame, puts the subclass's title and content layouts
 * into its two containers, and starts collapsed. setData then applies the model's stored state
 * without animation. A tap flips the model state, runs a height-and-fade animation and notifies
 * the optional listener, while a flag set in startAnimation and cleared when the set ends drops
 * taps that arrive mid-animation.
 */
package ru.cyvatix.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.zagum.expandicon.ExpandIconView;

import ru.cyvatix.base.R;
import ru.cyvatix.screen.common.model.ExpandableModel;

public abstract class ExpandableView<T extends ExpandableModel> extends FrameLayout {

    public ViewGroup titleContainer;
    public ViewGroup contentContainer;
    public ExpandIconView expandIndicator;

    public T model;

    /**
     * True from startAnimation until the running AnimatorSet reports its end; questionClicked
     * ignores taps while it is set, so two animations never fight over the content height.
     */
    public boolean someAnimationInProgress = false;

    public ExpandableListener expandableListener;

    public interface ExpandableListener {
        void onExpand();

        void onCollapse();
    }

    public ExpandableView(Context context) {
        super(context);
        setUpViews();
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViews();
    }

    public ExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpViews();
    }

    /**
     * Only states 0 and 1 change the views; any other value leaves whatever height and alpha the
     * content already has.
     */
    public void setData(T model) {
        this.model = model;
        // state 0 is expanded, 1 is collapsed
        if (model.getState() == 0) {
            expandWithoutAnimation();
        } else if (model.getState() == 1) {
            collapseWithoutAnimation();
        }
    }

    /**
     * This runs inside the superclass constructor, so the three abstract getters execute before
     * any subclass instance fields are assigned.
     */
    public final void setUpViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_expandable, this, true);
        titleContainer = (ViewGroup) findViewById(R.id.title_container);
        contentContainer = (ViewGroup) findViewById(R.id.content_container);

        inflater.inflate(getTitleViewLayoutId(), titleContainer, true);
        inflater.inflate(getContentViewLayoutId(), contentContainer, true);

        // A return of -1 means there is no indicator, so expandIndicator stays null and every
        // indicator update below is skipped.
        if (getExpandIndicatorId() != -1) {
            expandIndicator = (ExpandIconView) titleContainer.findViewById(getExpandIndicatorId());
        }

        titleContainer.setOnClickListener(view -> questionClicked());

        // The model is not set yet at this point, so the views always start collapsed until
        // setData says otherwise.
        collapseWithoutAnimation();
    }

    /**
     * The model state changes as soon as the animation starts, not when it ends. isCollapsed reads
     * the model, so a tap before setData throws a NullPointerException.
     */
    public void questionClicked() {
        if (someAnimationInProgress) {
            return;
        }

        if (isCollapsed()) {
            startExpandAnimation();
            model.setState(0);
            if (expandableListener != null) {
                expandableListener.onExpand();
            }
        } else {
            startCollapseAnimation();
            model.setState(1);
            if (expandableListener != null) {
                expandableListener.onCollapse();
            }
        }
    }

    public void expandWithoutAnimation() {
        contentContainer.setAlpha(1);
        // WRAP_CONTENT lets the content take its natural height instead of a fixed pixel value.
        contentContainer.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        contentContainer.requestLayout();
        if (expandIndicator != null) {
            expandIndicator.setState(1, false);
        }
    }

    public void collapseWithoutAnimation() {
        contentContainer.setAlpha(0);
        contentContainer.getLayoutParams().height = 0;
        contentContainer.requestLayout();
        if (expandIndicator != null) {
            expandIndicator.setState(0, false);
        }
    }

    public final void startCollapseAnimation() {
        if (expandIndicator != null) {
            expandIndicator.setState(0, true);
        }

        ObjectAnimator contentAlphaAnimator = getContentAlphaAnimator(1, 0);
        // The collapse starts from the current laid-out height, so it shrinks smoothly from
        // whatever size the content has now.
        ValueAnimator contentHeightAnimator = getContentHeightAnimator(contentContainer.getHeight(), 0);
        AnimatorSet collapseAnimator = createAnimatorSet(contentAlphaAnimator, contentHeightAnimator, null);

        startAnimation(collapseAnimator);
    }

    public final void startExpandAnimation() {
        if (expandIndicator != null) {
            expandIndicator.setState(1, true);
        }

        ObjectAnimator contentAlphaAnimator = getContentAlphaAnimator(0, 1);
        // While collapsed the height is 0, so the target height has to be measured rather than
        // read from the view.
        ValueAnimator contentHeightAnimator = getContentHeightAnimator(0, measureContentHeight());
        AnimatorSet expandAnimator = createAnimatorSet(contentAlphaAnimator, contentHeightAnimator, null);

        startAnimation(expandAnimator);
    }

    public final void startAnimation(AnimatorSet expandAnimator) {
        someAnimationInProgress = true;
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                someAnimationInProgress = false;
            }
        });
        expandAnimator.start();
    }

    public abstract int getContentViewLayoutId();

    public abstract int getTitleViewLayoutId();

    /**
     * The content is measured at exactly this view's width with no height limit, which yields the
     * height it wants when wrapped at that width. getMeasuredWidth is 0 before this view's first
     * measure pass.
     */
    public final int measureContentHeight() {
        contentContainer.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return contentContainer.getMeasuredHeight();
    }

    /**
     * Both callers pass null for arrowAnimator, so in practice only the alpha and height animators
     * play together.
     */
    public final AnimatorSet createAnimatorSet(ObjectAnimator alphaAnimator, ValueAnimator animator, ObjectAnimator arrowAnimator) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (arrowAnimator != null) {
            animatorSet.playTogether(alphaAnimator, animator, arrowAnimator);
        } else {
            animatorSet.playTogether(alphaAnimator, animator);
        }
        return animatorSet;
    }

    public final ValueAnimator getContentHeightAnimator(int startValue, int endValue) {
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.addUpdateListener(valueAnimator -> {
            // Each frame writes the interpolated int as a fixed pixel height; for example, 0 to
            // 300 over 150 ms grows the content in steps up to 300 px.
            contentContainer.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
            contentContainer.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After an expand the height returns to WRAP_CONTENT, so later content changes are
                // not clipped to the animated pixel value; after a collapse it stays at 0.
                if (endValue != 0) {
                    contentContainer.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                    contentContainer.requestLayout();
                }
            }
        });

        animator.setDuration(150);
        return animator;
    }

    public final ObjectAnimator getContentAlphaAnimator(float startValue, float endValue) {
        final ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(contentContainer, View.ALPHA, startValue, endValue);
        // The 150 ms delay equals the height duration, so the fade runs only after the resize and
        // a full toggle takes 300 ms. Expanding grows the content and then fades it in; collapsing
        // shrinks it while still opaque and then fades it out.
        contentAlpha.setStartDelay(150);
        contentAlpha.setDuration(150);
        return contentAlpha;
    }

    public abstract int getExpandIndicatorId();

    public void setExpandableListener(ExpandableListener expandableListener) {
        this.expandableListener = expandableListener;
    }

    /**
     * Only state 1 counts as collapsed, so questionClicked treats any other value as expanded and
     * collapses it.
     */
    public boolean isCollapsed() {
        return model.getState() == 1;
    }
}
