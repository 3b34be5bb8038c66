package ru.cyvatix.constants

object Defaults {

    /**
     * Where feedback goes when no other address is given.
     */
    const val feedbackEmail = "support@travel.example"
}
