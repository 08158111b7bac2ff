/*
 * Supplies the injectable implementation of the ME tab error interface, whose composable just
 * renders the shared error widget.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabErrorInterface
import javax.inject.Inject

class SelfCareMETabErrorWidgetImpl @Inject constructor() : ISelfCareMETabErrorInterface {
    @Composable
    override fun ShowMeTabError() {
        SelfCareMeTabErrorWidget()
    }
}
