/*
 * Draws a colored notice bar with a label, an optional body, an optional inline link, an optional
 * leading status icon and an optional close button. TMONoticeBar turns each handled variant of
 * TMONoticeBarType into a set of arguments for TMONoticeBarContent, which does all the drawing.
 * TMONoticeBarContent builds the link text once, attaches it to either the label or the body, and
 * lays out a Row holding a text Column and a close icon. It then places a separate clickable 48dp
 * close target at the top end of the outer Box. The private preview functions run the variants
 * through different mixes of dismiss callbacks, decoration flags, bodies and links.
 */
package com.valsaro.core.designsystem.view.noticebar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.extensions.enterKeyClickModifier
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.LocalBackgroundColorInverted
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.TMOInlineLinkText
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink
import com.valsaro.core.designsystem.view.text.TMOLeadingIconLinkText

/**
 * Built from TMONoticeBarLink's default arguments; the previews pass it wherever they need a link.
 */
val defaultLink: TMONoticeBarLink = TMONoticeBarLink()

/**
 * Announcement and Brand pass their onClick through as the dismiss action and their dismissible
 * flag as the icon flag, so each one can show a close button, a leading icon, both or neither.
 * Caution and Error always draw the leading icon and never a close button. Any other variant
 * reaches the empty else branch and draws nothing.
 */
@Composable
fun TMONoticeBar(
    label: String,
    modifier: Modifier = Modifier,
    type: TMONoticeBarType = TMONoticeBarType.Announcement(null, false),
    link: TMONoticeBarLink? = null
) {
    when (type) {
        is TMONoticeBarType.Announcement -> {
            // Only the Announcement branch provides LocalBackgroundColorInverted as true, so only
            // composables inside this bar that read that local see an inverted background; Brand
            // draws the same content without it.
            CompositionLocalProvider(LocalBackgroundColorInverted provides true) {
                TMONoticeBarContent(
                    label = label,
                    style = TMONoticeBarStyle.ANNOUNCEMENT,
                    modifier = modifier,
                    link = link,
                    onDismissClick = type.onClick,
                    hasDecoration = type.dismissible,
                )
            }
        }
        is TMONoticeBarType.Brand -> {
            TMONoticeBarContent(
                label = label,
                style = TMONoticeBarStyle.BRAND,
                modifier = modifier,
                link = link,
                onDismissClick = type.onClick,
                hasDecoration = type.dismissible,
            )
        }
        is TMONoticeBarType.Caution -> {
            // When heading is null, the default caution string becomes the icon's content
            // description, and the heading text itself is not drawn anywhere. Passing a null
            // onDismissClick here means no close icon or close target is created.
            TMONoticeBarContent(
                label = label,
                style = TMONoticeBarStyle.CAUTION,
                modifier = modifier,
                decorationContentDescription = type.heading
                    ?: stringResource(id = R.string.atomic_notice_bar_default_caution),
                body = type.body,
                link = link,
                onDismissClick = null,
                hasDecoration = true,
            )
        }
        is TMONoticeBarType.Error -> {
            TMONoticeBarContent(
                label = label,
                style = TMONoticeBarStyle.ERROR,
                modifier = modifier,
                decorationContentDescription = type.heading
                    ?: stringResource(id = R.string.atomic_notice_bar_default_error),
                body = type.body,
                link = link,
                onDismissClick = null,
                hasDecoration = true,
            )
        }
        else -> {}
    }
}

/**
 * The label always appears. The link goes after the body when there is one, and after the label
 * otherwise. A close icon and a close target appear only when onDismissClick is non-null, and the
 * leading icon appears only when hasDecoration is true.
 */
