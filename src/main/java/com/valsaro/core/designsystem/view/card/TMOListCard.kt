/*
 * Lays out a card whose column stacks, top to bottom, an optional eyebrow line, a header marked as
 * an accessibility heading, optional body text and caller-supplied content inside a padded
 * TMOCard. Preview composables exercise it with link, navigational, plain and toggle list items,
 * each wrapped in PreviewTheme with the given PreviewStyle. Their click handlers only show a toast
 * through showClickedToast. TMOListCard keeps no state; only the toggle preview holds remembered
 * flags, which its items read and write back.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink
import com.valsaro.core.designsystem.view.listitem.TMOLinkListItem
import com.valsaro.core.designsystem.view.listitem.TMOListItemDecoration
import com.valsaro.core.designsystem.view.listitem.TMONavigationalListItem
import com.valsaro.core.designsystem.view.listitem.TMOPlainListItem
import com.valsaro.core.designsystem.view.listitem.TMOToggleListItem

/**
 * List Card style. Can be used as a root composable that holds other list item content (this module
 * provides some already). Has an optional "eyebrow" text, header text, and optional body text, on top of the
 * list item content that is provided.
 */
@Composable
fun TMOListCard(header: String, modifier: Modifier = Modifier, eyebrow: String? = null, body: String? = null, content: @Composable ColumnScope.() -> Unit) {
    // Horizontal and vertical inner padding come from separate spacing-scheme values, so the two
    // sides can be tuned independently through the theme.
    TMOCard(modifier, PaddingValues(horizontal = TMOTheme.spacingScheme.cardHorizontal, vertical = TMOTheme.spacingScheme.cardVertical)) {
        Column(verticalArrangement = Arrangement.Top) {
            // Only a null eyebrow drops this Text, so with no eyebrow the header becomes the first
            // row and no space is reserved above it.
            if (eyebrow != null) {
                Text(
                    eyebrow,
                    color = TMOTheme.colorScheme.text.secondary,
                    style = TMOTheme.typeScheme.body
                )
            }
            // The header is always rendered, and the heading semantics let accessibility services
            // jump between cards by heading.
            Text(
                header,
                color = TMOTheme.colorScheme.text.primary,
                style = TMOTheme.typeScheme.headline,
                modifier = Modifier.semantics{heading()},
            )
            // The bodyTop gap is applied only inside this branch, so a card without body text gets
            // no extra space between header and content.
            if (body != null) {
                Text(
                    body,
                    modifier = Modifier.padding(top = TMOTheme.spacingScheme.bodyTop),
                    color = TMOTheme.colorScheme.text.primary,
                    style = TMOTheme.typeScheme.body
                )
            }

            // Caller content goes in its own Column with contentTop padding, so that gap appears
            // whether or not eyebrow and body are present.
            Column(
                modifier = Modifier.padding(top = TMOTheme.spacingScheme.contentTop),
            ) {
                // The content lambda's ColumnScope receiver is this inner Column, so items emitted
                // by the caller stack vertically under the header block.
                content()
            }
        }
    }
}

@Composable
fun TMOCardListLinkListPreview(style: PreviewStyle) {
    // The context is read here, outside the item lambdas, because the click callbacks run later
    // and need it to show the toast.
    val context = LocalContext.current
    // The painter is resolved once and shared by all three items rather than loaded per item.
    val appIcon = painterResource(R.drawable.app_icon)
    PreviewTheme(style = style) {
        TMOListCard("Account & Billing") {
            TMOLinkListItem(
                "Username",
                "Edit",
                { showClickedToast(context, "Edit") },
                decoration = TMOListItemDecoration.App(appIcon)
            )
            TMOLinkListItem(
                "Phone Number",
                "Edit",
                { showClickedToast(context, "Edit") },
                body = listOf(AnnotatedString("Format should be xxx-xxx-xxxx.")),
                decoration = TMOListItemDecoration.App(appIcon)
            )
            // The last item passes hasDivider = false so no divider line is drawn below the final
            // row of the card.
            TMOLinkListItem(
                "Check or update your password here",
                "Edit",
                { showClickedToast(context, "Edit") },
                body = listOf(buildAnnotatedString {
                    append("Make sure your password is unique and secure. For example, \"password\" is not a secure password. ")
                    // The inline link is appended into the same AnnotatedString as the surrounding
                    // plain text, so it flows within the body sentence.
                    appendTMOInlineLink("Click here", "https://example.com/")
                    append(" to learn more.")
                }),
                decoration = TMOListItemDecoration.App(appIcon),
                hasDivider = false
            )
        }
    }
}

