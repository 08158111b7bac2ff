/*
 * Unpacks the bundle arguments into the view model first, then requests the user preference with
 * 1.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import android.content.Context
import android.os.Bundle

// top-level helper function
internal suspend fun loadScreenData(
    model: ScamShieldAddCallerViewModel,
    arguments: Bundle?,
    context: Context
) {
    model.unpackBundleArgs(arguments)
    model.getUserPreference(context, 1)
}
