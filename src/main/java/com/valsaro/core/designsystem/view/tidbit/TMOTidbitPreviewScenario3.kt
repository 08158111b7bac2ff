/*
 * Previews two tidbits that have a title and a body but no action, under each style from
 * PreviewStyleProvider.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewStyleProvider
import com.valsaro.core.designsystem.preview.PreviewTheme

@Preview(
    name = "2 Tidbits that don't have actions",
    group = "Tidbit"
)
@Composable
private fun TMOTidbitPreviewScenario3(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle
) {
    // The first item of each Pair is used as the title and the second as the body.
    PreviewTheme(style = style) {
        // list of title, body
        val data = listOf(
            Pair(
                "We’ll introduce you to your new case manager who will help with your return to work.",
                "A return to work program is available that can help you prepare for your return at the right time."
            ),
            Pair(
                "VoIP will be used for outgoing calls. Emergency responders may not be able to receive or respond to emergency calls.",
                "Mobile Hotspot will be turned off when switching from Wi-Fi back to mobile data."
            )
        )
        // With action left null, no button row is drawn and each card ends with the large bottom
        // gap, the same size as its top gap.
        data.forEach {
            TMOTidbit(
                title = it.first,
                body = it.second
            )
        }
    }
}
