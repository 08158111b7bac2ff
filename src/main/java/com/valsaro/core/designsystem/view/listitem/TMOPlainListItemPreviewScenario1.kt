/*
 * Renders one TMOPlainListItem preview with a two-entry plain-text body and an end-side image
 * decoration. It is wrapped in PreviewTheme so that each of the three preview variants (default,
 * night mode and doubled font scale) draws it in the given style.
 */
package com.valsaro.core.designsystem.view.listitem

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Preview(name = "No decoration, several body items with 2 links and end decoration")
@Preview(name = "No decoration, several body items with 2 links and end decoration", uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "No decoration, several body items with 2 links and end decoration", fontScale = 2.0f)
@Composable
fun TMOPlainListItemPreviewScenario1(style: PreviewStyle) {
    PreviewTheme(style = style) {
        // Both body entries are plain AnnotatedStrings with no link annotations, so
        // onBodyLinkClick stays at its null default. The null contentDescription leaves the end
        // image without an accessibility label.
        TMOPlainListItem(
            label = "Acme Tuesdays" ,
            body = listOf(
            AnnotatedString("Free stuff is still being given away every week."),
                AnnotatedString("Or this is one way")
        ) , decoration = TMOListItemDecoration.End.Image(
            painter = painterResource(id = R.drawable.ic_tmo_connect_network_bars_rx),
            contentDescription = null))
    }
}
