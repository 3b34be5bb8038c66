/*
 * Shows a hint message and a city header image in a fragment. The Factory's create stores the
 * message and iata in the arguments bundle. onCreate reads them back, defaulting to empty strings.
 * onViewCreated fills the text and starts the image load.
 */
package ru.cyvatix.screen.ticket.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.fragment_tooltips.*

import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.ui.fragment.BaseFragment

class HintFragment : BaseFragment() {

    /**
     * Only onCreate assigns these, from the arguments bundle.
     */
    var message: String = ""
        private set
    var iata: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both fields keep their empty defaults.
        arguments?.let {
            message = it.getString(HINT_MESSAGE, "")
            iata = it.getString(IATA_CODE, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tooltips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvHintMessage.text = message
        setUpCityImage(iata)
    }

    fun setUpCityImage(iata: String) {
        // Deferred with post so the view has been laid out before its width and height are read to
        // size the image URL.
        ivHeaderImage.post {
            val imageUrlProvider = ImageUrlProvider
            // A synchronous lookup, run on the main thread inside the posted runnable.
            val cityCode = CyvatixDependencies.get().placesRepository().getCityCodeForIataSync(iata)
            val viewWidth = ivHeaderImage.width
            val viewHeight = ivHeaderImage.height
            val cityImage = imageUrlProvider.cityImage(cityCode, viewWidth, viewHeight)
            ivHeaderImage.setImageURI(cityImage)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        private const val HINT_MESSAGE = "hint_message"
        private const val IATA_CODE = "hint_iata"

        /**
         * Arguments go in a bundle rather than constructor parameters because the framework keeps
         * a fragment's arguments when it recreates the fragment.
         */
        fun create(message: String, iata: String): HintFragment {
            val bundle = Bundle()
            bundle.putString(HINT_MESSAGE, message)
            bundle.putString(IATA_CODE, iata)
            val fragment = HintFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
