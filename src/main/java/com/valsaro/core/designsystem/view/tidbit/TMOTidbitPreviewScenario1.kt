/*
 * Previews two tidbits that each have a title, a body and an action, inside PreviewTheme, once for
 * each style supplied by PreviewStyleProvider.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewStyleProvider
import com.valsaro.core.designsystem.preview.PreviewTheme

@Preview(
    name = "Tidbits with actions",
    group = "Tidbit"
)
@Composable
private fun TMOTidbitPreviewScenario1(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle
) {
    // Each inner list is read by position: 0 is the title, 1 the body, 2 the button label and 3
    // the description. A row with fewer than four strings would throw IndexOutOfBoundsException at
    // it[3].
    PreviewTheme(style = style) {
        // list of title, body, action label, description
        val data = listOf(
            listOf(
                "A cell or signal booster extends the service range from cellular towers.",
                "Mobile Hotspot allows you to share your Examplecell data with up to %d other device(s).",
                "Learn more",
                "Mobile Hotspot and Tethering"
            ),
            listOf(
                "International roaming operates on Examplecell’s Global Network, allowing you to call, text and browse on applicable rate plans and devices.",
                "If you choose to use cellular service in the Bahamas, it will be billed as roaming.",
                "View roaming and international options",
                "Mobile Hotspot and Tethering"
            )
        )
        // onClick does nothing, and enabled is not passed, so TMOTidbitAction's own default
        // applies.
        data.forEach {
            TMOTidbit(
                title = it[0],
                body = it[1],
                action = TMOTidbitAction(
                    learnMoreLabel = it[2],
                    onClick = { },
                    description = it[3]
                )
            )
        }
    }
}
