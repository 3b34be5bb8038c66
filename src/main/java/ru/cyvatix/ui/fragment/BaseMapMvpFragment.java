/*
 * Extends the Google Maps SupportMapFragment and connects a Mosby MVP presenter to the fragment
 * lifecycle. Each lifecycle callback runs the superclass first and then forwards the same event to
 * a lazily created FragmentMvpDelegate. That delegate uses this fragment as its callback for
 * getting and setting the presenter and for the retain checks. onViewCreated also installs an
 * optional toolbar from the layout as the activity's action bar. Helper methods add error or
 * no-maps alert fragments into the map container, and the fragment acts as its own MVP view.
 */
package ru.cyvatix.ui.fragment;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.SupportMapFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;

import ru.cyvatix.base.R;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.common.OverlayListener;
import ru.cyvatix.ui.MapErrorFragment;
import ru.cyvatix.ui.PriceMapAlertFragment;
import ru.cyvatix.ui.activity.BaseActivity;
import ru.cyvatix.ui.toolbar.AsToolbar;
import ru.cyvatix.utils.AndroidUtils;
import ru.cyvatix.utils.BackPressable;
import ru.cyvatix.utils.Hacks;

public abstract class BaseMapMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends SupportMapFragment
        implements BackPressable, BaseMvpDelegateCallback<V, P>, MvpView, OverlayListener {

    public AsToolbar toolbar;
    public View toolbarShadow;
    public P presenter;
    public FragmentMvpDelegate<V, P> mvpDelegate;

    public boolean isPhone() {
        return getBaseActivity().isPhone();
    }

    public Application getApplication() {
        // Returns null while the fragment is detached, and canShowMap passes that null on to
        // AndroidUtils unchanged.
        if (getActivity() == null) return null;
        return getActivity().getApplication();
    }

    public boolean canShowMap() {
        return AndroidUtils.canShowMap(getApplication());
    }

    /**
     * The cast needs a BaseActivity host. A detached fragment yields null here, which makes
     * callers such as isPhone and setUpToolbar throw.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isRetainInstance() {
        return getRetainInstance();
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        Activity activity = getActivity();
        boolean retainInstance = false;
        // The instance is retained only when retain-instance is enabled and the activity is being
        // recreated for a configuration change. A missing activity, or one not changing
        // configuration, gives false.
        if (activity != null
                && activity.isChangingConfigurations()) {
            retainInstance = true;
        }
        return getRetainInstance() && retainInstance;
    }

    public FragmentMvpDelegate<V, P> getMvpDelegate() {
        // The delegate is created on first use and reused afterwards, so every lifecycle callback
        // talks to the same delegate and its presenter state.
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    public void showMapErrorFragment() {
        // Both alert helpers add into the R.id.map container under the same tag, and each call
        // adds another fragment rather than replacing an earlier one.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.map, new MapErrorFragment(), "alert fragment");
        fragmentTransaction.commit();
    }

    public void showNoMapsFragment() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.map, new PriceMapAlertFragment(), "alert fragment");
        fragmentTransaction.commit();
    }

    public AppComponent appComponent() {
        return AppComponent.Companion.get();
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
        setUpToolbar(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onResume() {
        // If the superclass throws, the exception is swallowed and onConfigurationChanged(null) is
        // called instead, and the delegate still receives the event afterwards. The lifecycle
        // overrides below use the same pattern.
        try {
            super.onResume();
        }catch (Exception ex){
            onConfigurationChanged(null);
        }
        Hacks.getJarCache();
        Hacks.applyJarUrlHack();
        getMvpDelegate().onResume();
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        }catch (Exception ex){
            onConfigurationChanged(null);
        }
        getMvpDelegate().onStart();
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
        }catch (Exception ex){
            onConfigurationChanged(null);
        }
        getMvpDelegate().onPause();
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
        }catch (Exception ex){
            onConfigurationChanged(null);
        }
        getMvpDelegate().onStop();
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
        }catch (Exception ex){
            onConfigurationChanged(null);
        }
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        }catch (Exception ex){
            onConfigurationChanged(null);
        }
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        try {
            super.onDetach();
        }catch (Exception ex){
            onConfigurationChanged(null);
        }
        getMvpDelegate().onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A fixed entry is put into the bundle before the superclass saves its state, so the
        // bundle is never empty when it is passed on.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    public void setUpToolbar(View view) {
        toolbar = (AsToolbar) view.findViewById(R.id.toolbar);
        toolbarShadow = view.findViewById(R.id.toolbarShadow);
        // Layouts without an R.id.toolbar view skip the whole setup, and the shadow view is only
        // changed when a toolbar exists.
        if (toolbar != null) {
            getBaseActivity().setSupportActionBar(toolbar);
            ActionBar actionBar = getBaseActivity().getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }

            if (toolbarShadow != null) {
                // On Lollipop (API 21) and newer the shadow view is hidden, while older versions
                // keep it visible.
                toolbarShadow.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public V getMvpView() {
        // A subclass must itself implement V, because the delegate receives this fragment as the
        // view.
        return (V) this;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false reports the back press as not consumed, and subclasses override this to
        // handle it.
        return false;
    }

    @Override
    public void onOverlayOpened() {

    }

    @Override
    public void onOverlayClosed() {

    }
}
