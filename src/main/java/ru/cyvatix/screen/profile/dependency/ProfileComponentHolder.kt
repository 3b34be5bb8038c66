/*
 * Keeps one process-wide ProfileComponent: createComponent builds it from the app component and a
 * fragment, replacing any earlier one, and destroyComponent nulls it, so readers must expect null.
 */
package ru.cyvatix.screen.profile.dependency

import androidx.fragment.app.Fragment

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

object ProfileComponentHolder {
    var profileComponent: ProfileComponent? = null
        private set

    fun createComponent(cyvatixComponent: AppComponent, fragment: Fragment) {
        profileComponent = DaggerProfileComponent.builder()
            .appComponent(cyvatixComponent)
            .fragmentModule(FragmentModule(fragment))
            .build()
    }

    fun destroyComponent() {
        profileComponent = null
    }
}
