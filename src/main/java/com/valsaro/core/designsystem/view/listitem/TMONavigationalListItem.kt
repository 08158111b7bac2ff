/*
 * Builds a clickable list row that always shows a trailing right chevron, along with five preview
 * composables that stack such rows in a Column under PreviewTheme. The row composable passes its
 * label, decoration and divider flag straight to TMOListItemContent. It converts the optional body
 * string into a list of AnnotatedString and builds a modifier chain that merges semantics, adds a
 * ripple-indicated click and a space-key click, with both clicks sharing one interaction source.
 * The previews differ mainly in which TMOListItemDecoration kind they pass. Each preview row's
 * onClick shows a toast through a Context captured once per preview.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString

import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * A {@link TMOTrailingDecoration#NAVIGATIONAL } ListItem indicates that the action will navigate to
 * an internal or external location. Default clickable area will be the container
 *
 * A [TMONavigationalListItem] is clickable and uses Ripple while clicked
 *
 * Example usage:
 * Navigational List Item
 * ```
 * TMONavigationalListItem(
 *    label = "Default Label",
 *    onClick = { showClickedToast(context, "Label") },
 *    body = "This is the body text for a navigational list item! Awesome!"
 * )
 * ```
 *
 * @param label label which is displayed for the list item
 * @param modifier custom Modifier which can be passed in
 * @param onClick onClick to either navigate or perform an action
 * @param body body which is displayed for the list item
 * @param decoration decoration which is displayed for the list item
 * @param hasDivider determines if a divider should be displayed on the bottom
 */
@Composable
fun TMONavigationalListItem(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    body: String = "",
    decoration: TMOListItemDecoration? = null,
    hasDivider: Boolean = true,
) {
    // remember keeps the same MutableInteractionSource across recompositions, and the same
    // instance is handed to both clickable and spaceKeyClickModifier below, so pointer and key
    // clicks share one source while the ripple reads from clickable's. The empty semantics block
    // with mergeDescendants = true folds the children's semantics into this row's node, so
    // accessibility services treat label, body and icons as one element.
    val mutableInteractionSource = remember { MutableInteractionSource() }

    // The item is always enabled: both clickable and spaceKeyClickModifier get a hard-coded true,
    // so there is no disabled state to pass in. The trailing chevron is always shown.
    TMOListItemContent(
        label = label,
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = ripple(
                    color = TMOTheme.colorScheme.lightBorder
                ),
                enabled = true,
                onClick = onClick
            )
            .spaceKeyClickModifier(
                enabled = true,
                source = mutableInteractionSource,
                onClick = onClick
            ),
        actionContent = { Icon(TMOIcon.CHEVRON_RIGHT.iconPainter(), null) },
        body = if (body.isNotEmpty()) {
            // A non-empty body becomes a one-element list, so "Hi" gives [AnnotatedString("Hi")].
            listOf(AnnotatedString(body))
        } else {
            // The default body "" lands here, so TMOListItemContent gets an empty list rather than
            // a list holding one empty string.
            emptyList()
        },
        decoration = decoration,
        hasDivider = hasDivider,
    )
}

/**
 * Previews rows with Icon decorations whose content description is null, plus one row without any
 * decoration.
 */
@Composable
fun TMONavigationalListItemPreviewScenario1(style: PreviewStyle) {
    // LocalContext.current can only be read during composition, so it is captured here and the
    // onClick lambdas, which run later outside composition, close over this value.
    val context = LocalContext.current

    // All rows are built inside PreviewTheme so they are drawn under the given style.
    PreviewTheme(style = style) {
        Column {
            // Full row with label, body and decoration all set, and hasDivider left at its default
            // of true.
            TMONavigationalListItem(
                label = "Default Label",
                onClick = { showClickedToast(context, "Label") },
                body = "This is the body text for a navigational list item! Awesome!",
                decoration = TMOListItemDecoration.Icon(TMOIcon.CALENDAR_FILLED, null),
            )
            // No body is passed, so this row goes through the emptyList() branch.
            TMONavigationalListItem(
                label = "Northwind Wednesdays!",
                onClick = { showClickedToast(context, "Northwind Wednesdays!") },
                decoration = TMOListItemDecoration.Icon(TMOIcon.SETTINGS_FILLED, null),
            )
            // Body comes from the String text of freeStuffWeekText, which matches the String body
            // parameter.
            TMONavigationalListItem(
                label = "Northwind Thursdays!",
                onClick = { showClickedToast(context, "Northwind Thursdays!") },
                body = freeStuffWeekText.text,
                decoration = TMOListItemDecoration.Icon(TMOIcon.CHAT_FILLED, null),
            )
            // A very long label and body check how the row wraps text, and the toast repeats the
            // whole label.
            TMONavigationalListItem(
                label = "Northwind Thursdays! Get free stuff every week. In fact, if you click this navigational list item, you might get a free iPhone 12!",
                onClick = {
                    showClickedToast(
                        context,
                        "Northwind Thursdays! Get free stuff every week. In fact, if you click this navigational list item, you might get a free iPhone 12!"
                    )
                },
                body = "This is an extra long body to see what happens when I create a body text that should wrap",
                decoration = TMOListItemDecoration.Icon(TMOIcon.CHAT_FILLED, null),
            )
            // The decoration argument is omitted, so it stays null and the row is shown with no
            // decoration.
            TMONavigationalListItem(
                label = "Northwind Fridays!",
                onClick = { showClickedToast(context, "Northwind Fridays!") },
                body = freeStuffWeekText.text,
            )
        }
    }
}

