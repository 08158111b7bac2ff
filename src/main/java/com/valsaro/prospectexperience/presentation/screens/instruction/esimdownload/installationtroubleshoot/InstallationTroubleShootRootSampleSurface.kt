/*
 * Wraps the sample troubleshooting content in a Material 3 Surface, which gives it the theme's
 * surface background and content color.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.installationtroubleshoot

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun InstallationTroubleShootRootSampleSurface() {
    Surface {
        InstallationTroubleShootRootSampleContent()
    }
}
