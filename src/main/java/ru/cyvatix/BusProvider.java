/*
 * Wraps one shared Otto bus so any thread can post, while delivery of posted events always happens
 * on the main thread; register and unregister log failures instead of throwing them to the caller.
 */
package ru.cyvatix;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import timber.log.Timber;

public final class BusProvider {

    public static final BusProvider BUS = new BusProvider();
    public Handler handler;
    public Bus otto;

    public BusProvider() {
        handler = new Handler(Looper.getMainLooper());
        otto = new Bus();
    }

    public static BusProvider getInstance() {
        return BUS;
    }

    public void register(Object object) {
        try {
            otto.register(object);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void unregister(Object object) {
        try {
            otto.unregister(object);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void post(final Object event) {
        // Off the main thread, the event is queued on the main looper's handler, and the
        // re-entered call then takes the direct branch.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            otto.post(event);
        } else {
            handler.post(() -> post(event));
        }
    }
}
