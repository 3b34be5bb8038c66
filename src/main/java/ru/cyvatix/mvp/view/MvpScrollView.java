/*
 * Routes the scroll view's window attach and detach through one lazily made Mosby delegate, which
 * calls back into this view for its presenter, its view and whether to retain the instance.
 * Subclasses supply createPresenter, and retaining is always off: both retain queries return false
 * and the setter does nothing.
 */
package ru.cyvatix.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.ViewGroupMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ViewGroupMvpDelegateImpl;

/**
 * A ScrollView that is an MVP view: the presenter is created (unless one was set) and attached
 * when the view is attached to a window, and detached when it leaves the window.
 */
public abstract class MvpScrollView<V extends MvpView, P extends MvpPresenter<V>> extends ScrollView
        implements BaseMvpDelegateCallback<V, P>, MvpView {

    public P presenter;
    /**
     * Made on first use by getMvpDelegate, so every lifecycle call shares one delegate, which is
     * given this view as its callback.
     */
    public ViewGroupMvpDelegate<V, P> mvpDelegate;

    public MvpScrollView(Context context) {
        super(context);
    }

    public MvpScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewGroupMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new ViewGroupMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getMvpDelegate().onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getMvpDelegate().onDetachedFromWindow();
    }

    @Override
    public abstract P createPresenter();

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V getMvpView() {
        // V is erased, so this cast is not checked at run time; a subclass must itself implement V
        // for the returned object to behave as one.
        return (V) this;
    }

    @Override
    public boolean isRetainInstance() {
        return false;
    }

    /**
     * Ignored, so isRetainInstance stays false whatever callers ask.
     */
    @Override
    public void setRetainInstance(boolean retainInstance) {
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        return false;
    }
}
