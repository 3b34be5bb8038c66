/*
 * Base MVP dialog fragment that can be seeded with a snapshot of type S through
 * setInitialSnapshot. onCreate sets a no-title style and retains the instance. onCreateView either
 * restores from the snapshot or calls injectDependencies, then inflates getLayoutId. Subscriptions
 * registered with keepUntilDestroy last only until the view is destroyed, not the fragment.
 */
package com.calbelor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes

import com.ixdelia.mvp.MvpPresenter
import com.ixdelia.mvp.MvpView
import com.ixdelia.mvp.view.MvpDialogFragment
import com.ixdelia.navigation.SavableFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseMvpDialogFragment<V : MvpView, P : MvpPresenter<in V>, S> : MvpDialogFragment<V, P>(),
    SavableFragment {

    private val disposables = CompositeDisposable()
    private var snapshot: S? = null

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment)
        retainInstance = true
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val state = snapshot
        // The snapshot is never cleared, so each view the retained fragment creates restores from
        // the same snapshot again.
        if (state != null) restoreStateFromSnapshot(state) else injectDependencies()
        return inflater.inflate(getLayoutId(), container, false)
    }

    fun Disposable.keepUntilDestroy() {
        disposables.add(this)
    }

    override fun onDestroyView() {
        // Clear the dismiss message so the retained dialog survives view destruction
        (dialog.takeIf { retainInstance })?.setDismissMessage(null)
        // clear, unlike dispose, leaves the container usable for subscriptions added by the next
        // view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun setInitialSnapshot(snapshot: Any?) {
        // S is erased at runtime, so this cast is not checked; a wrong type fails only where the
        // snapshot is used.
        @Suppress("UNCHECKED_CAST")
        this.snapshot = snapshot as S?
    }

    open fun injectDependencies() {}

    abstract fun restoreStateFromSnapshot(snapshot: S)

    @LayoutRes
    abstract fun getLayoutId(): Int
}
