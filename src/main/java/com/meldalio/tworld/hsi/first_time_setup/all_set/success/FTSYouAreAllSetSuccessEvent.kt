/*
 * Success screen events; currently only the tap on its done button.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.success

sealed class FTSYouAreAllSetSuccessEvent {
    object OnDoneClick : FTSYouAreAllSetSuccessEvent()
}
