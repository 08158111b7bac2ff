/*
 * Renders a coloured notice bar with an icon, a main message and an optional sub-message, each of
 * which may end in an underlined link caption. TWNoticeBar picks the icon tint and background from
 * the current theme by notice type, then builds each message through buildAnnotatedMessage, which
 * tags the caption with a "link" string annotation. A tap on the main message goes to onLinkClick
 * when it is given. Otherwise, as with a tap on the sub-message, the handler looks up the "link"
 * annotation at the tapped offset and opens it with an ACTION_VIEW intent, but only if some
 * activity can handle it. Both functions read LocalTWTheme, so they must be called from
 * composition, and the previews show the bar in the ERROR style with different link combinations.
 */
package com.meldalio.tworld.reusables.appbars

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import timber.log.Timber

/**
 * Shows the notice bar, with the sub-message row appearing only when warningSubMessage is
 * non-null. The main link caption appears only when linkText is set. Its tap behaviour depends on
 * onLinkClick, while the sub link needs both sublinkText and sublink.
 */
@Composable
fun TWNoticeBar(
    modifier: Modifier = Modifier,
    noticeBarType: NoticeBarType,
    warningMessage: String,
    linkText: String? = null,
    onLinkClick: (() -> Unit)? = null,
    warningSubMessage: String? = null,
    sublinkText: String? = null,
    sublink: String? = null,
    // default drawable resource id
    optionalWarningIcon: Int = 2131234264
) {
    val colours = LocalTWTheme.current.currentColours
    val paddings = LocalTWValues.current.paddings

    // These start as the error colours, so any type whose branch below leaves them unchanged is
    // drawn like ERROR.
    var iconTint = colours.errorColors.secondary
    var background = colours.errorColors.primary
    // Only CAUTION, ERROR and WARNING reassign the colours. ANNOUNCEMENT, BRAND and the else
    // branch keep the error defaults set above.
    when (noticeBarType) {
        NoticeBarType.CAUTION -> {
            iconTint = colours.cautionColors.secondary
            background = colours.cautionColors.primary
        }

        NoticeBarType.ERROR -> {
            iconTint = colours.errorColors.secondary
            background = colours.errorColors.primary
        }

        NoticeBarType.ANNOUNCEMENT -> {
        }

        NoticeBarType.BRAND -> {
        }

        NoticeBarType.WARNING -> {
            iconTint = colours.warningColors.secondary
            background = colours.warningColors.primary

        }

        else -> {

        }
    }
    // The context is captured during composition because the click lambdas below run outside it
    // and need it for the package manager and startActivity.
    val context = LocalContext.current

    Box(
        modifier = modifier.background(background)
            .padding(
                horizontal = paddings.horizontal,
                vertical = paddings.vertical
            )
    )
    {
        // mergeDescendants makes the icon and both texts one accessibility node. The icon's
        // description is then the enum name, for example "ERROR".
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(optionalWarningIcon),
                contentDescription = noticeBarType.name,
                modifier = Modifier.size(16.dp),
                tint = iconTint
            )
            Spacer(
                modifier = Modifier.width(paddings.small)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The main message is built with an empty link string. As a result, whenever
                // linkText is non-null, the caption is styled and tagged but carries no URL of its
                // own.
                val warningAnnotatedMessage = buildAnnotatedMessage(
                    entryString = warningMessage,
                    linkText = linkText,
                    link = ""
                )
                // onClick receives the character offset of the tap within the annotated text, not
                // a position in pixels.
                ClickableText(
                    text = warningAnnotatedMessage,
                    modifier = Modifier.wrapContentWidth(),
                    style = getSmallAltTextStyle().copy(color = colours.textColors.primary),
                    onClick = { offset ->
                        if (onLinkClick != null) {
                            // When a callback is supplied, it fires for a tap anywhere in the main
                            // message, not only on the link caption.
                            onLinkClick()
                        } else {
                            // The query range is the single tapped offset, so only an annotation
                            // spanning that character matches. A tap on the plain text finds none
                            // and does nothing.
                            warningAnnotatedMessage.getStringAnnotations(
                                tag = "link",
                                start = offset,
                                end = offset
                            ).firstOrNull()
                                ?.let {
                                    val intent =
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(it.item)
                                        )

                                    // Resolving the intent first avoids calling startActivity with
                                    // no handler. If nothing matches, the tap is only logged.
                                    val activities = context.packageManager.queryIntentActivities(
                                        intent,
                                        0
                                    )
                                    if (activities.isNotEmpty()) {
                                        context.startActivity(intent)
                                    } else {
                                        Timber.e("Activity Not Found Exception")
                                    }
                                }
                        }
                    }
                )

                // Without a sub-message, the spacer and second text are skipped entirely, so
                // sublinkText and sublink are ignored.
                if (warningSubMessage != null) {
                    // Unlike the main message, this one passes the caller's sublink. The
                    // sub-message therefore has no callback path, and its link can only open
                    // through the intent.
                    val warningSubMessageAnnotatedMessage = buildAnnotatedMessage(
                        entryString = warningSubMessage,
                        linkText = sublinkText,
                        link = sublink
                    )
                    Spacer(
                        modifier = Modifier.height(paddings.xSmall)
                    )
                    // The click handling here mirrors the annotation lookup and intent check used
                    // for the main message.
                    ClickableText(
                        text = warningSubMessageAnnotatedMessage,
                        modifier = Modifier,
                        style = getSmallAltTextStyle()
                            .copy(color = colours.textColors.primary),
                        onClick = { offset ->
                            warningSubMessageAnnotatedMessage.getStringAnnotations(
                                tag = "link",
                                start = offset,
                                end = offset
                            ).firstOrNull()
                                ?.let {
                                    val intent =
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(it.item)
                                        )

                                    val activities = context.packageManager.queryIntentActivities(
                                        intent,
                                        0
                                    )
                                    if (activities.isNotEmpty()) {
                                        context.startActivity(intent)
                                    } else {
                                        Timber.e("Activity Not Found Exception")
                                    }
                                }
                        }
                    )
                }
            }
        }
    }
}

