/*
 * Previews TWDetailItemWithText with a sample title and subtitle in light and dark night modes,
 * each drawn on a background.
 */
package com.meldalio.tworld.connect.map

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showBackground = true, name = "light")
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, name = "dark")
private fun SingleOptionItem() {
    // Fills the width so the row's layout can be checked at full size; the click handler is empty.
    TWDetailItemWithText(
        modifier = Modifier.fillMaxWidth(),
        title = "This is a test title",
        subTitle = "This is a test sub-title",
        onClick = {

        },

    )
}
