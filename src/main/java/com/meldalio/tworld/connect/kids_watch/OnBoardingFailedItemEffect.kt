/*
 * Reports a failed profile setup by sending ConnectMapEvents.OnUnableToSetupProfile to the given
 * handler. It is marked suspend, so callers need a coroutine, though its body never suspends.
 */
package com.meldalio.tworld.connect.kids_watch

import com.meldalio.tworld.connect.map.ConnectMapEvents

//-------------------------------------------------------------------------------------------------------
//------------------------------------ Onboarding Failure Callback --------------------------------------
//-------------------------------------------------------------------------------------------------------
internal suspend fun onBoardingFailedItemEffect(
    handleAction: (ConnectMapEvents) -> Unit,
) {
    handleAction(ConnectMapEvents.OnUnableToSetupProfile)
}
