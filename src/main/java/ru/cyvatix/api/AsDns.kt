/*
 * OkHttp DNS resolver that falls back to static IPs from remote config when normal lookup fails.
 * knownHostsMap maps host names to static IP strings and is read once, at construction.
 * forcedHostsMap is filled by useLocalDnsForHost, which DnsBypassInterceptor calls after SSL
 * errors; from then on, lookups of that host resolve its static IP instead of the name. Each
 * fallback outcome is reported to Firebase through logResult.
 */
package ru.cyvatix.api

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns
import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository

class AsDns(
    remoteConfigRepository: AsRemoteConfigRepository,
    private val firebaseTracker: FirebaseTracker,
    private val userIdentificationPrefs: UserIdentificationPrefs
) : Dns {

    private val knownHostsMap = remoteConfigRepository.staticIpsMap()
    /**
     * A concurrent map, so writes from the interceptor and reads in lookup need no extra locking.
     */
    private var forcedHostsMap: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Does nothing for a host with no static IP; nothing removes entries, so a forced host stays
     * forced for the life of this instance.
     */
    fun useLocalDnsForHost(host: String) {
        knownHostsMap[host]?.also {
            forcedHostsMap[host] = it
        }
    }

    fun logResult(host: String, success: Boolean, type: String) {
        val params = mapOf(
            "Domain" to host,
            "User ID" to userIdentificationPrefs.getToken(),
            "Success" to success,
            "Type" to type
        )
        firebaseTracker.postEvent("Dns fixed", params)
    }

    fun hasStaticIpForHost(host: String): Boolean = knownHostsMap.containsKey(host)

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String?): List<InetAddress> {
        if (hostname == null) {
            throw UnknownHostException("hostname == null")
        }
        try {
            val staticHost = forcedHostsMap[hostname]
            // For a forced host the static IP string is passed in, and getAllByName parses a
            // literal IP address without a DNS query.
            val inetAddresses = InetAddress.getAllByName(staticHost ?: hostname)
            return Arrays.asList(*inetAddresses)
        } catch (e: Exception) {
            // Fall back to the static IP known for this host
            val ip = knownHostsMap[hostname] ?: throw unknownHostException(hostname, e)
            try {
                // Returns just the one static IP and logs success with type "unknown host"; a
                // failure to parse it is logged and rethrown below.
                return listOf(InetAddress.getByName(ip)).also {
                    logResult(hostname, true, "unknown host")
                }
            } catch (e: Exception) {
                logResult(hostname, false, "unknown host")
                throw unknownHostException(hostname, e)
            }
        }
    }

    private fun unknownHostException(host: String, e: Exception): UnknownHostException =
        UnknownHostException("Broken system behaviour for dns lookup of $host").apply { initCause(e) }
}
