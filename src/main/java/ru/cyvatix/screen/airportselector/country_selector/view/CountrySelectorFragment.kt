/*
 * Shows the cities of one country, chosen by the code, name and request code passed in its
 * arguments. onCreate reads the arguments, builds the Dagger component and sets the presenter from
 * it. Once the view exists, it calls the presenter's init and answers its calls to show a progress
 * bar, a list of CountryItem rows or an empty view. Results and the empty state cross-fade in over
 * the progress bar through a ValueAnimator that is kept so it can be cancelled.
 */
package ru.cyvatix.screen.airportselector.country_selector.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.ZoneDecorator
import ru.cyvatix.screen.airportselector.country_selector.CountrySelectorComponent
import ru.cyvatix.screen.airportselector.country_selector.CountrySelectorPresenter
import ru.cyvatix.screen.airportselector.country_selector.DaggerCountrySelectorComponent
import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem
import ru.cyvatix.screen.airportselector.country_selector.view.adapter.CountrySelectorAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.EmptyView
import ru.cyvatix.utils.AndroidUtils

class CountrySelectorFragment : BaseMvpFragment<CountrySelectorMvpView, CountrySelectorPresenter>(), CountrySelectorMvpView {

    /**
     * Assigned in createComponent during onCreate, and it must exist before setPresenter reads the
     * presenter from it.
     */
    private lateinit var component: CountrySelectorComponent

    /**
     * These stay null if the fragment was created without arguments, rather than through
     * newInstance.
     */
    private var countryCode: String? = null
    private var countryName: String? = null
    private var requestCode: String? = null
    private var adapter =  CountrySelectorAdapter()
    private var viewAppearanceAnimation: ValueAnimator? = null

    private fun createComponent() {
        component = DaggerCountrySelectorComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
    }

    override fun createPresenter(): CountrySelectorPresenter = getPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so onCreate and this setup
        // run once rather than after every rotation.
        retainInstance = true
        loadArgs()
        createComponent()
        setPresenter(component.getCountrySelectorPresenter())
    }

    private fun loadArgs() {
        arguments?.let{
            countryCode = it.getString("extra_country_code")
            countryName = it.getString("extra_country_name")
            requestCode = it.getString("extra_request_code")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.select_country_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the list is configured, passing the country and request codes taken from the
        // arguments.
        getPresenter().init(countryCode, requestCode)
        setupToolBar()
        requireView().findViewById<EmptyView>(R.id.emptyView).setType(5)
        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = LinearLayoutManager(activity)
            // The zone decorator is added only while the fragment is attached to an activity.
            activity?.let{
                addItemDecoration(ZoneDecorator(it))
            }
            adapter = this@CountrySelectorFragment.adapter
        }
    }

    override fun onDestroyView() {
        // Stops a running cross-fade, so its listeners, which look up views through requireView,
        // do not keep running against a view being torn down.
        viewAppearanceAnimation?.cancel()
        super.onDestroyView()
    }

    private fun setupToolBar() {
        // Phones use the standard title. Tablets write a formatted header and wire the back
        // button, but only when both views exist in the layout.
        when {
            isPhone -> setTitle(countryName)
            AndroidUtils.isTablet(activity) && requireView().findViewById<TextView>(R.id.tv_text) != null && requireView().findViewById<ImageButton>(R.id.btn_back) != null -> {
                requireView().findViewById<TextView>(R.id.tv_text).text = getString(R.string.country_cities_title_start, countryName)
                requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener { presenter.onBackPressed() }
            }
        }
    }

    override fun showProgressBar() {
        with(requireView().findViewById<ProgressBar>(R.id.progressBar)) {
            // Alpha is reset to 1 because an earlier cross-fade leaves the progress bar at alpha
            // 0.
            alpha = 1f
            visibility = View.VISIBLE
        }
        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)){
            visibility = View.GONE
        }
    }

    override fun showResults(countryItems: List<CountryItem>) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            // Fades the list in while fading the progress bar out; the items are set right after,
            // within the same call.
            animateViewAppearance(this)
        }
        with(adapter) {
            setAdapterItems(countryItems)
            notifyDataSetChanged()
        }
    }

    override fun showNoResults() {
        requireView().findViewById<EmptyView>(R.id.emptyView).run {
           animateViewAppearance(this)
        }
    }

    private fun animateViewAppearance(viewToAppear: View){
        // Cross-fade driven by a value going from 0 to 1 over the default duration: at 0.25 the
        // progress bar's alpha is 0.75 and the new view's alpha is 0.25.
        val animation = ValueAnimator.ofFloat(0f, 1f)
        animation.addListener(object : AnimatorListenerAdapter() {
            // The progress bar is removed from the layout only at the end, once its alpha has
            // reached 0.
            override fun onAnimationEnd(animation: Animator) {
                requireView().findViewById<ProgressBar>(R.id.progressBar).run {
                    visibility = View.GONE
                }
            }

            // Makes the target visible at alpha 0 as the animation starts, so it does not flash at
            // full opacity before the first update.
            override fun onAnimationStart(animation: Animator) {
                viewToAppear.alpha = 0f
                viewToAppear.visibility = View.VISIBLE
            }
        })
        animation.addUpdateListener { valueAnimator ->
            requireView().findViewById<ProgressBar>(R.id.progressBar).alpha = 1 - (valueAnimator.animatedValue as Float)
            viewToAppear.alpha = valueAnimator.animatedValue as Float
        }
        animation.start()
        viewAppearanceAnimation = animation
    }

    companion object {
        /**
         * The bundle keys must match the ones loadArgs reads.
         */
        fun newInstance(countryCode: String, name: String, requestCode: String): CountrySelectorFragment{
            val fragment = CountrySelectorFragment()
            val args = Bundle()
            args.putString("extra_country_code", countryCode)
            args.putString("extra_country_name", name)
            args.putString("extra_request_code", requestCode)
            fragment.arguments = args
            return fragment
        }
    }
}
