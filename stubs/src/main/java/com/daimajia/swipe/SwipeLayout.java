// Stand-in for SwipeLayout (com.daimajia.swipe:library, served by no registry): the last child is
// the surface, the children before it lie under it at the right edge. Dragging the surface left
// opens it as far as the first child's width; on release it settles open or closed and tells its
// listeners when that changes.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Dragging the surface left reveals the children under it, then it settles open or closed and
 * calls its listeners; unlike the library, whose SwipeListener also has onStartOpen, onStartClose,
 * onUpdate and onHandRelease and whose ShowMode also has PullOut, this stub's listener has only
 * onOpen and onClose, and the stored show mode never changes the layout.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown }

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.LayDown;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            child.layout(right - left - child.getMeasuredWidth(), child.getTop(), right - left, child.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return getChildCount() > 1 && track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return getChildCount() > 1 && (track(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN);
    }

    /** Follows a gesture; true while it drags the surface sideways. */
    private boolean track(MotionEvent event) {
        View surface = getChildAt(getChildCount() - 1);
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = surface.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    surface.setTranslationX(Math.max(-openWidth(), Math.min(0, startTranslation + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(surface, surface.getTranslationX() < -openWidth() / 2f);
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private int openWidth() {
        return getChildAt(0).getWidth();
    }

    private void settle(View surface, boolean toOpen) {
        surface.animate().translationX(toOpen ? -openWidth() : 0);
        if (toOpen != open) {
            open = toOpen;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                if (open) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
    }
}
