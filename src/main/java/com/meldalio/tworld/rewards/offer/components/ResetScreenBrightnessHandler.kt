/*
 * Callback that hands the activity to the view model's restoreBrightness, which does the actual
 * brightness reset.
 */
package com.meldalio.tworld.rewards.offer.components

import android.app.Activity
import com.meldalio.tworld.rewards.offer.RedemptionViewModel

internal class ResetScreenBrightnessHandler(
    private val viewModel: RedemptionViewModel,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        viewModel.restoreBrightness(activity)
    }
}
