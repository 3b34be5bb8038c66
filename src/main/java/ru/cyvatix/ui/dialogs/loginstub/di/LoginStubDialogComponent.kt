/*
 * Dagger component that combines the app component with the fragment module to fill the login stub
 * dialog's injected fields.
 */
package ru.cyvatix.ui.dialogs.loginstub.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog

@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface LoginStubDialogComponent {

    fun inject(dialog: LoginStubDialog)
}
