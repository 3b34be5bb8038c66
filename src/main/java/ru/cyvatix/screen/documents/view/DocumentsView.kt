/*
 * Hosts the documents list as a Mosby MVP layout that also acts as a profile screen. The
 * constructor builds the presenter through a Dagger component and tells it whether the view stands
 * alone; onFinishInflate binds a vertical RecyclerView to one adapter, which the presenter fills
 * through setAdapterData. The title comes from a presenter string resource, and state saving goes
 * through the layout's own instance state.
 */
package ru.cyvatix.screen.documents.view

import android.content.Context
import android.content.res.Configuration
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.documents.dependencies.DaggerDocumentsComponent
import ru.cyvatix.screen.documents.presenter.DocumentsPresenter
import ru.cyvatix.screen.documents.view.documents_list.DocumentsAdapter
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.ui.toast.Toasts

class DocumentsView : MvpRelativeLayout<DocumentsMvpView, DocumentsPresenter>, DocumentsMvpView, BaseProfileViewCallbacks {

    companion object {
        /**
         * Kept by code shrinking and exposed as a static method; inflates without attaching to
         * parent, and the cast needs the layout root to be a DocumentsView.
         */
        @Keep
        @JvmStatic
        fun create(parent: ViewGroup): DocumentsView {
            return LayoutInflater.from(parent.context).inflate(R.layout.all_documents_layout, parent, false) as DocumentsView
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Layout previews get no presenter or Dagger graph.
        if (isInEditMode()) return
        setPresenter(
            DaggerDocumentsComponent.builder().appComponent(AppComponent.get())
                .viewModule(ViewModule(this))
                .build().passengersPresenter
        )
        // Stand-alone unless shown as a tablet side panel in landscape
        presenter.isStandAlone =
            !(context.resources.getBoolean(ru.cyvatix.core.R.bool.is_tablet) && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Single adapter for the view's lifetime; onFinishInflate binds it and setAdapterData replaces
     * its items.
     */
    private val adapter = DocumentsAdapter()

    /**
     * Returns the presenter set in the constructor instead of building a new one.
     */
    override fun createPresenter() = presenter

    /**
     * presenter.getTitle() yields a string resource id, resolved here.
     */
    override fun getTitle(): String = resources.getString(presenter.getTitle())


    override fun getLandscapeMenuItemId() = R.id.btnProfile

    /**
     * Exposes the layout's own instance state so the profile host can save and restore it
     * explicitly.
     */
    override fun saveState(): Parcelable {
        return super.onSaveInstanceState()
    }

    override fun restoreState(savedState: Parcelable) {
        super.onRestoreInstanceState(savedState)
    }

    /**
     * Attach and detach from the profile fragment need no work here.
     */
    override fun onViewAttached(profileFragment: ProfileFragment) {

    }

    override fun onViewDetached(profileFragment: ProfileFragment) {

    }

    override fun setAdapterData(passengers: List<DocumentsItem>) {
        adapter.setItems(passengers)
    }

    /**
     * Removal failures are shown as a toast built from the throwable.
     */
    override fun showPassengerRemoveError(throwable: Throwable) {
        Toasts.Passenger.showPassengerRemovedError(context, throwable)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after inflation because the RecyclerView child does not exist yet in the
        // constructor.
        findViewById<RecyclerView>(R.id.rvDocumentsRecycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rvDocumentsRecycler).adapter = adapter
    }
}
