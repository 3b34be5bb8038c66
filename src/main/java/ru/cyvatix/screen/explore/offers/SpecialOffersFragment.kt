/*
 * Fragment that shows a vertical list of special offers. onCreateView inflates
 * fragment_special_offers. onViewCreated then gives rvOffers a LinearLayoutManager and a
 * SpecialOffersAdapter filled with fixed SpecialOfferModel entries. The items are built inline, so
 * the list is the same every time the view is created. The order matters: rvOffers can only be
 * reached after onCreateView has returned the layout.
 */
package ru.cyvatix.screen.explore.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_special_offers.*
import ru.cyvatix.api.special_offers.SpecialOffer
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.offers.model.SpecialOfferModel
import ru.cyvatix.ui.fragment.BaseFragment

class SpecialOffersFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retainInstance keeps this fragment object across configuration changes. The view is
        // still destroyed and recreated, so onViewCreated runs again and builds a new adapter each
        // time.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_special_offers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // rvOffers comes from the synthetic import and is looked up in the view that was just
        // created. A layout manager must be set before the RecyclerView lays out any rows.
        rvOffers.layoutManager = LinearLayoutManager(context)
        rvOffers.adapter = SpecialOffersAdapter().apply {
            // Builds two models, both for country RU with maxRoutesCount 4. The first holds four
            // identical LED to AMS routes at 12000 rub, and the second holds two of them.
            items = listOf(
                    SpecialOfferModel(
                            country = "RU",
                            rotes = listOf(
                                    SpecialOffer.Rote(
                                            "LED",
                                            "AMS",
                                            12000L,
                                            "rub",
                                            "Y"
                                    ),
                                    SpecialOffer.Rote(
                                            "LED",
                                            "AMS",
                                            12000L,
                                            "rub",
                                            "Y"
                                    ),
                                    SpecialOffer.Rote(
                                            "LED",
                                            "AMS",
                                            12000L,
                                            "rub",
                                            "Y"
                                    ),
                                    SpecialOffer.Rote(
                                            "LED",
                                            "AMS",
                                            12000L,
                                            "rub",
                                            "Y"
                                    )
                            ),
                            maxRoutesCount = 4
                    ),
                    SpecialOfferModel(
                            country = "RU",
                            rotes = listOf(
                                    SpecialOffer.Rote(
                                            "LED",
                                            "AMS",
                                            12000L,
                                            "rub",
                                            "Y"
                                    ),
                                    SpecialOffer.Rote(
                                            "LED",
                                            "AMS",
                                            12000L,
                                            "rub",
                                            "Y"
                                    )
                            ),
                            maxRoutesCount = 4
                    )
            )
            // Tells the adapter that the whole item list changed, so the RecyclerView rebinds
            // every visible row.
            notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
