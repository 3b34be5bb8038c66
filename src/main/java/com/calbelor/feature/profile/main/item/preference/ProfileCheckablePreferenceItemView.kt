/*
 * A list row that shows a toggleable preference with a title and a hint, and forwards
 * checked-state emissions to a shared relay as an action carrying the bound model. `create`
 * inflates the row and assigns the relay, which must happen before any emission reaches `bindTo`'s
 * subscription. `bindTo` fills the text for the model subtype, then swaps the old subscription for
 * a new one, so a recycled row only reports its latest model.
 */
package com.calbelor.feature.profile.main.item.preference

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel.CheckablePreferenceItemModel
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnCheckablePreferenceItemClicked
import com.calbelor.ui.view.CheckableTextView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay
import com.ixdelia.ui.utils.getString
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class ProfileCheckablePreferenceItemView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<CheckablePreferenceItemModel> {

    /**
     * Assigned by `create`. Reading it before assignment throws
     * `UninitializedPropertyAccessException`, which would happen here on the first emission.
     */
    lateinit var viewActions: Relay<ViewAction>

    /**
     * Starts as an already-disposed handle, so the first `bindTo` can call `dispose` without a
     * null check.
     */
    private var checkedChangesDisposable = Disposables.disposed()

    override fun bindTo(model: CheckablePreferenceItemModel) {

        when (model) {
            is CheckablePreferenceItemModel.ShowDormitoryRoomsAndSharedBathroomsItemModel ->
                setUpLayout(
                    titleResId = R.string.hl_show_dormitory_rooms_and_shared_bathrooms_title,
                    hintResId =  R.string.hl_show_dormitory_rooms_and_shared_bathrooms_summary
                )
        }

        // Ends the previous binding's subscription before the checked state changes, so emissions
        // for this model cannot be sent with the old captured model.
        checkedChangesDisposable.dispose()

        findViewById<CheckableTextView>(R.id.preferenceView).isChecked = model.isEnabled
        // The action carries the model captured at bind time, not the new checked value. An error
        // is logged as a warning and ends the subscription until the next bind.
        checkedChangesDisposable = findViewById<CheckableTextView>(R.id.preferenceView)
            .checkedChanges()
            .subscribeBy(
                onError = Timber::w,
                onNext = {
                    viewActions.accept(
                        OnCheckablePreferenceItemClicked(
                            model
                        )
                    )
                }
            )
    }

    /**
     * Both views are looked up by id on every bind, and nothing is cached.
     */
    private fun setUpLayout(@StringRes titleResId: Int, @StringRes hintResId: Int) {
        findViewById<CheckableTextView>(R.id.preferenceView).setText(getString(titleResId))
        findViewById<TextView>(R.id.preferenceHintView).text = getString(hintResId)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: Relay<ViewAction>
        ): ProfileCheckablePreferenceItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with attachToRoot false so the caller can attach the row. The cast only
            // succeeds if the layout's root element is this class.
            return (inflater.inflate(R.layout.hl_view_profile_item_checkable_preference, parent, false) as ProfileCheckablePreferenceItemView)
                .apply {
                    this.viewActions = viewActions
                }
        }
    }
}
