/*
 * Builds locale-dependent site addresses: host picks a base URL from the server-supported locale,
 * and the mail reference template appends a search path with placeholders.
 */
package ru.cyvatix.constants

import ru.cyvatix.core.locale.LocaleUtil

object Templates {
    /**
     * Being a getter, this re-reads the locale on every access, and placeholders such as
     * {SearchUID} are left for callers to fill.
     */
    val jrMailBuyingReferenceTemplateUrl: String
        get() = host() + "/searches/{SearchUID}?ticket={TicketID}_{Price}"

    fun host(): String {
        // Keys mix bare languages with language_region codes. For example, en_GB selects the UK
        // domain, while in and any unlisted locale get the same default.
        return when (LocaleUtil.serverSupportedLocale) {
            "it" -> "https://it.ixdelia.com"
            "fr" -> "https://fr.ixdelia.com"
            "th" -> "https://www.ixdelia.co.th"
            "pl" -> "https://www.ixdelia.pl"
            "de" -> "https://www.ixdelia.de"
            "es" -> "https://www.ixdelia.es"
            "en_CA" -> "https://ca.ixdelia.com"
            "en_IN" -> "https://ixdelia.in"
            "en_GB" -> "https://www.ixdelia.co.uk"
            "en_IE" -> "https://ie.ixdelia.com"
            "en_NZ" -> "https://ixdelia.co.nz"
            "en_AU" -> "https://www.ixdelia.com.au"
            "en_SG" -> "https://ixdelia.sg"
            "pt_BR" -> "https://www.ixdelia.com.br"
            "pt_PT" -> "https://www.ixdelia.pt"
            "in" -> "https://www.ixdelia.com"
            else -> "https://www.ixdelia.com"
        }
    }
}
