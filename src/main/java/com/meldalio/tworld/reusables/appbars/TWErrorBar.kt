/*
 * Renders a dismissible notice bar in Compose. It picks the background, icon tint and message
 * colour from the current theme by notice type, then lays out the leading icon, the message and a
 * close icon in one row, with an optional markdown sub message below. Colours come from
 * LocalTWTheme and spacing from LocalTWValues and TWValues.Default, while the sub message is
 * styled from TMOTheme. The bar keeps no state of its own: dismissal and the "NATIVE" link are
 * passed back through the two callbacks.
 */
package com.meldalio.tworld.reusables.appbars

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWMarkdownTextMultipleClickable
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.meldalio.tworld.reusables.texts.markdownToAnnotatedString
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/** Shows an error or warning notice bar with an optional markdown sub message. */
@Composable
fun TWErrorBar(
    modifier: Modifier = Modifier,
    noticeBarType: NoticeBarType,
    warningMessage: String,
    warningSubMessage: String? = null,
    // Raw drawable resource id of the default warning icon
    optionalWarningIcon: Int = 2131234264,
    onDismissRequest: () -> Unit,
    onLinkCustomClick: () -> Unit
) {
    // These defaults stand for ANNOUNCEMENT, BRAND and WARNING, whose branches leave them
    // unchanged: a neutral icon tint, the error background and primary text.
    val colors = LocalTWTheme.current.currentColours
    var iconTint = colors.neutral.icon
    var title = colors.errorColors.background
    var textColor = colors.text.primary
    // Only CAUTION and ERROR override the defaults. CAUTION swaps the tint and background for
    // caution colours. ERROR keeps the error background and changes the tint and text.
    when (noticeBarType) {
        NoticeBarType.CAUTION -> {
            iconTint = colors.cautionColors.secondary
            title = colors.cautionColors.background
            textColor = colors.text.primary
        }

        NoticeBarType.ERROR -> {
            iconTint = colors.errorColors.secondary
            title = colors.errorColors.background
            // The error background is paired with its own content colour rather than the primary
            // text colour.
            textColor = colors.errorColors.secondary
        }

        NoticeBarType.ANNOUNCEMENT -> {}

        NoticeBarType.BRAND -> {}

        NoticeBarType.WARNING -> {}

        else -> {}
    }
    // Only the outer padding reads these runtime values. The inner spacing uses the fixed
    // TWValues.Default literals.
    val dimension = LocalTWValues.current
    Box(
        modifier = modifier
            .background(title)
            .padding(dimension.paddings.medium, dimension.paddings.medium)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row fills the bar's width so that the weighted message below can share out the
            // space left after both icons.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = TWValues.Default.literals.contentInset),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The null content description leaves this icon unannounced by screen readers, so
                // the message text carries the meaning.
                Icon(
                    painter = painterResource(optionalWarningIcon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = iconTint
                )
                // The weight of 1f lets the message take all width not used by the icons. Long
                // text then wraps and keeps the close icon at the row's end.
                TWText(
                    text = warningMessage,
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = TWValues.Default.literals.elementGap,
                            end = TWValues.Default.literals.edgeGap
                        ),
                    style = hintTextStyle
                        .copy(color = textColor),
                    textAlign = TextAlign.Start
                )
                // The padding comes before clickable, so the end gap lies outside the tap area
                // that calls onDismissRequest.
                Icon(
                    painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = TWValues.Default.literals.elementGap)
                        .clickable(onClick = onDismissRequest)
                )
            }
            // The sub message is shown for any non-null value, including an empty string.
            if (warningSubMessage != null) {
                TWMarkdownTextMultipleClickable(
                    text = warningSubMessage,
                    modifier = Modifier
                        .semantics {
                            // A polite live region lets accessibility services announce a changed
                            // sub message without cutting off current speech.
                            liveRegion = LiveRegionMode.Polite
                            // The description is the plain text of the converted markdown, so
                            // screen readers get the message without markup.
                            contentDescription = markdownToAnnotatedString(warningSubMessage, null).text
                        }
                        .padding(start = TMOTheme.spacingScheme.large),
                    style = TMOTheme.typeScheme.body,
                    color = TMOTheme.colorScheme.text.primary,
                    linkColor = TMOTheme.colorScheme.interactive.brand,
                    onLinkClicked = {
                        if (it == "NATIVE") {
                            // Only a link whose target equals "NATIVE" reaches the caller. Clicks
                            // on any other link are ignored here.
                            onLinkCustomClick.invoke()
                        }
                    })
            }
        }
    }
}
