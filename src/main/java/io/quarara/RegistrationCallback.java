/*
 * Schedules the next registration first, then passes the unchanged error and device on to the
 * wrapped callback.
 */
package io.quarara;

import android.content.Context;
import android.util.Log;

/**
 * Callback used by the registration loop that schedules the next registration, backing off after failures,
 * and passes the result on.
 */
public final class RegistrationCallback implements Callback {
    public final Context context;
    public final int attempt;
    public final Callback callback;

    public RegistrationCallback(int i, Context context2, Callback callback2) {
        attempt = i;
        context = context2;
        callback = callback2;
    }

    @Override
    public final void onResult(Error error, Object obj) {
        Device device2 = (Device) obj;
        Context context2 = context;
        if (error != null || device2 == null) {
            Log.w("QuararaIO", "QuararaIO device registration failed " + error);
            // The delay grows by a factor of 1.5 per failed attempt from a 60-second base: attempt
            // 0 gives 60 s and attempt 3 gives round(3.375 × 60) = 203 s. The floor below only
            // takes effect for negative attempts.
            long min = Math.round(Math.pow(1.5d, (double) attempt) * 60.0d);
            if (min < 60) {
                min = 60;
            }
            DeviceRegistrationLoop.schedule(attempt + 1, 1000 * min, context2);
        } else {
            Integer next = (Integer) device2.get(Integer.class, "next_registration");
            int intValue = next != null ? next : 3600;
            // Success resets the attempt counter to 0 and uses the server's next_registration
            // seconds, defaulting to 3600, which is 3 600 000 ms.
            DeviceRegistrationLoop.schedule(0, ((long) intValue) * 1000, context2);
        }
        callback.onResult(error, device2);
    }

}
