/*
 * Wraps the activity result launcher as a plain function, so callers can start an
 * IntentSenderRequest without holding the launcher.
 */
package com.meldalio.tworld.connect.map

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

private class LocationIntentLauncher(private val locationRequestLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>) :
    (IntentSenderRequest) -> Unit {
    override fun invoke(intentSenderRequest: IntentSenderRequest) {
        // The outcome arrives at the callback registered with this launcher, not here.
        locationRequestLauncher.launch(intentSenderRequest)
    }
}
