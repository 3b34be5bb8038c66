/*
 * A FrameLayout that CoordinatorLayout pairs with its nested Behavior by default, so it moves and
 * hides the way a floating button does. The view records each set of window insets it receives for
 * the behavior to read, and passes them to its children in order. The behavior moves the view up
 * to clear overlapping Snackbars. When the dependency is an AppBarLayout, it scales the view out
 * once the bar's bottom drops below a threshold and back in when the bar reopens. mIsAnimatingOut
 * keeps an exit already under way from being restarted.
 */
package ru.cyvatix.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import ru.cyvatix.utils.ViewGroupUtils;

@CoordinatorLayout.DefaultBehavior(FrameLayoutWithBehavior.Behavior.class)
public class FrameLayoutWithBehavior extends FrameLayout {

    /**
     * Null until the first insets arrive; getMinimumHeightForVisibleOverlappingContent reads its
     * top inset to raise the hide threshold.
     */
    public WindowInsetsCompat mLastInsets;

    public FrameLayoutWithBehavior(Context context) {
        super(context);
        // Returning the consumed insets tells whoever dispatched them that this view used the
        // system window insets.
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, windowInsetsCompat) -> {
            setWindowInsets(windowInsetsCompat);
            return windowInsetsCompat.consumeSystemWindowInsets();

        });
    }

    public FrameLayoutWithBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, windowInsetsCompat) -> {
            setWindowInsets(windowInsetsCompat);
            return windowInsetsCompat.consumeSystemWindowInsets();

        });
    }

    public FrameLayoutWithBehavior(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, windowInsetsCompat) -> {
            setWindowInsets(windowInsetsCompat);
            return windowInsetsCompat.consumeSystemWindowInsets();

        });
    }

    @TargetApi(21)
    public FrameLayoutWithBehavior(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, windowInsetsCompat) -> {
            setWindowInsets(windowInsetsCompat);
            return windowInsetsCompat.consumeSystemWindowInsets();

        });
    }

    private void setWindowInsets(WindowInsetsCompat windowInsetsCompat) {
        mLastInsets = windowInsetsCompat;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // Each child gets what the previous child left over, and the loop stops at the first
            // child that consumes them.
            windowInsetsCompat = ViewCompat.dispatchApplyWindowInsets(child, windowInsetsCompat);
            if (windowInsetsCompat.isConsumed()) break;
        }
    }

    public static class Behavior extends CoordinatorLayout.Behavior<FrameLayoutWithBehavior> {
        public static final boolean SNACKBAR_BEHAVIOR_ENABLED = Build.VERSION.SDK_INT >= 11;

        /**
         * This Rect is created once and then reused on every callback, so no allocation happens
         * per scroll.
         */
        public Rect mTmpRect;
        /**
         * This holds the last translation applied for Snackbars and is compared against the new
         * target to skip updates that change nothing.
         */
        public float mTranslationY;

        /**
         * This is true from the start of animateOut until that animation ends or is cancelled.
         */
        public boolean mIsAnimatingOut;

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayoutWithBehavior child,
                                       View dependency) {
            if (SNACKBAR_BEHAVIOR_ENABLED) {
                return dependency instanceof Snackbar.SnackbarLayout;
            } else {
                return false;
            }
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayoutWithBehavior child,
                                              View dependency) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                updateFabTranslationForSnackbar(parent, child, dependency);
            } else if (dependency instanceof AppBarLayout) {
                // If we're depending on an AppBarLayout we will show/hide it automatically
                final AppBarLayout appBarLayout = (AppBarLayout) dependency;

                if (mTmpRect == null) {
                    mTmpRect = new Rect();
                }

                final Rect rect = mTmpRect;
                // This fills rect with the app bar's bounds in the CoordinatorLayout's
                // coordinates.
                ViewGroupUtils.getDescendantRect(parent, dependency, rect);

                // For example, a minimum height of 56 px and a top inset of 24 px give 56 * 1.8 +
                // 24 = 124.8, so a bar bottom at 120 hides the view.
                if (rect.bottom <= getMinimumHeightForVisibleOverlappingContent(appBarLayout, child)) {
                    // If the anchor's bottom is below the seam, we'll animate our FAB out
                    if (!mIsAnimatingOut &&  (child.getVisibility() == View.VISIBLE)) {
                        animateOut(child);
                    }
                } else {
                    // Else, we'll animate our FAB back in
                    if (mIsAnimatingOut || child.getVisibility() != View.VISIBLE) {
                        ViewCompat.animate(child).cancel();
                        mIsAnimatingOut = false;
                        animateIn(child);
                    }
                }
            }
            // Returning false tells CoordinatorLayout that this call did not change the child's
            // size or position.
            return false;
        }

        public final void updateFabTranslationForSnackbar(CoordinatorLayout parent,
                                                     final FrameLayoutWithBehavior fab, View snackbar) {
            final float targetTransY = getFabTranslationYForSnackbar(parent, fab);
            if (targetTransY != mTranslationY) {
                // Make sure that any current animation is cancelled
                ViewCompat.animate(fab).cancel();

                // Now update the translation Y
                if (Math.abs(targetTransY - mTranslationY) == snackbar.getHeight()) {
                    ViewCompat.animate(fab).translationY(targetTransY).setListener(null);
                } else {
                    ViewCompat.setTranslationY(fab, targetTransY);
                }

                mTranslationY = targetTransY;
            }
        }

        /**
         * The result is the most negative (translationY - height) among overlapping Snackbars, or
         * 0 if none overlap. For example, a 144 px Snackbar at translation 0 gives -144, while one
         * still off-screen at translation 144 gives 0.
         */
        public final float getFabTranslationYForSnackbar(CoordinatorLayout parent,
                                                    FrameLayoutWithBehavior fab) {
            float minOffset = 0;
            final List<View> dependencies = parent.getDependencies(fab);
            for (int i = 0, z = dependencies.size(); i < z; i++) {
                final View view = dependencies.get(i);
                if (view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(fab, view)) {
                    minOffset = Math.min(minOffset,
                            ViewCompat.getTranslationY(view) - view.getHeight());
                }
            }
            return minOffset;
        }


        public final void animateIn(FrameLayoutWithBehavior button) {
            button.setVisibility(View.VISIBLE);

            // Below API 14 the view is only made visible, with no scale or alpha change.
            if (Build.VERSION.SDK_INT >= 14) {
                ViewCompat.animate(button)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .alpha(1.0f)
                        .withLayer()
                        .setListener(null)
                        .start();
            }
        }

        /**
         * Below API 14 this does nothing. The view becomes GONE only when the animation ends; a
         * cancel leaves it visible at whatever scale it had reached.
         */
        public final void animateOut(FrameLayoutWithBehavior button) {
            if (Build.VERSION.SDK_INT >= 14) {
                ViewCompat.animate(button).scaleX(0.0f).scaleY(0.0f).alpha(0.0f).withLayer()
                        .setListener(new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationStart(View view) {
                                mIsAnimatingOut = true;
                            }

                            @Override
                            public void onAnimationCancel(View view) {
                                mIsAnimatingOut = false;
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                mIsAnimatingOut = false;
                                view.setVisibility(View.GONE);
                            }
                        }).start();
            }
        }

        /**
         * The threshold is 1.8 times the layout's minimum height, or else its last child's, plus
         * the recorded top inset.
         */
        public final double getMinimumHeightForVisibleOverlappingContent(ViewGroup parent,
                                                                    FrameLayoutWithBehavior button) {
            int topInset = 0;
            if (button.mLastInsets != null) {
                topInset = button.mLastInsets.getSystemWindowInsetTop();
            }

            final int minHeight = ViewCompat.getMinimumHeight(parent);
            if (minHeight != 0) {
                // If this layout has a min height, use it (scaled by 1.8)
                return (minHeight * 1.8) + topInset;
            } else {
                // Otherwise, we'll use the min height of our last child scaled by 1.8
                final int childCount = parent.getChildCount();
                // An empty parent has no last child and gives a threshold of 0, so the view hides
                // only when the bar's bottom is at or above the top.
                final View lastChild = childCount >= 1 ? parent.getChildAt(childCount - 1) : null;

                return lastChild != null ? (ViewCompat.getMinimumHeight(lastChild) * 1.8) + topInset : 0f;
            }
        }

    }

}
