/*
 * Supplies the RemoteConfig implementation, currently always the default-backed stub.
 */
package com.ixdelia.core.remoteconfig.stub

import com.ixdelia.core.remoteconfig.RemoteConfig

object RemoteConfigFactory {

    fun remoteConfig(): RemoteConfig {
        return RemoteConfigStub()
    }
}
