/*
 * Gson request body that names a search by string id and one of its proposals by numeric id.
 */
package ru.cyvatix.api.assistedbooking.request

import com.google.gson.annotations.SerializedName

data class BookingEnsureRequestBody(
	@SerializedName(value = "search_id")
	val searchId: String,
	@SerializedName(value = "proposal_id")
	val proposalId: Long
)
