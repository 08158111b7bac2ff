/*
 * Single side effect that exits setup, carrying a nullable router identifier.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.enter_admin_password

internal sealed class FTSYouAreAllSetEnterAdminPasswordSideEffect {
    data class OnExitFTSFlow(val routerUniqueId: String?) : FTSYouAreAllSetEnterAdminPasswordSideEffect()
}
