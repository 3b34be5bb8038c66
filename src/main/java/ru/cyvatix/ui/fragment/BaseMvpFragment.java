/*
 * Gives BaseFragment subclasses a Mosby presenter by acting as the BaseMvpDelegateCallback of a
 * FragmentMvpDelegateImpl. Each lifecycle callback here calls super first and then the matching
 * delegate method. The delegate reads and stores the presenter through getPresenter and
 * setPresenter, and gets the view from getMvpView, which is the fragment itself.
 */
package ru.cyvatix.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;

/**
 * BaseFragment with a Mosby presenter: every lifecycle callback runs super first and then forwards
 * to the delegate, which creates the presenter (unless one was set) and attaches the view in
 * onViewCreated and detaches it in onDestroyView.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment
        implements BaseMvpDelegateCallback<V, P>, MvpView {

    /**
     * Public, and read by the delegate through getPresenter; it stays null until setPresenter is
     * called or a value is assigned directly.
     */
    public P presenter;
    public FragmentMvpDelegate<V, P> mvpDelegate;

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * The cast is unchecked because V is erased, so nothing is verified here. Each subclass is
     * expected to implement its own V.
     */
    @Override
    @SuppressWarnings("unchecked")
    public V getMvpView() {
        return (V) this;
    }

    /**
     * Reports the fragment's own setRetainInstance flag, so the delegate sees whether the instance
     * is kept.
     */
    @Override
    public boolean isRetainInstance() {
        return getRetainInstance();
    }

    /**
     * A retained presenter survives only a configuration change of the host activity.
     */
    @Override
    public boolean shouldInstanceBeRetained() {
        Activity activity = getActivity();
        // A retained fragment during a rotation gives true. When the activity is finishing or
        // absent, the result is false.
        return getRetainInstance() && activity != null && activity.isChangingConfigurations();
    }

    /**
     * Created lazily, so whichever lifecycle callback comes first, onAttach included, finds a
     * delegate. A subclass may assign mvpDelegate beforehand to supply its own.
     */
    public FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }
}
