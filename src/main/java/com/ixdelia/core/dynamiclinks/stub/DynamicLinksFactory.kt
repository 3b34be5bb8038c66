/*
 * Returns the shared DynamicLinksStub object rather than a new instance.
 */
package com.ixdelia.core.dynamiclinks.stub

import com.ixdelia.core.dynamiclinks.DynamicLinks

object DynamicLinksFactory {

    fun dynamicLinks(): DynamicLinks = DynamicLinksStub
}
