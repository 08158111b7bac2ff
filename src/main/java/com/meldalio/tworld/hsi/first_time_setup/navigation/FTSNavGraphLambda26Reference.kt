/*
 * Adapts FTSEnterAdminPasswordViewModel to a plain event function, passing every event straight to
 * its onEvent with no filtering, tracking or navigation here.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.enter_admin_password.FTSEnterAdminPasswordEvent
import com.meldalio.tworld.hsi.first_time_setup.enter_admin_password.FTSEnterAdminPasswordViewModel

internal class FTSNavGraphLambda26Reference(
    private val receiver: FTSEnterAdminPasswordViewModel,
) : Function1<FTSEnterAdminPasswordEvent, Unit> {
    override fun invoke(event: FTSEnterAdminPasswordEvent) {
        receiver.onEvent(event)
    }
}
