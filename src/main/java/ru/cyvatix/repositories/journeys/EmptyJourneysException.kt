package ru.cyvatix.repositories.journeys

/**
 * The user has no journey yet.
 */
class EmptyJourneysException : Exception("No journeys")
