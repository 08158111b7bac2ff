/*
 * Preview of the component with a short single-line message and the default warning icon, filling
 * the available width.
 */
package com.meldalio.tworld.reusables.texts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun TWWarningBannerPreviewShort() {
    TWTextWithTopImage(
        warningMessage = "This is a warning banner",
        modifier = Modifier.fillMaxWidth()
    )
}