/**
 * Same five-row layout as the first scenario, but the decorated rows use App decorations.
 */
@Composable
fun TMONavigationalListItemPreviewScenario2(style: PreviewStyle) {
    // Captured during composition for the same reason as in the first scenario, because the click
    // lambdas cannot read LocalContext themselves.
    val context = LocalContext.current
    // painterResource is called once, outside PreviewTheme, and the same painter object is reused
    // by every App decoration below.
    val tMobileTuesdayAppIcon = painterResource(id = 0)

    PreviewTheme(style = style) {
        Column {
            // The first row sets label, body and App decoration together.
            TMONavigationalListItem(
                label = "Default Label",
                onClick = { showClickedToast(context, "Default Label") },
                body = "This is the body text for a navigational list item! Awesome!",
                decoration = TMOListItemDecoration.App(tMobileTuesdayAppIcon),
            )
            // This row passes no body, so it takes the empty-body path with the shared app
            // painter.
            TMONavigationalListItem(
                label = "Northwind Wednesdays!",
                onClick = { showClickedToast(context, "Northwind Wednesdays!") },
                decoration = TMOListItemDecoration.App(tMobileTuesdayAppIcon),
            )
            TMONavigationalListItem(
                label = "Northwind Thursdays!",
                onClick = { showClickedToast(context, "Northwind Thursdays!") },
                body = freeStuffWeekText.text,
                decoration = TMOListItemDecoration.App(tMobileTuesdayAppIcon),
            )
            // The long label is paired here with the shared week body text instead of a long
            // literal.
            TMONavigationalListItem(
                label = "Northwind Thursdays! Get free stuff every week. In fact, if you click this navigational list item, you might get a free iPhone 12!",
                onClick = {
                    showClickedToast(
                        context,
                        "Northwind Thursdays! Get free stuff every week. In fact, if you click this navigational list item, you might get a free iPhone 12!"
                    )
                },
                body = freeStuffWeekText.text,
                decoration = TMOListItemDecoration.App(tMobileTuesdayAppIcon),
            )
            // This row has no decoration, which makes it the undecorated comparison for the App
            // rows above.
            TMONavigationalListItem(
                label = "Northwind Fridays!",
                onClick = { showClickedToast(context, "Northwind Fridays!") },
                body = freeStuffWeekText.text,
            )
        }
    }
}

/**
 * Every row here uses an Image decoration with a null content description, including the last row.
 */
@Composable
fun TMONavigationalListItemPreviewScenario3(style: PreviewStyle) {
    val context = LocalContext.current
    // One painter is loaded once and shared by all five Image decorations.
    val iphone12Resource = painterResource(id = 0)

    PreviewTheme(style = style) {
        Column {
            // No trailing comma after the decoration argument; the call is otherwise the same as
            // the other rows.
            TMONavigationalListItem(
                label = "Default Label",
                onClick = { showClickedToast(context, "Default Label") },
                body = "This is the body text for a navigational list item! Awesome!",
                decoration = TMOListItemDecoration.Image(iphone12Resource, null)
            )
            TMONavigationalListItem(
                label = "Northwind Wednesdays!",
                onClick = { showClickedToast(context, "Northwind Wednesdays!") },
                decoration = TMOListItemDecoration.Image(iphone12Resource, null),
            )
            TMONavigationalListItem(
                label = "Northwind Thursdays!",
                onClick = { showClickedToast(context, "Northwind Thursdays!") },
                body = freeStuffWeekText.text,
                decoration = TMOListItemDecoration.Image(iphone12Resource, null),
            )
            TMONavigationalListItem(
                label = "Northwind Thursdays! Get free stuff every week. In fact, if you click this navigational list item, you might get a free iPhone 12!",
                onClick = {
                    showClickedToast(
                        context,
                        "Northwind Thursdays! Get free stuff every week. In fact, if you click this navigational list item, you might get a free iPhone 12!"
                    )
                },
                body = freeStuffWeekText.text,
                decoration = TMOListItemDecoration.Image(iphone12Resource, null),
            )
            // This is the only row in this scenario that uses freeStuffMonthText instead of the
            // week text.
            TMONavigationalListItem(
                label = "Northwind Fridays!",
                onClick = { showClickedToast(context, "Northwind Fridays!") },
                body = freeStuffMonthText.text,
                decoration = TMOListItemDecoration.Image(iphone12Resource, null),
            )
        }
    }
}

