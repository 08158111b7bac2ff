/*
 * Forwards each password-screen event unchanged to the view model's onEvent, so the screen gets a
 * plain function rather than the view model itself.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.change_admin_password.FTSChangeAdminPasswordEvents
import com.meldalio.tworld.hsi.first_time_setup.change_admin_password.FTSChangeAdminPasswordViewModel

internal class ChangeAdminPasswordEventHandler(
    private val viewModel: FTSChangeAdminPasswordViewModel
) : (FTSChangeAdminPasswordEvents) -> Unit {

    override fun invoke(event: FTSChangeAdminPasswordEvents) =
        viewModel.onEvent(event)
}
