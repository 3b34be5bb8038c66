/*
 * Adapts a ConstraintLayout into a Mosby MVP view. The layout itself serves as the view and holds
 * the presenter. A lazily created ViewGroupMvpDelegate receives the window attach and detach
 * events and works with the presenter through this class's callbacks. Subclasses supply the
 * concrete view type and the remaining callbacks.
 */
package ru.cyvatix.screen.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.ViewGroupMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ViewGroupMvpDelegateImpl;

public abstract class MvpConstraintLayout<V extends MvpView, P extends MvpPresenter<V>> extends ConstraintLayout implements MvpView, BaseMvpDelegateCallback<V, P> {

    public P presenter;
    /**
     * Stays null until the first getMvpDelegate call, so code should go through that method rather
     * than read the field.
     */
    public ViewGroupMvpDelegate<V, P> mvpDelegate;

    public MvpConstraintLayout(Context context) {
        super(context);
    }

    public MvpConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewGroupMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new ViewGroupMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    /**
     * The delegate is skipped in the layout editor preview, where isInEditMode is true, so no
     * presenter work runs there; the same guard applies on detach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            getMvpDelegate().onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            getMvpDelegate().onDetachedFromWindow();
        }
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Retaining is not supported: every call throws, and shouldInstanceBeRetained always answers
     * false.
     */
    public void setRetainInstance(boolean retain) {
        throw new UnsupportedOperationException("Retainining Instance is not supported / implemented yet");
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        return false;
    }

    /**
     * The cast is unchecked, so it is correct only when the concrete subclass itself implements V.
     */
    @Override
    public V getMvpView() {
        return (V) this;
    }

}
