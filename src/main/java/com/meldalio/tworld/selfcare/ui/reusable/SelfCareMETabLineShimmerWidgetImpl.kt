package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabLineShimmerWidgetInterface

/**
 * Takes no input and only delegates to SelfCareDeviceCardShimmer.
 */
class SelfCareMETabLineShimmerWidgetImpl : ISelfCareMETabLineShimmerWidgetInterface {
    @Composable
    override fun ShowMeTabLineShimmer() {
        SelCareDeviceCardShimmer()
    }
}
