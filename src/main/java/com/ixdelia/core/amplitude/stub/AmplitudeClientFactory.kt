/*
 * Returns a new AmplitudeClientStub on each call, so every analytics call does nothing.
 */
package com.ixdelia.core.amplitude.stub

import com.ixdelia.core.amplitude.AmplitudeClient

object AmplitudeClientFactory {

    fun amplitudeClient(): AmplitudeClient = AmplitudeClientStub()
}
