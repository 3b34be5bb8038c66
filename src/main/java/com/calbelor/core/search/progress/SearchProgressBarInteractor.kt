/*
 * Publishes search progress as a float stream from 0 to 1.
 */
package com.calbelor.core.search.progress

import io.reactivex.Observable

interface SearchProgressBarInteractor {
    val progressStream: Observable<Float>
}
