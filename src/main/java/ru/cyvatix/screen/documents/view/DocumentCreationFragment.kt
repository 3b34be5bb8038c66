/*
 * Hosts the passenger document form: it builds its Dagger component in onCreate, hands the
 * presenter the document id from its arguments, and wires the save, scan and remove buttons to
 * that presenter. Save reads the form view's filled data, turns it into a PersonalInfo.Builder and
 * passes it to the presenter, while the DocumentCreationView methods below refill the form, report
 * save results and toggle the recognition progress. Scanning is a round trip: openCamera has the
 * photo written to a file whose Uri is kept in imageUri, and onActivityResult hands that Uri to
 * the presenter for MRZ recognition.
 */
package ru.cyvatix.screen.documents.view

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.ixdelia.ui.utils.getColor
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.new_document_fragment.*
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.repositories.documents.DocumentDetailViewData
import ru.cyvatix.screen.assistedbooking.firststep.DocumentsConverter
import ru.cyvatix.screen.documents.dependencies.DaggerDocumentCreationComponent
import ru.cyvatix.screen.documents.dependencies.DocumentCreationComponent
import ru.cyvatix.screen.documents.presenter.DocumentCreationPresenter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.clearFocusHack

class DocumentCreationFragment : BaseMvpFragment<DocumentCreationView, DocumentCreationPresenter>(), DocumentCreationView {
    private lateinit var component: DocumentCreationComponent
    /**
     * Set in onCreate when an existing document id was passed; decides whether the remove button
     * is wired or hidden.
     */
    private var showDeleteButton: Boolean = false
    /**
     * Target Uri of the camera photo, kept here because the captured image is read from this file
     * rather than from the returned intent.
     */
    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps the component, presenter and imageUri across configuration
        // changes.
        retainInstance = true
        createComponent()
        // Missing arguments or a missing key fall back to -1, meaning a new document with no
        // remove button.
        val id: Int = arguments?.getInt(PASSENGER_ID, -1) ?: -1
        showDeleteButton = id != -1
        // The presenter gets its document id before being stored as this fragment's presenter,
        // which createPresenter then returns.
        component.presenter.also {
            it.documentId = id
            this.presenter = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.new_document_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnSave.setOnClickListener {
            // Each button ignores taps rejected by Hacks.needToPreventDoubleClick; save and scan
            // also call clearFocusHack first.
            if (!Hacks.needToPreventDoubleClick()) {
                view.clearFocusHack()
                try {
                    // If retrieveFilledData throws IllegalArgumentException, nothing is sent to
                    // the presenter and the exception goes no further.
                    val dataToSave = vDocumentDetails.retrieveFilledData()
                    presenter.saveDocument(dataToSave.toPersonalInfoBuilder())
                } catch (e: IllegalArgumentException) {
                }
            }
        }

        btnScan.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                view.clearFocusHack()
                presenter.onScanClicked()
            }
        }

        if (showDeleteButton) {
            btnRemove.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) {
                    presenter.onRemoveClicked()
                }
            }
        } else {
            btnRemove.visibility = View.GONE
        }

        pbRecognition.indeterminateDrawable.setColorFilter(view.getColor(R.color.primary), PorterDuff.Mode.SRC_IN)
    }

    override fun onDestroyView() {
        AndroidUtils.hideSoftKeyboard(activity)
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful REQUEST_CAMERA result is handled, and only when openCamera has set
        // imageUri.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {
            imageUri?.let { presenter.recognizeMrz(it) }
        }
    }

    override fun onBackPressed(): Boolean {
        // Whether the back press is consumed is left to the presenter, given whether the form data
        // changed.
        return presenter.preventClose(vDocumentDetails.isDataChanged())
    }

    /**
     * Returns the injected presenter stored in onCreate instead of building a new one.
     */
    override fun createPresenter(): DocumentCreationPresenter = presenter as DocumentCreationPresenter

    override fun update(personalInfo: PersonalInfo) {
        vDocumentDetails.setData(DocumentsConverter.toDocumentDetailViewData(personalInfo))
    }

    override fun onPassengerSaved() {
        vDocumentDetails.dataSaved()
        Toasts.Passenger.showPassengerAddedSuccessfully(activity)
    }

    override fun passengerCreatingError(error: Throwable) {
        Toasts.Passenger.showPassengerAddedError(activity, error)
    }

    override fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Does nothing when no app can handle the capture intent.
        if (takePictureIntent.resolveActivity(baseActivity.packageManager) != null) {
            val photoFile = createImageFile()

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // API 21 and later share the file through the FileProvider authority from the
                // build info; older versions use a plain file Uri.
                imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    FileProvider.getUriForFile(baseActivity,
                        CyvatixDependencies.get().appBuildInfo().fileProviderAuthority,
                        photoFile)
                } else Uri.fromFile(photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                // The camera app needs write access to store the photo at imageUri; read access is
                // granted as well.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                baseActivity.startActivityForResult(takePictureIntent, REQUEST_CAMERA)
            }
        }
    }

    private fun createImageFile(): File? {
        // getExternalFilesDir can return null, for example when shared storage is unavailable;
        // then no file is made and openCamera stops.
        val imagesFolder = baseActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return imagesFolder?.let {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "SCAN_${timeStamp}_"
            // createTempFile adds a unique suffix after the SCAN_ timestamp prefix, so scans
            // within the same second still get distinct files.
            val image = File.createTempFile(imageFileName, ".jpg", imagesFolder)
            image
        }
    }

    override fun showRecognitionProgress() {
        pbRecognition.visibility = View.VISIBLE
        ivCamera.visibility = View.GONE
        tvCameraRecognition.setText(R.string.recognition_progress)
    }

    override fun hideRecognitionProgress() {
        pbRecognition.visibility = View.GONE
        ivCamera.visibility = View.VISIBLE
        tvCameraRecognition.setText(R.string.scan_title)
    }

    override fun showRecognitionError() {
        Toasts.showMrzRecognitionError(context)
    }

    private fun createComponent() {
        component = DaggerDocumentCreationComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .also { it.inject(this) }
    }

    private fun DocumentDetailViewData.toPersonalInfoBuilder(): PersonalInfo.Builder {
        val builder = PersonalInfo.Builder()
        builder.run {
            // The builder's own name and surname would shadow the form's.
            name(this@toPersonalInfoBuilder.name)
            surname(this@toPersonalInfoBuilder.surname)
            sex(gender)
            birthday(birthday)
            documentNumber(documentNumber)
            documentType(documentType)
            expirationDate(expirationDate)
            citizenship(countryName)
            countryCode(countryCode)
        }

        return builder
    }

    companion object {
        private const val PASSENGER_ID = "passenger_id"
        /**
         * Request code matched in onActivityResult to pick out the camera result.
         */
        private const val REQUEST_CAMERA = 2

        /**
         * Stores the id in the arguments so onCreate can read it back, also after the fragment is
         * recreated.
         */
        fun create(documentId: Int): DocumentCreationFragment {
            return DocumentCreationFragment().also {
                it.arguments = Bundle().also { it.putInt(PASSENGER_ID, documentId) }
            }
        }
    }
}
