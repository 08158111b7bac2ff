/*
 * Preview showing how a long message wraps and stays centered under the default warning icon when
 * the component fills the available width.
 */
package com.meldalio.tworld.reusables.texts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun TWWarningBannerPreviewLong() {
    TWTextWithTopImage(
        warningMessage = "\"iPhone 14 Pro Max\" is currently blocked from accessing the internet.",
        modifier = Modifier.fillMaxWidth()
    )
}
