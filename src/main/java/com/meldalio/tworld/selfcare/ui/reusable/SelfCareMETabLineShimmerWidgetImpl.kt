/*
 * Supplies an injectable implementation of the ME tab line shimmer interface by drawing the
 * existing device card shimmer composable.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabLineShimmerWidgetInterface
import javax.inject.Inject

class SelfCareMETabLineShimmerWidgetImpl @Inject constructor() : ISelfCareMETabLineShimmerWidgetInterface {
    @Composable
    override fun ShowMeTabLineShimmer() {
        SelCareDeviceCardShimmer()
    }
}
