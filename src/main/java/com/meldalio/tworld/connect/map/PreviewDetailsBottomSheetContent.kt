/*
 * Registers a private Compose preview in a light variant and a night-mode variant, each drawn on a
 * background inside TWThemeWrapper.
 */
package com.meldalio.tworld.connect.map

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper

@Composable
@Preview(showBackground = true, name = "light")
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, name = "dark")
private fun PreviewDetailsBottomSheet() = TWThemeWrapper {


}
