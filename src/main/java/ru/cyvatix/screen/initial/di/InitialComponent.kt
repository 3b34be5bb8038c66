/*
 * Dependency-injection entry point that fills InitialFragment's injected fields through inject.
 */
package ru.cyvatix.screen.initial.di

import ru.cyvatix.screen.initial.InitialFragment

interface InitialComponent {
    fun inject(initialFragment: InitialFragment)
}
