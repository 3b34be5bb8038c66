/*
 * Keeps the Dagger graph for the assisted-booking flow in a fragment that is retained across
 * configuration changes, so the graph is not rebuilt on rotation. create puts the booking type
 * into the arguments. onCreate reads that type back, builds the component from it, takes the
 * first-step subcomponent, and refills the repository from the saved bundle only when the
 * repository has lost its data. onSaveInstanceState writes the repository state into the same
 * bundle that onCreate later reads.
 */
package ru.cyvatix.screen.assistedbooking

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.repositories.assistedbooking.NativeAssistedType
import ru.cyvatix.screen.assistedbooking.di.AssistedBookingComponent
import ru.cyvatix.screen.assistedbooking.di.AssistedBookingModule
import ru.cyvatix.screen.assistedbooking.di.DaggerAssistedBookingComponent
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepComponent

class ComponentStorageFragment : Fragment() {

    companion object {
        private const val NATIVE_ASSISTED_TYPE = "NATIVE_ASSISTED_TYPE"

        fun create(type: NativeAssistedType) =
            ComponentStorageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(NATIVE_ASSISTED_TYPE, type)
                }
            }
    }

    lateinit var type: NativeAssistedType
    lateinit var component: AssistedBookingComponent
    lateinit var firstComponent: AssistedBookingFirstStepComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the instance retained, component and firstComponent keep the same objects across a
        // configuration change, and onCreate does not run again.
        retainInstance = true

        // Missing arguments or a value of another type fail at once. type must be set before
        // createComponent because AssistedBookingModule is built from it.
        type = arguments?.getSerializable(NATIVE_ASSISTED_TYPE) as? NativeAssistedType
                ?: throw RuntimeException("wrong assisted type")

        createComponent()
        // This must come after createComponent. component is lateinit, so reading it earlier
        // throws.
        firstComponent = component.addFirstComponent()

        val assistedBookingRepository = component.assistedBookingRepository

        // Restore the repository only if it lost its state together with the process
        if (savedInstanceState != null && !assistedBookingRepository.isInitialized()) {
            assistedBookingRepository.restoreStateFromBundle(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This is the counterpart of the restore step in onCreate, which reads the repository
        // state back from this same bundle.
        component.assistedBookingRepository.saveStateToBundle(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Reads type, so it may only run after onCreate has assigned type. Calling it again replaces
     * component but leaves firstComponent tied to the old graph.
     */
    fun createComponent() {
        component = DaggerAssistedBookingComponent.builder()
            .appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(this))
            .assistedBookingModule(AssistedBookingModule(type))
            .build()
    }

    override fun onDestroyView() = super.onDestroyView()
}
