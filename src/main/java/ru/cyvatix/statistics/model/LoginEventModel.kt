/*
 * Plain record of a login outcome; error fields default to empty or null.
 */
package ru.cyvatix.statistics.model

class LoginEventModel(
    val loginStatus: Boolean,
    val userId: String? = null,
    val service: String?,
    val errorType: String = "",
    val errorCode: Int? = null,
    val errorMessage: String = ""
)
