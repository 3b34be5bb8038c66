/*
 * Declares turning an Intent into a Uri that arrives asynchronously as an RxJava Single.
 */
package com.ixdelia.core.dynamiclinks

import android.content.Intent
import android.net.Uri

import io.reactivex.Single

interface DynamicLinks {

    fun parse(intent: Intent): Single<Uri>
}
