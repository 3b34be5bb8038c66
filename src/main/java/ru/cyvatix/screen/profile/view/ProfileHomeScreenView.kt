/*
 * Builds the Android profile home screen as an MVP view whose presenter comes from a Dagger
 * component built in the constructor. The presenter drives the screen through the overridden view
 * methods, which fill the documents container, swap the login and registration stubs in the auth
 * container and toggle the logout spinner and promo card. Every click listener set here reports
 * back to the presenter and does nothing while Hacks.needToPreventDoubleClick() returns true. A
 * tablet-in-landscape check recurs across the file: it hides the toolbar and profile card and
 * makes the document methods return early. Instances come from create, and setUp must run before
 * the presenter is read.
 */
package ru.cyvatix.screen.profile.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ixdelia.ui.utils.getString
import ru.cyvatix.base.R
import ru.cyvatix.core.R as CoreR
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.common.MvpConstraintLayout
import ru.cyvatix.screen.documents.view.DocumentsItem
import ru.cyvatix.screen.profile.dependency.DaggerProfileHomeScreenComponent
import ru.cyvatix.screen.profile.dependency.ProfileHomeScreenComponent
import ru.cyvatix.screen.profile.presenter.ProfileHomeScreenPresenter
import ru.cyvatix.screen.subscriptions.ab.SubscriptionResourcesProvider
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.toolbar.AppBar
import ru.cyvatix.ui.views.DocumentCardView
import ru.cyvatix.ui.views.ProfileDocumentsEmptyView
import ru.cyvatix.ui.views.ProfileMenuItemView
import ru.cyvatix.utils.Hacks

/**
 * Serves as both the presenter's ProfileHomeMvpView and a BaseProfileViewCallbacks receiver.
 */
class ProfileHomeScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MvpConstraintLayout<ProfileHomeMvpView, ProfileHomeScreenPresenter>(context, attrs),
    ProfileHomeMvpView, BaseProfileViewCallbacks {

    /**
     * Holds the graph built in setUp and is cleared on detach, so a reattached instance keeps its
     * presenter but has a null component.
     */
    var component: ProfileHomeScreenComponent? = null

    init {
        // In the layout editor preview no component or presenter is built, so presenter-dependent
        // code is not reached there through setUp.
        if (!isInEditMode) {
            setUp()
        }
    }

    override fun onFinishInflate() {
        // Runs after the children are inflated, which is what lets the findViewById lookups below
        // resolve.
        super.onFinishInflate()
        // On tablets in landscape the toolbar and profile card are hidden
        val isTabletLandscape = context.resources.getBoolean(CoreR.bool.is_tablet) &&
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // In tablet landscape no listeners are attached to the profile card, logout, support,
        // information or settings buttons, so those controls stay inert even if shown later.
        if (isTabletLandscape) {
            findViewById<AppBar>(R.id.appBar)?.isGone = true
            findViewById<ProfileInfoCardView>(R.id.vProfileInfo)?.isGone = true
            findViewById<View>(R.id.include)?.isGone = true
        } else {
            findViewById<AppBar>(R.id.appBar)?.isVisible = true
            findViewById<View>(R.id.include)?.isVisible = true
            findViewById<ProfileInfoCardView>(R.id.vProfileInfo)?.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) presenter.onProfileViewClicked() }
            // SRC_IN keeps the spinner's shape but paints it entirely white.
            findViewById<ProgressBar>(R.id.pbLogout)?.indeterminateDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            findViewById<ImageView>(R.id.btnToolbarLogout)?.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) presenter.onLogoutButtonPressed() }
            // These three lookups have no null check, so the layout must contain these ids
            // whenever the device is not a tablet in landscape.
            findViewById<ProfileMenuItemView>(R.id.btnSupport).setOnClickListener { if (!Hacks.needToPreventDoubleClick()) presenter.onSupportButtonClicked() }
            findViewById<ProfileMenuItemView>(R.id.btnInformation).setOnClickListener { if (!Hacks.needToPreventDoubleClick()) presenter.onInformationButtonClicked() }
            findViewById<ProfileMenuItemView>(R.id.btnSettings).setOnClickListener { if (!Hacks.needToPreventDoubleClick()) presenter.onSettingsButtonClicked() }
        }
        // The promo card listener is attached in every configuration, so R.id.cvBoomerangBtn must
        // exist in every layout variant.
        findViewById<View>(R.id.cvBoomerangBtn).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) presenter.onBoomerangPromoClicked()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        component = null
    }

    /**
     * Returns the injected presenter instead of constructing one, relying on init having called
     * setUp first.
     */
    override fun createPresenter(): ProfileHomeScreenPresenter = presenter
    override fun isRetainInstance(): Boolean = false
    /**
     * Saving and restoring delegate to the View's own instance state.
     */
    override fun saveState(): Parcelable? = super.onSaveInstanceState()
    override fun getTitle(): String = resources.getString(R.string.profile)
    override fun getLandscapeMenuItemId(): Int = R.id.btnProfile
    override fun restoreState(savedState: Parcelable) = super.onRestoreInstanceState(savedState)

    override fun showProfileInfo(
        name: String?,
        surname: String?,
        socialNet: String?,
        isSocial: Boolean
    ) {
        // The card is hidden on every tablet, in portrait too, because visibility depends only on
        // is_tablet, not on orientation.
        findViewById<ProfileInfoCardView>(R.id.vProfileInfo)?.let {
            it.setData(name, surname, socialNet, isSocial)
            it.isVisible = !it.context.resources.getBoolean(CoreR.bool.is_tablet)
        }
    }

    /**
     * For two documents the container ends up with two DocumentCardViews followed by the
     * all-documents button, three children in total. An empty list leaves only the button.
     */
    override fun setDocuments(documents: List<PersonalInfo>) {
        val isTabletLandscape = context.resources.getBoolean(CoreR.bool.is_tablet) &&
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isTabletLandscape)
            return

        val documentViews: MutableList<View> = mutableListOf()
        documents.forEach {
            documentViews.add(createDocumentItemView(it))
        }
        documentViews.add(createAllDocumentsButton())
        updateDocumentsList(documentViews)
    }

    override fun showEmptyDocumentsView() {
        val isTabletLandscape = context.resources.getBoolean(CoreR.bool.is_tablet) &&
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isTabletLandscape)
            return

        // The early return above also keeps createDocumentsHelpView from returning null here.
        updateDocumentsList(listOf(createDocumentsHelpView()))
    }

    override fun showUserNotAuthorizedView() {
        // Clearing first means repeated calls replace the stub instead of stacking copies.
        val llAuthContainer = findViewById<LinearLayout>(R.id.llAuthViewContainer).apply { removeAllViews() }
        inflate(llAuthContainer.context, R.layout.profile_not_authorized_layout, llAuthContainer)
        val containerContext = llAuthContainer.context
        // The description text is formatted with the app's label read from the package manager.
        llAuthContainer.findViewById<TextView>(R.id.tvProfileDescription).text = llAuthContainer.getString(
            R.string.profile_description,
            containerContext.packageManager.getApplicationLabel(containerContext.applicationInfo).toString()
        )
        // This lookup searches only inside the auth container, not the screen-level profile card.
        llAuthContainer.findViewById<ProfileInfoCardView>(R.id.vProfileInfo)?.isGone = true
        setUpLoginButton(llAuthContainer)
    }

    override fun showUserNotRegisteredView() {
        val llAuthContainer = findViewById<LinearLayout>(R.id.llAuthViewContainer).apply { removeAllViews() }
        // With a non-null root this inflate attaches the layout and returns the root, so
        // notAuthStubRootView is the auth container itself.
        val notAuthStubRootView = inflate(
            llAuthContainer.context,
            R.layout.profile_not_registered_layout,
            llAuthContainer)

        // The icon and registration text come from SubscriptionResourcesProvider, not from the
        // layout.
        notAuthStubRootView
            .findViewById<ImageView>(R.id.ivFirst)
            .setImageResource(SubscriptionResourcesProvider.placeHolderIcon)
        notAuthStubRootView
            .findViewById<TextView>(R.id.tvFirst)
            .setText(SubscriptionResourcesProvider.registerText)
        val rootContext = notAuthStubRootView.context
        notAuthStubRootView
            .findViewById<TextView>(R.id.tvThirdDescription)
            .text = notAuthStubRootView.getString(
            R.string.profile_fourth_description,
            rootContext.packageManager.getApplicationLabel(rootContext.applicationInfo).toString()
        )

        llAuthContainer.findViewById<ProfileInfoCardView>(R.id.vProfileInfo)?.isGone = true
        setUpLoginButton(llAuthContainer)
    }

    /**
     * Signed up gives an orange title, a visible dark subtitle and the card background. Otherwise
     * both texts turn white, the subtitle is removed and the button background is used.
     */
    override fun setBoomerangPromoSignedUpState(signedUp: Boolean) {
        if (signedUp) {
            findViewById<AppCompatTextView>(R.id.tvBoomerangBtnTitle).setTextColor(
                ContextCompat.getColor(context,
                    R.color.boomerang_promo_orange
                ))
            findViewById<TextView>(R.id.tvBoomerangBtnSubtitle).setTextColor(
                ContextCompat.getColor(context,
                    R.color.black_opacity_54
                ))
            findViewById<TextView>(R.id.tvBoomerangBtnSubtitle).isVisible = true
            findViewById<View>(R.id.ivBoomerangBtnBackground).background = ContextCompat.getDrawable(context,
                R.drawable.cardview_bg)
        } else {
            val colorWhite = ContextCompat.getColor(context, R.color.white)
            findViewById<AppCompatTextView>(R.id.tvBoomerangBtnTitle).setTextColor(colorWhite)
            findViewById<TextView>(R.id.tvBoomerangBtnSubtitle).setTextColor(colorWhite)
            findViewById<TextView>(R.id.tvBoomerangBtnSubtitle).isGone = true
            findViewById<View>(R.id.ivBoomerangBtnBackground).background = ContextCompat.getDrawable(context,
                R.drawable.bg_btn_boomerang)
        }
    }

    /**
     * The flag controls visibility, not the view's enabled state.
     */
    override fun setBoomerangPromoBtnEnabled(enabled: Boolean) {
        findViewById<View>(R.id.cvBoomerangBtn).isVisible = enabled
    }

    /**
     * The login button is optional in the stub layout. It is shown only on phones.
     */
    private fun setUpLoginButton(parent: View) {
        val btnLogin: View? = parent.findViewById(R.id.btnLogin)
        btnLogin?.let {
            it.isVisible = !btnLogin.context.resources.getBoolean(CoreR.bool.is_tablet)
            it.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) presenter.onLoginClicked() }
        }
    }

    /**
     * Removing the children drops whichever stub was inflated last.
     */
    override fun hideStubViews() {
        findViewById<LinearLayout>(R.id.llAuthViewContainer).removeAllViews()
    }

    override fun hideDocuments() {
        findViewById<LinearLayout>(R.id.llDocumentsContainer).isGone = true
        findViewById<TextView>(R.id.tvDocumentsTitle).isGone = true
    }

    override fun showDocuments() {
        findViewById<LinearLayout>(R.id.llDocumentsContainer).isVisible = true
        findViewById<TextView>(R.id.tvDocumentsTitle).isVisible = true
    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(context)
    }

    /**
     * The spinner takes the logout button's place so it cannot be pressed again while logout runs.
     */
    override fun showLogoutProgress() {
        findViewById<ImageView>(R.id.btnToolbarLogout)?.isGone = true
        findViewById<ProgressBar>(R.id.pbLogout)?.isVisible = true
    }

    override fun hideLogoutProgress() {
        findViewById<ImageView>(R.id.btnToolbarLogout)?.isVisible = true
        findViewById<ProgressBar>(R.id.pbLogout)?.isGone = true
    }

    /**
     * Unauthorized users get no logout button at all.
     */
    override fun setAuthorized(authorized: Boolean) {
        findViewById<FrameLayout>(R.id.logoutBtnWrapper)?.isGone = !authorized
    }

    /**
     * These callbacks are intentionally left empty here.
     */
    override fun onViewAttached(profileMainView: ProfileFragment) {}
    override fun onViewDetached(profileMainView: ProfileFragment) {}

    /**
     * Inflated without attaching so it gets the container's layout params but is added only later
     * by updateDocumentsList.
     */
    fun createAllDocumentsButton(): View {
        val container = findViewById<LinearLayout>(R.id.llDocumentsContainer)
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(R.layout.button_all_documents, container, false).apply {
            setOnClickListener { if (!Hacks.needToPreventDoubleClick()) presenter.allDocumentsClicked() }
        }
    }

    /**
     * The component needs AppComponent.get() and a ViewModule wrapping this view. The presenter is
     * then taken from that component.
     */
    fun setUp() {
        component = DaggerProfileHomeScreenComponent.builder()
            .appComponent(AppComponent.get())
            .viewModule(ViewModule(this))
            .build()
        presenter = component?.getProfileMainViewPresenter()
    }

    /**
     * In tablet landscape this returns null instead of inflating.
     */
    fun createDocumentsHelpView(): ProfileDocumentsEmptyView? {
        val isTabletLandscape = context.resources.getBoolean(CoreR.bool.is_tablet) &&
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isTabletLandscape)
            return null

        val container = findViewById<LinearLayout>(R.id.llDocumentsContainer)
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(R.layout.profile_documents_empty_view, container, false) as ProfileDocumentsEmptyView
    }

    /**
     * Copies the PersonalInfo fields into a DocumentsItem.Document for display. The click listener
     * hands the original PersonalInfo back to the presenter.
     */
    fun createDocumentItemView(document: PersonalInfo): DocumentCardView {
        val container = findViewById<LinearLayout>(R.id.llDocumentsContainer)
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val documentCardView = inflater.inflate(R.layout.document_layout, container, false) as DocumentCardView
        documentCardView.setData(
            DocumentsItem.Document(
                document.name,
                document.surname,
                document.documentType,
                document.id,
                document.documentNumber
            )
        )
        documentCardView.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) presenter.onDocumentClicked(document)
        }

        return documentCardView
    }

    /**
     * Replaces all children and keeps the list order. A list with one view shows just that view.
     */
    fun updateDocumentsList(newDocuments: List<View?>) {
        findViewById<LinearLayout>(R.id.llDocumentsContainer).apply {
            removeAllViews()
            newDocuments.forEach { addView(it) }
        }
    }

    companion object {
        @JvmStatic
        @Keep
        fun create(parent: ViewGroup): ProfileHomeScreenView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The inflated params are replaced so the view fills the parent in both directions.
            return (inflater.inflate(R.layout.profile_layout, parent, false) as ProfileHomeScreenView)
                .apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        }
    }
}
