/*
 * Shows an alert dialog saying the current filters are invalid, with the search route colored in
 * the message. A Dagger component built in onCreate injects the search data repository, which
 * createMessage reads once the view is created. The component is dropped in onDestroy.
 */
package ru.cyvatix.ui.dialogs.results

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.ui.dialogs.results.di.DaggerResultsDialogsComponent
import ru.cyvatix.ui.dialogs.results.di.ResultsDialogsComponent
import ru.cyvatix.utils.StringUtils

class InvalidFiltersDialog : AsAlertDialog() {

    private var component: ResultsDialogsComponent? = null
    @Inject
    lateinit var searchDataRepository: SearchDataRepository

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen here, before onViewCreated, or createMessage would read an
        // uninitialized lateinit repository.
        component = createComponent()
        component?.let {
            it.inject(this)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        component = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.dialog_invalid_filters_title)
        setHeaderBgColor(R.color.d_blue_00BFFF)
        setHeaderImage(R.drawable.img_light)
        setNegativeBtnText(R.string.dialog_invalid_filters_btn_ok)
        setMessage(createMessage())
    }

    private fun createComponent(): ResultsDialogsComponent = DaggerResultsDialogsComponent.builder()
            .appComponent(AppComponent.get())
            .build()

    private fun createMessage(): String {
        val searchData: SearchData? = searchDataRepository.getSearchData()
        // Without search data both route strings fall back to "...". The last argument to
        // getRouteStringIatas is false here and true for the second string.
        val routeHeader = searchData?.let { StringUtils.getRouteStringIatas(activity, searchData, false) } ?: "..."
        val routeHeaderSpannable = colorize(routeHeader)
        val routeHeaderForBack = searchData?.let { StringUtils.getRouteStringIatas(activity, searchData, true) } ?: "..."
        val routeHeaderForBackSpannable = colorize(routeHeaderForBack)
        // The two colored strings fill the format arguments of dialog_invalid_filters_content in
        // this order.
        return getString(R.string.dialog_invalid_filters_content, routeHeaderSpannable, routeHeaderForBackSpannable)
    }

    /**
     * The whole text gets one span in the primary color.
     */
    private fun colorize(text: String): SpannableString {
        val color = ResourcesCompat.getColor(resources, R.color.primary, null)
        val colorSpan = ForegroundColorSpan(color)
        return StringUtils.getSpannableString(text, colorSpan)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
