/*
 * Previews a single untitled tidbit whose long body wraps over several lines beside the icon,
 * followed by the indented action button.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewStyleProvider
import com.valsaro.core.designsystem.preview.PreviewTheme

@Preview(
    name = "1 LongTidbit with Info icon",
    group = "Tidbit"
)
@Composable
private fun TMOTidbitPreviewScenario2(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle
) {
    PreviewTheme(style = style) {
        // With no title this goes through the branch where the body is shown with the icon. The
        // action then adds the button and the smaller extraSmall bottom gap.
        TMOTidbit(
            body = "Caution: When eligible for loaner device service, loaner devices will be available via purchase if a customer chooses to drop a claim while in possession of a loaner device",
            action = TMOTidbitAction(
                learnMoreLabel = "Learn more",
                onClick = { },
                description = "Tidbit"
            )
        )
    }
}
