package ru.cyvatix.networkmock

import okhttp3.HttpUrl

object MockUrlFinder {
    fun findMockedUrl(requestUrl: HttpUrl, hostsMap: Map<String, String>): String? {
        hostsMap.keys.forEach { origin ->
            var maybeUrl = origin
            if (!maybeUrl.startsWith("http://", ignoreCase = true) && !maybeUrl.startsWith("https://", ignoreCase = true)) {
                maybeUrl = "http://$maybeUrl"
            }
            val originUrl = HttpUrl.get(maybeUrl)
            if (urlLooksAlike(originUrl, requestUrl)) {
                return hostsMap[origin]
            }
        }
        return null
    }

    private fun urlLooksAlike(url: HttpUrl, requestUrl: HttpUrl): Boolean {
        // The segment counts must be equal before segments are compared. For example, a key path
        // users/{id} matches request path users/42 but not users/42/orders.
        if (url.host() == requestUrl.host() && url.pathSize() == requestUrl.pathSize()) {
            val pathSegments = url.pathSegments()
            val requestPathSegments = requestUrl.pathSegments()
            if (urlSegmentsAlike(pathSegments, requestPathSegments)) return true
        }
        return false
    }

    private fun urlSegmentsAlike(pathSegments: List<String>, requestPathSegments: List<String>): Boolean {
        pathSegments.forEachIndexed { index, segment ->
            // segments with {placeholder} braces match any value
            if (!segment.contains('{') && !segment.contains('}')) {
                if (segment != requestPathSegments[index]) {
                    return false
                }
            }
        }
        return true
    }
}
