/*
 * Keeps a BuyReviewApi.Service as a private constructor property and declares nothing else.
 */
package ru.cyvatix.repositories.review

import ru.cyvatix.api.buyreview.BuyReviewApi

class BuyReviewRepository(
    private val apiService: BuyReviewApi.Service
)