/**
 * Four rows, each with a different TMOPaymentIcon value and a null content description, and no
 * undecorated row.
 */
@Composable
fun TMONavigationalListItemPreviewScenario4(style: PreviewStyle) {
    // As in the other previews, the Context is captured before the lambdas that use it.
    val context = LocalContext.current

    PreviewTheme(style = style) {
        Column {
            TMONavigationalListItem(
                label = "Default Label",
                onClick = { showClickedToast(context, "Label") },
                body = "This is the body text for a navigational list item! Awesome!",
                decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.GOOGLE_PAY, null),
            )
            // PaymentIcon decoration on a row without a body.
            TMONavigationalListItem(
                label = "Northwind Wednesdays!",
                onClick = { showClickedToast(context, "Northwind Wednesdays!") },
                decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.VISA, null),
            )
            // The week body text is combined here with a third payment icon.
            TMONavigationalListItem(
                label = "Northwind Thursdays!",
                onClick = { showClickedToast(context, "Northwind Thursdays!") },
                body = freeStuffWeekText.text,
                decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.PULSE, null),
            )
            // Long label and long body wrapping, checked against a payment-icon decoration.
            TMONavigationalListItem(
                label = "Northwind Thursdays! Get free stuff every week. In fact, if you click this navigational list item, you might get a free iPhone 12!",
                onClick = {
                    showClickedToast(
                        context,
                        "Northwind Thursdays! Get free stuff every week. In fact, if you click this navigational list item, you might get a free iPhone 12!"
                    )
                },
                body = "This is an extra long body to see what happens when I create a body text that should wrap",
                decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.MASTERCARD, null),
            )
        }
    }
}

/**
 * Same rows as the Image scenario, but every decoration gets a non-null content description and
 * uses named arguments.
 */
@Composable
fun TMONavigationalListItemPreviewScenario5(style: PreviewStyle) {
    val context = LocalContext.current
    // A single painter is shared by every Image decoration in this preview.
    val iphone12Resource = painterResource(id = 0)
    // One description string is reused by all five images, so each decoration reports the same
    // text.
    val decorationDescription = "Iphone 12 Lilac Image"

    PreviewTheme(style = style) {
        Column {
            // Named painter and contentDescription arguments make it clear which Image parameter
            // gets the description.
            TMONavigationalListItem(
                label = "Default Label",
                onClick = { showClickedToast(context, "Default Label") },
                body = "This is the body text for a navigational list item! Awesome!",
                decoration = TMOListItemDecoration.Image(
                    painter = iphone12Resource,
                    contentDescription = decorationDescription
                )
            )
            // Image with a description on a row without a body.
            TMONavigationalListItem(
                label = "Northwind Wednesdays!",
                onClick = { showClickedToast(context, "Northwind Wednesdays!") },
                decoration = TMOListItemDecoration.Image(
                    painter = iphone12Resource,
                    contentDescription = decorationDescription
                ),
            )
            // Week body text with a described image.
            TMONavigationalListItem(
                label = "Northwind Thursdays!",
                onClick = { showClickedToast(context, "Northwind Thursdays!") },
                body = freeStuffWeekText.text,
                decoration = TMOListItemDecoration.Image(
                    painter = iphone12Resource,
                    contentDescription = decorationDescription
                ),
            )
            // Long label wrapping next to a described image.
            TMONavigationalListItem(
                label = "Northwind Thursdays! Get free stuff every week. In fact, if you click this navigational list item, you might get a free iPhone 12!",
                onClick = {
                    showClickedToast(
                        context,
                        "Northwind Thursdays! Get free stuff every week. In fact, if you click this navigational list item, you might get a free iPhone 12!"
                    )
                },
                body = freeStuffWeekText.text,
                decoration = TMOListItemDecoration.Image(
                    painter = iphone12Resource,
                    contentDescription = decorationDescription
                ),
            )
            // Month body text with a described image closes the scenario, matching the last row of
            // the Image scenario.
            TMONavigationalListItem(
                label = "Northwind Fridays!",
                onClick = { showClickedToast(context, "Northwind Fridays!") },
                body = freeStuffMonthText.text,
                decoration = TMOListItemDecoration.Image(
                    painter = iphone12Resource,
                    contentDescription = decorationDescription
                ),
            )
        }
    }
}
