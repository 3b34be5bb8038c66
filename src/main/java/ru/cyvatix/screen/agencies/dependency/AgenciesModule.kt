/*
 * Marker interface implemented by both agencies Dagger modules; it declares no members.
 */
package ru.cyvatix.screen.agencies.dependency

interface AgenciesModule
