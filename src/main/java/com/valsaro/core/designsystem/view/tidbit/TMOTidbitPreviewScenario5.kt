/*
 * Previews one untitled tidbit whose action has the short label "Info", under each style supplied
 * by PreviewStyleProvider.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewStyleProvider
import com.valsaro.core.designsystem.preview.PreviewTheme

@Preview(
    name = "Tidbit with Rich Text Link",
    group = "Tidbit"
)
@Composable
private fun TMOTidbitPreviewScenario5(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle
) {
    PreviewTheme(style = style) {
        // title is passed as null, which is the default anyway, so the body is shown beside the
        // icon. enabled is set to true, and the action button is drawn indented below the body.
        TMOTidbit(
            title = null,
            body = "You may exceed your data allotment as a result of background or automated processes.",
            action = TMOTidbitAction(
                learnMoreLabel = "Info",
                onClick = { },
                enabled = true,
                description = "Tidbit",
            )
        )
    }
}