@Composable
fun TMONoticeBarContent(
    label: String,
    style: TMONoticeBarStyle,
    modifier: Modifier = Modifier,
    decorationContentDescription: String? = null,
    body: String? = null,
    link: TMONoticeBarLink? = null,
    onDismissClick: (() -> Unit)? = null,
    hasDecoration: Boolean = false,
) {
    val textColor = style.textColor
    // The merged semantics make the bar's text and icons read as one accessibility node. The close
    // target further down sets up its own button semantics.
    Box(
        modifier = modifier
            .background(style.backgroundColor)
            .semantics(mergeDescendants = true) {}
    ) {
        // spacedBy puts 8dp between the weighted text Column and the close icon; Alignment.Top
        // keeps the close icon level with the first text line.
        Row(
            modifier = Modifier.padding(
                horizontal = TMOTheme.spacingScheme.large,
                vertical = TMOTheme.spacingScheme.medium
            ),
            horizontalArrangement = Arrangement.spacedBy(SPACER_HEIGHT),
            verticalAlignment = Alignment.Top,
        ) {
            // AnnotatedString with inline link (only if there is a link)
            val linkString = link?.let {
                // Built only when a link exists, so linkString is null exactly when link is null;
                // the result is reused for either the label or the body.
                buildAnnotatedString {
                    appendTMOInlineLink(
                        label = link.label,
                        url = link.url
                    )
                }
            }
            // Column with our text
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The link is attached to the label only when there is no body. For example, a
                // label "Hi" with a link and no body gives "Hi" + " " + link; with a body, the
                // label stays plain and the link follows the body instead, so it shows once.
                val text = if (linkString != null && body == null) {
                    buildAnnotatedString {
                        append(label)
                        append(SAPCER)
                        append(linkString)
                    }
                } else AnnotatedString(label)
                // If we have a decoration to the left then use a leading icon w/ this icon label
                if (hasDecoration) {
                    // The icon slot is ICON_SIZE tall and xSmall + ICON_SIZE wide, so its extra
                    // width is the gap between the icon and the text.
                    TMOLeadingIconLinkText(
                        icon = {
                            Icon(
                                painter = iconPainter(style.icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .size(ICON_SIZE),
                                tint = style.iconColor,
                            )
                        },
                        iconSize = DpSize(TMOTheme.spacingScheme.xSmall + ICON_SIZE, ICON_SIZE),
                        text = text,
                        style = TMOTheme.typeScheme.label.copy(color = textColor),
                        iconContentDescription = decorationContentDescription,
                        onLinkClick = link?.onClick,
                    )
                }
                // Otherwise it's just plain inline link text
                else {
                    // The theme is wrapped again with dark mode switched to the opposite of the
                    // current setting, so the inline link picks up its colors from the other mode.
                    // The label color still comes from style.textColor through copy. The decorated
                    // branch above does not switch modes.
                    TMOTheme(
                        isDarkMode = !TMOTheme.isDarkTheme
                    ) {
                        TMOInlineLinkText(
                            text = text,
                            style = TMOTheme.typeScheme.label.copy(color = textColor),
                            onLinkClick = link?.onClick,
                        )
                    }
                }

                // Coming from TMONoticeBar, body is non-null only for Caution and Error, which
                // always draw the leading icon. The start padding of ICON_SIZE + xSmall lines the
                // body up under the label text rather than under the icon.
                TMOTheme(isDarkMode = !TMOTheme.isDarkTheme) {
                    // Do we have a body?
                    if (body != null) {
                        // Create our body text
                        val bodyText = if (linkString != null) {
                            buildAnnotatedString {
                                append(body)
                                append(SAPCER)
                                append(linkString)
                            }
                        } else {
                            AnnotatedString(body)
                        }
                        // Show our InlineLink
                        TMOInlineLinkText(
                            text = bodyText,
                            style = TMOTheme.typeScheme.body.copy(color = textColor),
                            onLinkClick = link?.onClick,
                            modifier = Modifier.padding(
                                start = ICON_SIZE + TMOTheme.spacingScheme.xSmall,
                                top = 2.dp
                            )
                        )
                    }
                }
            }
            // Close icon shown when the bar can be dismissed
            if (onDismissClick != null) {
                // This icon is only visible decoration with no description and no click handling;
                // taps, Enter presses and focus are handled by the 48dp Box placed at the top end
                // of the outer Box.
                Icon(
                    painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = null,
                    modifier = Modifier.size(CLOSE_ICON_SIZE),
                    tint = style.iconColor
                )
            }
        }
        // Clickable, focusable target over the close icon
        if (onDismissClick != null) {
            // remember keeps one interaction source across recompositions. The same source feeds
            // clickable, enterKeyClickModifier and the focus state, so the focus background
            // follows both touch and keyboard focus.
            val source = remember { MutableInteractionSource() }
            val focused by source.collectIsFocusedAsState()
            // Read here because stringResource is composable and cannot be called inside the
            // non-composable semantics block below.
            val close = stringResource(id = R.string.atomic_notice_bar_close)
            // Under the switched theme, TMOTheme.colorScheme.ripple comes from the opposite mode,
            // which matches the inverted link text.
            TMOTheme(isDarkMode = !TMOTheme.isDarkTheme) {
                Box(
                    modifier = Modifier
                        .padding(
                            top = TMOTheme.spacingScheme.xxSmall,
                            end = TMOTheme.spacingScheme.xSmall
                        )
                        .size(CLOSE_BOX_SIZE)
                        .clickable(
                            interactionSource = source,
                            indication = ripple(color = TMOTheme.colorScheme.ripple),
                            onClick = { onDismissClick() }
                        )
                        .enterKeyClickModifier(
                            enabled = true,
                            source = source,
                            onClick = { onDismissClick() }
                        )
                        .semantics(mergeDescendants = false) {
                            // The icon has no description, so the button role and the close string
                            // here are what accessibility services announce for dismissal.
                            role = Role.Button
                            contentDescription = close
                        }
                        .align(Alignment.TopEnd)
                        .tmoNativeFocusBackground(isFocused = focused)
                )
            }
        }
    }
}

