/*
 * Account identity with a required id and an optional name and photo.
 */
package com.calbelor.api.model

data class AccountInfo(
    val id: String,
    val name: String?,
    val photo: String?,
)
