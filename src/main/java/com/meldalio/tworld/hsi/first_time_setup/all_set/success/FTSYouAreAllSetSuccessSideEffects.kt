/*
 * Success screen side effect: go to the overview page, passing a nullable router identifier.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.success

internal sealed class FTSYouAreAllSetSuccessSideEffects {
    data class NavigateToHsiOverviewPage(val routerUniqueId: String?) : FTSYouAreAllSetSuccessSideEffects()
}
