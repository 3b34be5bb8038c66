/*
 * Shows one direction screen, a collapsing header with a city image and titles over a list, backed
 * by a presenter set up either for a journey direction or for an anywhere direction. create stores
 * that choice in the arguments. onCreate reads it, builds the Dagger component with it, takes the
 * presenter from the component and passes it the matching ids. onViewCreated attaches the adapter
 * and a header scroll listener that fades the toolbar, and onDestroyView removes that listener.
 * bind applies each view model, shows any pending error and restores the saved list position once.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.calbelor.ui.utils.UiMetrics

import kotlinx.android.synthetic.main.fragment_anywhere_direction.*

import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter.DirectionAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment

import timber.log.Timber

class DirectionFragment : BaseMvpFragment<DirectionView, DirectionPresenter>(), DirectionView {

    companion object {

        /**
         * directionType becomes 1 whenever journeyId is non-null, but both ids are stored only
         * when both are given, so a journeyId without a directionId makes onCreate throw.
         */
        fun create(countryCode: String? = null, iata: String? = null, journeyId: String? = null, directionId: String? = null) = DirectionFragment().apply {
            arguments = Bundle().apply {
                putString("countryCode", countryCode)
                putString("iata", iata)
                // 1 - journey direction, 0 - anywhere direction
                putInt("directionType", if(journeyId != null) 1 else 0)
                if(journeyId != null && directionId != null) {
                    putString("directionId", directionId)
                    putString("journeyId", journeyId)
                }
            }
        }
    }

    /**
     * Created on first use; onCreate has already assigned presenter by the time onViewCreated
     * touches it.
     */
    val adapter by lazy { DirectionAdapter(presenter.viewActions) }
    /**
     * Held from onViewCreated until the first bind, so the position is restored after items exist,
     * then cleared.
     */
    private var listSavedState: Parcelable? = null

    private var onOffsetChangedListener: OnOffsetChangedListener? = null

    private lateinit var component: DirectionComponent
    private var directionType = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no stored type, this is 0, the anywhere case.
        directionType = arguments?.getInt("directionType") ?: 0
        // Must run after directionType is read, because the module is built from it.
        createComponent()
        presenter = component.presenter

        // A missing required string throws IllegalArgumentException; with null arguments the
        // presenter gets no parameters.
        arguments?.let {
            if (directionType == 1) {
                val journeyId = it.getString("journeyId") ?: throw IllegalArgumentException("journeyId must be not null")
                val directionId = it.getString("directionId") ?: throw IllegalArgumentException("directionId must be not null")
                presenter.setJourneyParams(journeyId, directionId)
            } else {
                val countryCode = it.getString("countryCode") ?: throw IllegalArgumentException("countryCode must be not null")
                val iata = it.getString("iata") ?: throw IllegalArgumentException("iata must be not null")
                presenter.setAnywhereParams(iata, countryCode)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_anywhere_direction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listSavedState = savedInstanceState?.getParcelable("listSavedState")
        toolbar?.apply {
            setTitleAlpha(0f)
            val layoutParams = layoutParams as CollapsingToolbarLayout.LayoutParams
            // Top margin of the status bar height keeps the toolbar below the status bar.
            layoutParams.setMargins(0, UiMetrics.from(view).statusBarHeight, 0, 0)
            setLayoutParams(layoutParams)
        }

        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        val toolbarContentColor = ContextCompat.getColor(requireContext(), R.color.black_2C2C2C)
        val listener = object : OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                // Scroll range is the image height minus app bar and status bar heights, e.g. 600
                // - (56 + 24) = 520.
                val totalScrollRange = cityImageView.run {
                    val metrics = UiMetrics.from(this)
                    height - (metrics.appBarHeight + metrics.statusBarHeight)
                }
                // Offset 0 (expanded) gives 0, offset -520 gives 1, and offset -260 gives 1 -
                // 260/520 = 0.5.
                val currentProgress = 1f - (totalScrollRange - Math.abs(offset)).toFloat() / totalScrollRange
                // Title alpha is held at 0 when progress comes out negative.
                toolbar?.setTitleAlpha(if (currentProgress < 0) 0f else currentProgress)
                // Content color moves from white toward the dark color as the header collapses.
                toolbar?.contentColor = ArgbEvaluatorCompat.getInstance().evaluate(currentProgress, Color.WHITE, toolbarContentColor)
            }
        }
        appBarLayout.addOnOffsetChangedListener(listener)
        // Kept so onDestroyView can detach this exact listener.
        onOffsetChangedListener = listener
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null-safe because the view, and so recyclerView, may already be gone; nothing is saved
        // then.
        recyclerView?.layoutManager?.onSaveInstanceState()?.let {
            outState.putParcelable("listSavedState", it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Returns the presenter already taken from the component in onCreate.
     */
    override fun createPresenter(): DirectionPresenter = presenter

    override fun bind(model: DirectionView.AnywhereDirectionViewModel) {
        destinationCityTextView.text = model.title
        departureCityTextView.text = model.subtitle
        // Posting waits for layout, so width and height are measured before they go into the image
        // URL.
        cityImageView?.post {
            cityImageView?.apply {
                setImageURI(ImageUrlProvider.cityImage(model.iata, width, height))
            }
        }
        setTitle(model.title)

        adapter.setItems(model.items)

        // A pending error becomes a toast on each bind whose model carries it.
        model.pendingError?.run(this::handleError)
        Timber.e("bind: $model")
        // Restored only once, after the adapter has its items, so later binds keep the current
        // scroll.
        listSavedState?.let {
            recyclerView.layoutManager?.onRestoreInstanceState(it)
            listSavedState = null
        }
    }

    override fun showArticle(url: String, title: String) {
        BrowserActivity.createDefaultBrowser(baseActivity, url, title)
    }

    override fun onDestroyView() {
        // Removed before the view is torn down, so the listener no longer touches the destroyed
        // views.
        onOffsetChangedListener?.run { appBarLayout.removeOnOffsetChangedListener(this) }
        super.onDestroyView()
    }

    private fun createComponent() {
        component = DaggerDirectionComponent.builder()
                .appComponent(appComponent())
                .directionModule(DirectionComponent.DirectionModule(directionType))
                .build()
    }

    /**
     * One short toast per error kind; the when covers both kinds.
     */
    private fun handleError(e: DirectionView.DirectionViewError) = when (e) {
        DirectionView.DirectionViewError.SubscriptionError -> Toast.makeText(context, R.string.toast_subscription_error, Toast.LENGTH_SHORT).show()
        DirectionView.DirectionViewError.OffersLoadingError -> Toast.makeText(context, R.string.toast_direction_offers_loading_error, Toast.LENGTH_SHORT).show()
    }
}
