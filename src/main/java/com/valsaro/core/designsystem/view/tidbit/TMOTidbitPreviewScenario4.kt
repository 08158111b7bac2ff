/*
 * Previews tidbits at fixed widths to show how title and body text wrap as the card narrows. Each
 * row is turned into either a titled card or a body-only card.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewStyleProvider
import com.valsaro.core.designsystem.preview.PreviewTheme

@Preview(
    name = "Size with Tidbit",
    group = "Tidbit"
)
@Composable
private fun TMOTidbitPreviewScenario4(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle
) {
    // The list's type is inferred as Triple<Int?, String, String?>, so a width or a body may be
    // null, but a title may not.
    PreviewTheme(style = style) {
        // list of width, title, body
        val data = listOf(
            Triple(
                null,
                "Please note Wi-Fi use requires a password to join.",
                null
            ),
            Triple(
                339,
                "We’ll introduce you to your new case manager who will help with your return to work.",
                "A return to work program is available that can help you prepare for your return at the right time."
            ),
            Triple(
                266,
                "Voicemail Setup",
                "To eliminate the need to enter a password. To turn off, dial #pin*You will need to re-enable if you change passwords or make any changes that reset your PIN."
            )
        )
        // Walking the rows: the first has a null width and a null body, the second is 339 wide
        // with a body, and the third is 266 wide with a body.
        data.forEach {
            val title = it.second
            val body = it.third
            // Rows with an empty title produce no card at all.
            if (title.isNotEmpty()) {
                // A body that is null or empty makes the title stand in as the body, as in the
                // first row.
                if (body?.isNotEmpty() == true) {
                    TMOTidbit(
                        modifier = Modifier
                            .width(it.first?.dp ?: 343.dp),
                        title = title,
                        body = body
                    )
                } else {
                    // This is the body-only card: the title text takes the icon slot and the
                    // secondary body style.
                    TMOTidbit(
                        modifier = Modifier
                            .width(it.first?.dp ?: 343.dp),
                        body = title
                    )
                }
            }
        }
    }
}
