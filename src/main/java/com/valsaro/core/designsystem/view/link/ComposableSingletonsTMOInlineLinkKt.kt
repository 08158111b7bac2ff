/*
 * Holds three inline-link preview lambdas that run in a ColumnScope. Each builds an
 * AnnotatedString by alternating plain append calls with appendTMOInlineLink, so link spans sit
 * inside ordinary text in the order they are appended, and then hands the whole string to
 * TMOInlineLinkText. The three differ in how many links they add and in the style they pass: a
 * custom style with a custom color, the component default, or the multi-link style.
 */
package com.valsaro.core.designsystem.view.link

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Style and color are both read from TMOTheme, and copy keeps every attribute of customTextStyle
 * except its color, which it swaps for the custom text color.
 */
internal val inlineLinkStyledPreview: @Composable ColumnScope.() -> Unit = {
    val annotatedString =
        buildAnnotatedString {
            append("This is an example of how you may include an ")
            // The spaces around the link come from the plain strings on either side, not from the
            // label, so the label holds only the linked words.
            this.appendTMOInlineLink(label = "inline link", url = "https://www.example.com/singleLink")
            append(" in the Acme app and pass in custom color and styling to the surrounding text.")
        }
    TMOInlineLinkText(
        text = annotatedString,
        style = TMOTheme.getTypeScheme().customTextStyle.copy(color = TMOTheme.getColorScheme().textColors.customText),
    )
}
/**
 * The link text is long enough to wrap across lines. No style is passed, so TMOInlineLinkText
 * uses its default.
 */
internal val inlineLinkLongTextPreview: @Composable ColumnScope.() -> Unit = {
    val annotatedString =
        buildAnnotatedString {
            append("This is an example of how you may include an ")
            this.appendTMOInlineLink(
                label = "inline link with really long multiline link text that is so long that it wraps to the next line but it is all still clickable",
                url = "https://www.example.com/longLink",
            )
            append(" in the Acme app using the Acme Digital Design System.")
        }
    TMOInlineLinkText(
        text = annotatedString,
    )
}
internal val inlineLinkMultiPreview: @Composable ColumnScope.() -> Unit = {
    val annotatedString =
        buildAnnotatedString {
            append("This is an example of how you may include multiple ")
            this.appendTMOInlineLink(label = "inline links", url = "https://www.example.com/multiLink1")
            // Each link has its own URL, and the plain separators keep the four labels apart as
            // separate runs inside one string.
            append(" such as ")
            this.appendTMOInlineLink(label = "Privacy Policy", url = "https://www.example.com/multiLink2")
            append(", ")
            this.appendTMOInlineLink(label = "Terms and Conditions", url = "https://www.example.com/multiLink3")
            append(", and ")
            this.appendTMOInlineLink(label = "Product Info", url = "https://www.example.com/multiLink4")
            append(" in the Acme app using the Acme Digital Design System.")
        }
    TMOInlineLinkText(
        text = annotatedString,
        style =
            TMOTheme.getTypeScheme().multiLinkTextStyle,
    )
}