@Composable
fun TMOCardListNavigationalListPreview(style: PreviewStyle) {
    val context = LocalContext.current
    val iphone15 = painterResource(R.drawable.iphone_15)
    PreviewTheme(style = style) {
        TMOListCard(
            header = "Magenta Max",
            eyebrow = "Plan Details",
            body = "Get ready to go Magenta Max because once you do, everything else is just a step down."
        ) {
            // With contentDescription = null, the image decoration is given no spoken description
            // of its own.
            TMONavigationalListItem(
                "Iphone 15",
                decoration = TMOListItemDecoration.Image(
                    iphone15,
                    contentDescription = null
                ),
                onClick = { showClickedToast(context, "Iphone 15") })
            TMONavigationalListItem(
                "Iphone 15",
                body = "The best iPhone ever made.",
                decoration = TMOListItemDecoration.Image(
                    iphone15,
                    contentDescription = null
                ),
                onClick = { showClickedToast(context, "The best Iphone 15") })
            // The long label and body show how a navigational item handles wrapping text;
            // hasDivider = false again ends the list without a trailing divider.
            TMONavigationalListItem(
                "The Sasquatch's very own personal Iphone 15",
                body = "The Sasquatch has used this personally when wandering the Rocky Mountains, enjoying the best coverage in North America.",
                decoration = TMOListItemDecoration.Image(
                    iphone15,
                    contentDescription = null
                ),
                hasDivider = false,
                onClick = { showClickedToast(context, "Sasquatch's Iphone 15") })
        }
    }
}

/**
 * The card is stored as a ColumnScope lambda value so it can be handed straight to PreviewTheme as
 * its content; the receiver itself goes unused by the call inside.
 */
private val listCardPreview2: @Composable ColumnScope.() -> Unit = {
    TMOListCard("Magenta Max", eyebrow = "Plan Details") {
        TMOPlainListItem(label = "High quality content streaming")
        TMOPlainListItem(label = "Unlimited high speed data standard")
        TMOPlainListItem(label = "Unlimited talk and text")
    }
}

@Composable
fun TMOCardListPlainListPreview(style: PreviewStyle) {
    // No context or state is needed here, since plain items take only a label and have no click
    // handlers.
    PreviewTheme(style = style, content = listCardPreview2)
}

@Composable
fun TMOCardListToggleListPreview(style: PreviewStyle) {
    // Each toggle keeps its own remembered flag, starting true, false, false, so the three
    // switches preview both checked and unchecked looks and survive recomposition.
    var checkedState1 by remember { mutableStateOf(true) }
    var checkedState2 by remember { mutableStateOf(false) }
    var checkedState3 by remember { mutableStateOf(false) }

    // The bottom padding reuses the contentTop spacing value to leave room under the card inside
    // the preview.
    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(bottom = TMOTheme.spacingScheme.contentTop))
    {
        TMOListCard(
            header = "Magenta Max",
            eyebrow = "Plan Details") {
            TMOToggleListItem(
                label = "Dark Mode",
                checked = checkedState1,
                onCheckedChange = { checkedState1 = it } )
            TMOToggleListItem(
                label = "Invert Colors",
                body = listOf(AnnotatedString("Invert the colors of your device.")),
                checked = checkedState2,
                onCheckedChange = { checkedState2 = it } )
            // As the final item it sets hasDivider = false, and its body mixes plain text with an
            // inline link in one AnnotatedString.
            TMOToggleListItem(
                label = "Airplane Mode",
                body = listOf(buildAnnotatedString {
                    append("Airplane mode disables all wireless communication on your device. ")
                    appendTMOInlineLink("Learn more", "https://example.com/")
                }),
                checked = checkedState3,
                onCheckedChange = { checkedState3 = it },
                hasDivider = false )
        }
    }
}
