package ru.cyvatix.core.identification

/**
 * The partner's marker, sent with every search and buy, and the API token that signs the search
 * requests.
 */
class IdentificationData(val marker: String, val token: String)
