/*
 * Global mutable switch and origin-to-"host:port" map, which MockHostInterceptor reads on each
 * request.
 */
package ru.cyvatix.networkmock

object MockHostParams {
    var shouldMockHost: Boolean = false
    var hostsMap: Map<String, String> = emptyMap()
}
