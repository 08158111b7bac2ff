/*
 * Holds the injected environment, optional listener and core preference, and offers a static
 * switch that turns user-facing push notifications on or off on the shared Airship instance.
 */
package com.meldalio.tworld.twcore.airship

import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.urbanairship.UAirship
import javax.inject.Inject

class Airship @Inject constructor(
    val environment: IEnvironment,
    val listener: AirshipListener?,
    val corePreference: ICorePreference
) {

    companion object {
        /**
         * Set push notifications enabled or disabled
         */
        @JvmStatic
        fun setPushEnabled(enabled: Boolean) {
            UAirship.shared().pushManager.userNotificationsEnabled = enabled
        }
    }
}
