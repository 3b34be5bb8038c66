// Stand-in for Fabric (io.fabric.sdk.android, the Crashlytics host service, served by no
// registry): starting kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
