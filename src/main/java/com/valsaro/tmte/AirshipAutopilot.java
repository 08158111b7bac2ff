/*
 * Sets up Airship when it takes off, using options built by f from fixed values and the app
 * context. It installs a PushNotificationProvider and a push listener. The listener logs each push
 * and hands three of its fields to the MessageManager singleton. It also sets an inbox predicate
 * and stores the current location permission as an attribute. Last, it attaches an in-app message
 * listener that passes displayed and finished events to MessageManager. MessageManager is reached
 * through getInstance on every callback, so these listeners keep no state of their own.
 */
package com.valsaro.tmte;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.tmte.controller.message.MessageManager;
import com.valsaro.tmte.push.PushNotificationProvider;
import com.valsaro.tmte.util.LaunchUtils;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.urbanairship.g0.f_2;
import com.urbanairship.k0.w;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.p;
import com.urbanairship.push.q;
import com.urbanairship.push.s;

public class AirshipAutopilot extends Autopilot {

    @Override
    public void a(@NonNull UAirship airship) {
        // f is given UAirship.k() rather than anything taken from the airship argument.
        AirshipConfigOptions options = f(UAirship.k()); //Load the AirshipConfigOptions
        // When f yields null, the provider step is skipped, but both listeners below are still
        // attached.
        if (options != null) {
            airship.C().g0(new PushNotificationProvider(UAirship.k(), options));
        }

        //Listen to all push notifications
        airship.C().f0(new s() {

            @Override
            public void a(@NonNull q message) {
            }

            // c is the only push callback with a body: it logs the message, passes H(), f() and
            // C() to onPushReceived and returns false. a, b and d are empty, and e just returns
            // false.
            @Override
            public boolean c(@NonNull q message) {
                //handle push notification
                PushMessage pushMessage = message.b();
                o.a.a.a(pushMessage.toString());
                MessageManager.getInstance().onPushReceived(pushMessage.H(), pushMessage.f(), pushMessage.C());
                return false;
            }

            @Override
            public void b(final @NonNull q message, final @NonNull p actionButtonInfo) {

            }

            @Override
            public void d(@NonNull q message) {

            }

            @Override
            public boolean e(@NonNull q message, @NonNull p actionButtonInfo) {
                return false;
            }

        });

        // The predicate returns true for every inbox update, whatever its content.
        com.urbanairship.messagecenter.p.t().s(inboxUpdate -> true);

        // The permission is read once at takeoff, so a later grant or revoke is not recorded until
        // this code runs again. The value is always the string "granted" or "denied" under
        // "location_permission", and the edit ends with a() on the same editor.
        f_2 editor = UAirship.P().m().B();
        boolean isLocationOn = LaunchUtils.isLocationPermissionGranted(UAirship.k());
        editor.i("location_permission", isLocationOn ? "granted" : "denied");
        editor.a();

        //Listen to all InApp Messages
        com.urbanairship.automation.s.e0().C().d(new w() {
            // a and b log the message's d() value (b also logs the result's g()) and pass their
            // arguments on to MessageManager unchanged.
            @Override
            public void a(@NonNull String scheduleId, @NonNull com.urbanairship.k0.s message) {
                o.a.a.a("onMessageDisplayed %s", message.d());
                MessageManager.getInstance().onInAppMessageDisplayed(scheduleId, message);
            }

            @Override
            public void b(@NonNull String scheduleId, @NonNull com.urbanairship.k0.s message, @NonNull com.urbanairship.k0.e0 result) {
                o.a.a.a("onMessageFinished %s %s", result.g(), message.d());
                MessageManager.getInstance().onInAppMessageFinished(scheduleId, message, result);
            }
        });
    }


    /**
     * L receives the context before the fixed values are set, and N() builds the result from the
     * builder. Each call returns a newly built options object.
     */
    @Override
    public AirshipConfigOptions f(Context context) {
        AirshipConfigOptions.b builder = new AirshipConfigOptions.b();
        builder.L(context);
        builder.e0("YOUR_AIRSHIP_APP_KEY");
        builder.f0("YOUR_AIRSHIP_APP_SECRET");
        builder.r0("YOUR_AIRSHIP_APP_KEY");
        builder.s0("YOUR_AIRSHIP_APP_SECRET");
        builder.l0(true);
        builder.Y(false);
        builder.i0(119);
        return builder.N();
    }
}
