/*
 * Nests free-text feedback content under a top-level feedback key.
 */
package ru.cyvatix.api.discover.params.request

data class FeedbackParams(val feedback: FeedbackContent) {

    data class FeedbackContent(val content: String)

}
