/*
 * Back-navigation callback that first clears the window's brightness override so system brightness
 * applies again. It then asks the view model to navigate back, passing the location parameters'
 * auto-save flag, or false when they are absent.
 */
package com.meldalio.tworld.rewards.offer.components

import android.app.Activity
import android.view.WindowManager
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.valsaro.core.model.common.properties.LocationParameters
import kotlin.jvm.internal.Ref

internal class NavigateBackResetBrightness(
    private val activity: Activity,
    private val viewModel: RedemptionViewModel,
    private val locationParameters: Ref.ObjectRef<LocationParameters?>
) : () -> Unit {
    override fun invoke() {
        activity.window.attributes = activity.window.attributes.apply {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
        viewModel.navigateBack(locationParameters.element?.isAutoSave ?: false)
    }
}