/**
 * This is a composable only because it reads LocalTWTheme for the caption colour.
 */
@Composable
fun buildAnnotatedMessage(entryString: String, linkText: String?, link: String?): AnnotatedString {
    return buildAnnotatedString {
        // A trailing space is always appended, even when no caption follows. For example, with
        // "Error." and caption "CTA" the text becomes "Error. CTA", and the annotation covers
        // offsets 7 to 10.
        append(entryString + " ")
        val urlCaption = linkText
        // Both values must be non-null. If either is null, the result is just the message plus its
        // space, with no annotation.
        if (link != null && urlCaption != null) {
            // The annotation opened here spans exactly the characters appended before pop(). The
            // "link" tag must match the tag the click handlers query.
            pushStringAnnotation(tag = "link", annotation = link)
            withStyle(
                style = ThemeHolder.currentTypography().w400SpanStyle.copy(
                    color = LocalTWTheme.current.currentColours.textColors.primary,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(urlCaption)
            }
            // pop() closes the annotation so that nothing appended later would be tagged as part
            // of the link.
            pop()
        }
    }
}


/**
 * Previews the error bar with a plain sub-message and no link on either line.
 */
@Preview
@Composable
fun TWNoticeBarSubWarning() {
    TWNoticeBar(
        modifier = Modifier.fillMaxWidth(1f),
        noticeBarType = NoticeBarType.ERROR,
        warningMessage = "This is an example of an error message.",
        linkText = null,
        onLinkClick = null,
        warningSubMessage = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                "incididunt ut labore et dolore magna aliqua.",
        sublinkText = null,
        sublink = null,
    )
}

/**
 * Previews a sub-message link with no link on the main message. Only the sub caption is tagged
 * with a URL.
 */
@Preview
@Composable
fun TWNoticeBarSubWarningWithLinkWithoutWarningLink() {
    TWNoticeBar(
        modifier = Modifier.fillMaxWidth(1f),
        noticeBarType = NoticeBarType.ERROR,
        warningMessage = "This is an example of an error message.",
        linkText = null,
        onLinkClick = null,
        warningSubMessage = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                "incididunt ut labore et dolore magna aliqua.",
        sublinkText = "CTA Text",
        sublink = "https://www.google.com",
    )
}

/**
 * Previews captions on both lines. With onLinkClick null, the main caption carries the empty link
 * built above, while only the sub caption has a URL.
 */
@Preview
@Composable
fun TWNoticeBarSubWarningWithLink() {
    TWNoticeBar(
        modifier = Modifier.fillMaxWidth(1f),
        noticeBarType = NoticeBarType.ERROR,
        warningMessage = "This is an example of an error message.",
        linkText = "CTA Text",
        onLinkClick = null,
        warningSubMessage = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                "incididunt ut labore et dolore magna aliqua.",
        sublinkText = "CTA Text",
        sublink = "https://www.google.com",
    )
}

/**
 * Previews the simplest bar: a single error message with no sub-message and no link.
 */
@Preview
@Composable
fun TWNoticeBarWarning() {
    TWNoticeBar(
        modifier = Modifier.fillMaxWidth(1f),
        noticeBarType = NoticeBarType.ERROR,
        warningMessage = "This is an example of an error message.",
        linkText = null,
        onLinkClick = null,
        warningSubMessage = null,
        sublinkText = null,
        sublink = null,
    )
}

/**
 * Previews a main link caption without a sub-message. With onLinkClick null, a tap on the caption
 * uses the intent path.
 */
@Preview
@Composable
fun TWNoticeBarWarningWithLink() {
    TWNoticeBar(
        modifier = Modifier.fillMaxWidth(1f),
        noticeBarType = NoticeBarType.ERROR,
        warningMessage = "This is an example of an error message.",
        linkText = "CTA Text",
        onLinkClick = null,
        warningSubMessage = null,
        sublinkText = null,
        sublink = null,
    )
}
