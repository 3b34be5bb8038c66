// Stand-in for ReactiveLocationProvider (pl.charmas.android:android-reactive-location, RxJava 1,
// served by no registry): the project's files only build it from a context, so only the
// constructor is here.
package pl.charmas.android.reactivelocation;

import android.content.Context;

public class ReactiveLocationProvider {

    public ReactiveLocationProvider(Context context) {
    }
}
