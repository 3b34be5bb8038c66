/*
 * Parses no links. Single.never neither emits nor fails, so subscribers never get a result.
 */
package com.ixdelia.core.dynamiclinks.stub

import android.content.Intent
import android.net.Uri

import com.ixdelia.core.dynamiclinks.DynamicLinks

import io.reactivex.Single

object DynamicLinksStub : DynamicLinks {

    override fun parse(intent: Intent): Single<Uri> = Single.never()
}