/**
 * With both heading and body null, this shows the default caution description, a single-line label
 * and no close button.
 */
@Composable
private fun TMONoticeBarPreviewScenario1(style: PreviewStyle) {
    PreviewTheme(style = style) {
        TMONoticeBar(
            label = "Woah, something's happening!",
            type = TMONoticeBarType.Caution(body = null, heading = null)
        )
    }
}

/**
 * Same as the caution preview but with the error style and the default error description.
 */
@Composable
private fun TMONoticeBarPreviewScenario2(style: PreviewStyle) {
    PreviewTheme(style = style) {
        TMONoticeBar(
            label = "Woah, something's happening!",
            type = TMONoticeBarType.Error(body = null, heading = null)
        )
    }
}

/**
 * Four Announcement cases. A callback with dismissible true gives a close button and an icon. An
 * empty callback with false still gives a close button, because only a null callback hides it, but
 * no icon. Null with true gives an icon only. Null with false gives plain text.
 */
@Composable
private fun TMONoticeBarPreviewScenario3(style: PreviewStyle) {
    val context = LocalContext.current
    PreviewTheme(style = style) {
        TMONoticeBar(
            label = "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Announcement({ showClickedToast(context, "Announcement Notice Bar") }, true),
            link = defaultLink
        )
        TMONoticeBar(
            label = "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Announcement({}, false),
            link = defaultLink
        )
        TMONoticeBar(
            label = "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Announcement(null, true),
            link = null
        )
        TMONoticeBar(
            label = "Woah, something's happening!",
            type = TMONoticeBarType.Announcement(null, false),
            link = null
        )
    }
}

/**
 * The same four combinations as the Announcement preview, drawn with the Brand style and without
 * the inverted-background local.
 */
@Composable
private fun TMONoticeBarPreviewScenario4(style: PreviewStyle) {
    val context = LocalContext.current
    PreviewTheme(style = style) {
        TMONoticeBar(
            label = "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Brand({ showClickedToast(context, "Announcement Notice Bar") }, true),
            link = defaultLink
        )
        TMONoticeBar(
            label = "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Brand({}, false),
            link = defaultLink
        )
        TMONoticeBar(
            label = "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Brand(null, true),
            link = null
        )
        TMONoticeBar(
            label = "Woah, something's happening!",
            type = TMONoticeBarType.Brand(null, false),
            link = null
        )
    }
}

/**
 * With both a body and a link, the link is placed after the body, and the label is drawn without
 * it.
 */
@Composable
private fun TMONoticeBarPreviewScenario5(style: PreviewStyle) {
    PreviewTheme(style = style) {
        TMONoticeBar(
            label = "Woah, something's happening!",
            type = TMONoticeBarType.Error(body = "Woah, something's happening and you should know about it!", heading = null),
            link = defaultLink
        )
    }
}

/**
 * Used as the leading icon size, the icon slot height and part of the body indent.
 */
private val ICON_SIZE = 20.dp
private val CLOSE_ICON_SIZE = 24.dp
private val SPACER_HEIGHT = 8.dp
/**
 * Size of the tappable close area, kept separate from the 24dp close icon it sits over.
 */
private val CLOSE_BOX_SIZE = 48.dp
/**
 * One space placed between the label or body text and the appended link.
 */
private val SAPCER = " "
