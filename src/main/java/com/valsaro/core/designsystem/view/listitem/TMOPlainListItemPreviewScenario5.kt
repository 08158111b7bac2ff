/*
 * Previews six text-only items in a padded Column to show the dividers between rows. It has only
 * default and night-mode variants, with no font-scale variant.
 */
package com.valsaro.core.designsystem.view.listitem

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Preview(name = "With dividers")
@Preview(name = "With dividers", uiMode = UI_MODE_NIGHT_YES)
@Composable
fun TMOPlainListItemPreviewScenario5(style: PreviewStyle) {
    PreviewTheme(style = style) {
        Column (modifier = Modifier.padding(8.dp)) {
            // hasDivider = it < 5 is true for indices 0 through 4 and false for index 5. The first
            // five items keep their divider, and the last of the six drops it.
            repeat(6) {
                TMOPlainListItem(
                    label = "Acme Tuesdays",
                    body = listOf(AnnotatedString("Free stuff is still given every week."), AnnotatedString("We have no plans to stop.")),
                    modifier = Modifier.fillMaxWidth(),
                    hasDivider = it < 5
                )
            }
        }
    }
}
