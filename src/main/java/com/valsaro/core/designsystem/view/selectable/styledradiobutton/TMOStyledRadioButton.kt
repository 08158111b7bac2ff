/*
 * Renders a card-style radio option inside a TMOStyledRadioGroupScope: a radio indicator, an
 * optional payment-icon or image decoration, a column of label, description and status, and an
 * optional trailing accessory that is price text, a text button or an icon button. contentColors
 * picks one colour set from the enabled and pressed flags, and the row's pressed state drives both
 * those colours and the radio icon. The row's selectable modifier and its space-key modifier share
 * one interaction source and call the same onClick. The Button accessory has its own source, so
 * its focus and press stay apart from the row's. The preview helpers turn preview enum values into
 * sample strings, statuses, decorations and accessories and pass them through the same composable.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.media.contentDescription
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.media.paymentIconPainter
import com.valsaro.core.designsystem.preview.PreviewStringType
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOIconButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonContentRow
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioButtonIcon
import com.valsaro.core.designsystem.view.text.TMOLeadingIconText

/**
 * Sample status with no icon, so the composable takes its plain caption Text branch.
 */
private val singleLineStatus = TMOStyledRadioGroupStatus("In stock")

/**
 * Long text used to show how the status caption wraps under the label and description.
 */
private val multiLineStatus = TMOStyledRadioGroupStatus("Low stock at your favourite location in the city near you")

/**
 * Giving an icon makes the composable draw the status through TMOLeadingIconText instead of a
 * plain Text.
 */
private val singleLineStatusWithIcon = TMOStyledRadioGroupStatus("In stock", TMOIcon.FPO_ICON)

/**
 * The third argument becomes the status's contentDescription, which the composable passes on as
 * iconContentDescription.
 */
private val multiLineStatusWithIcon = TMOStyledRadioGroupStatus(
    "Low stock at your favourite location in the city near you",
    TMOIcon.WARNING_FILLED,
    "Warning"
)

/**
 * Draws one option whose selection is owned by the caller: `selected` only changes the border
 * width and colour and the radio icon, and nothing here toggles it, so onClick must update the
 * caller's state. Taps and the space key both call onClick. enabled = false turns off both the row
 * and the Button accessory clicks and switches to the disabled colour set. Optional parts that are
 * null are simply left out of the layout.
 */
@Composable
fun TMOStyledRadioGroupScope.TMOStyledRadioButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    description: String? = null,
    status: TMOStyledRadioGroupStatus? = null,
    decoration: TMOStyledRadioGroupDecoration? = null,
    accessory: TMOStyledRadioGroupAccessory? = null,
    semanticsLabel: String? = null,
    enabled: Boolean = true
) {

    // Shared by selectable and spaceKeyClickModifier, so a press from either source shows up in
    // isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    // Kept separate so focusing or pressing the Button accessory does not mark the whole row as
    // pressed; its focus state drives tmoNativeFocusBackground below.
    val accessoryInteractionSource = remember { MutableInteractionSource() }
    val accessoryInteractionFocus = accessoryInteractionSource.collectIsFocusedAsState()
    // Reading .value during composition makes this composable recompose when the press state
    // changes, which re-picks the colours.
    val isPressed = interactionSource.collectIsPressedAsState().value
    // For example, enabled = true with isPressed = true returns the pressed set; enabled = false
    // returns the disabled set whatever isPressed is.
    val colors: TMOStyledRadioButtonContentColors = contentColors(enabled, isPressed)

    // height(IntrinsicSize.Min) gives the row the height of its tallest child, so the children
    // using fillMaxHeight stretch to the full card height. The empty merging semantics block lets
    // the option be read as one node, and the selected state shows as a 2dp border versus 1dp.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .width(IntrinsicSize.Min)
            .height(IntrinsicSize.Min)
            .semantics(mergeDescendants = true) {
            }
            .minimumInteractiveComponentSize()
            .background(color = colors.background, shape = RoundedCornerShape(4.dp))
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) colors.selectedBorder else colors.unselectedBorder,
                shape = RoundedCornerShape(4.dp)
            )
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = ripple(
                    color = TMOTheme.colorScheme.ripple
                ),
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick
            )
            .spaceKeyClickModifier(enabled, interactionSource, onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Takes weight 0.75 against the Button accessory's 0.25, a 3:1 split of the leftover
        // width. When there is no Button accessory it is the only weighted child and takes all the
        // leftover width.
        Row(
            modifier = Modifier
                .weight(0.75f, fill = true)
                .fillMaxHeight()
                .padding(TMOTheme.spacingScheme.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Same 3:1 split, here against the Text accessory box. When that box is absent, this
            // row takes all the width inside the padding.
            Row(
                modifier = Modifier.weight(0.75f, fill = true),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Gets isPressed so the radio indicator shows the same pressed look as the row.
                TMORadioButtonIcon(
                    selected = selected,
                    enabled = enabled,
                    isPressed = isPressed
                )

                // An Image decoration sits only extraSmall from the radio icon, and the text
                // column after it uses large padding. Payment icons get medium on both sides.
                decoration?.let { deco ->
                    Box(
                        modifier = Modifier
                            .padding(
                                start = if (deco is TMOStyledRadioGroupDecoration.Image) {
                                    // Image decorations start closer to the radio icon than
                                    // payment icons.
                                    TMOTheme.spacingScheme.extraSmall
                                } else {
                                    // Used for PaymentIcon decorations.
                                    TMOTheme.spacingScheme.medium
                                }
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Only the two decoration kinds below are drawn; each has a fixed size, so
                        // text alignment does not depend on the asset's own size.
                        when (deco) {
                            is TMOStyledRadioGroupDecoration.PaymentIcon -> {
                                // active follows enabled, so a disabled row gets the inactive
                                // payment painter; it is drawn at a fixed 40x24dp.
                                Image(
                                    painter = paymentIconPainter(
                                        paymentIcon = deco.paymentIcon,
                                        active = enabled
                                    ),
                                    contentDescription = deco.paymentIcon.contentDescription(),
                                    modifier = Modifier.size(40.dp, 24.dp)
                                )
                            }

                            is TMOStyledRadioGroupDecoration.Image -> {
                                // Drawn at 64dp square; a null contentDescription, as in the IMAGE
                                // preview, leaves the image unannounced.
                                Image(
                                    painter = deco.painter,
                                    contentDescription = deco.contentDescription,
                                    modifier = Modifier.size(64.dp)
                                )
                            }
                        }
                    }
                }

                // Start padding is large after an Image decoration and medium otherwise, including
                // when there is no decoration.
                Column(
                    modifier = Modifier.padding(
                        start = if (decoration is TMOStyledRadioGroupDecoration.Image) {
                            // Used only when the decoration is an Image.
                            TMOTheme.spacingScheme.large
                        } else {
                            // Used for payment icons and when there is no decoration.
                            TMOTheme.spacingScheme.medium
                        }
                    ),
                    verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.extraSmall),
                    horizontalAlignment = Alignment.Start
                ) {
                    // semanticsLabel, when given, replaces the spoken label while the visible text
                    // stays `label`. mergeDescendants = false keeps this node from forming its own
                    // boundary, so it folds into the row's merged node.
                    Text(
                        text = label,
                        modifier = Modifier.semantics(
                            mergeDescendants = false,
                            properties = {
                                contentDescription = semanticsLabel ?: label
                            }
                        ),
                        color = colors.titleText,
                        style = TMOTheme.typeScheme.bodyBold
                    )
                    // A null description adds no Text at all, so no empty line or extra spacedBy
                    // gap appears.
                    description?.let {
                        Text(
                            text = it,
                            modifier = Modifier,
                            color = colors.bodyText,
                            style = TMOTheme.typeScheme.body
                        )
                    }

                    // A null status leaves out the whole status line; a non-null one picks the
                    // icon or plain form by whether status.icon is null.
                    status?.let { status ->
                        if (status.icon != null) {
                            // The icon slot is 16dp tall and 16dp plus extraSmall wide. The Icon
                            // itself has no description; the status's own contentDescription goes
                            // to iconContentDescription. When enabled, statusIcon is
                            // Color.Unspecified, which makes Icon draw with no tint, so the icon
                            // keeps its own colours; only the disabled set supplies a tint.
                            TMOLeadingIconText(
                                icon = {
                                    Icon(
                                        painter = iconPainter(status.icon),
                                        contentDescription = null,
                                        tint = colors.statusIcon
                                    )
                                },
                                iconSize = DpSize(16.dp + TMOTheme.spacingScheme.extraSmall, 16.dp),
                                text = status.text,
                                modifier = Modifier,
                                iconContentDescription = status.contentDescription,
                                color = colors.statusText,
                                style = TMOTheme.typeScheme.caption
                            )
                        } else {
                            // Status without an icon: the same caption style and colour as the
                            // icon form.
                            Text(
                                text = status.text,
                                modifier = Modifier,
                                color = colors.statusText,
                                style = TMOTheme.typeScheme.caption
                            )
                        }
                    }
                }
            }

            // The Text accessory sits inside the padded content row, so it shares the row's
            // padding, unlike the Button accessory.
            if (accessory is TMOStyledRadioGroupAccessory.Text) {
                // Weight 0.25 against the text row's 0.75, so the price column gets a quarter of
                // the width inside the padding.
                Box(
                    modifier = Modifier
                        .padding(start = TMOTheme.spacingScheme.medium)
                        .weight(0.25f, fill = true),
                    contentAlignment = Alignment.Center
                ) {
                    // Right-aligned so the price and its note line up at the card's trailing edge.
                    Column(
                        horizontalAlignment = Alignment.End,
                        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small)
                    ) {
                        // A null priceLabel shows as an empty string, so a Text is still laid out
                        // in the heading slot, as in the LABEL_ONLY preview.
                        Text(
                            text = (accessory as TMOStyledRadioGroupAccessory.Text).priceLabel.orEmpty(),
                            color = colors.bodyText,
                            style = TMOTheme.typeScheme.heading,
                            textAlign = TextAlign.End
                        )
                        (accessory as TMOStyledRadioGroupAccessory.Text).text?.let {
                            // The second line appears only when the accessory's text is non-null.
                            Text(
                                text = it,
                                color = colors.titleText,
                                style = TMOTheme.typeScheme.overline,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                }
            }
        }

        // The Button accessory is placed directly in the outer row, outside the padded content
        // row. It takes weight 0.25 and fillMaxHeight, so its focus background covers the full
        // card height at the trailing edge.
        if (accessory is TMOStyledRadioGroupAccessory.Button) {
            // Click and space-key handling use accessoryInteractionSource. indication = null means
            // no ripple is drawn here, and a null onClick makes activation do nothing.
            // trailingText becomes the accessibility click label.
            Box(
                modifier = Modifier
                    .semantics {
                        // Gives the accessory its own Button role and label, so it is announced
                        // apart from the radio option.
                        role = Role.Button
                        contentDescription = (accessory as TMOStyledRadioGroupAccessory.Button).label
                    }
                    .minimumInteractiveComponentSize()
                    .tmoNativeFocusBackground(isChecked(accessoryInteractionFocus))
                    .then(
                        Modifier.clickable(
                            interactionSource = accessoryInteractionSource,
                            indication = null,
                            enabled = enabled,
                            onClickLabel = (accessory as TMOStyledRadioGroupAccessory.Button).trailingText,
                        ) {
                            (accessory as TMOStyledRadioGroupAccessory.Button).onClick?.invoke()
                        }
                    )
                    .spaceKeyClickModifier(
                        enabled,
                        accessoryInteractionSource
                    ) {
                        (accessory as TMOStyledRadioGroupAccessory.Button).onClick?.invoke()
                    }
                    .fillMaxHeight()
                    .padding(
                        top = TMOTheme.spacingScheme.extraSmall,
                        end = TMOTheme.spacingScheme.extraSmall,
                        bottom = TMOTheme.spacingScheme.extraSmall
                    )
                    .weight(0.25f, fill = true),
                contentAlignment = Alignment.Center
            ) {
                // Child semantics are cleared so the label is not announced a second time under
                // the Box's contentDescription. Passing the accessory's interaction source lets
                // the content show that source's interaction state.
                TMOTertiaryButtonContentRow(
                    (accessory as TMOStyledRadioGroupAccessory.Button).label,
                    accessoryInteractionSource,
                    Modifier.clearAndSetSemantics { },
                    null,
                    size = TMOTertiaryButtonSize.SMALL
                )

            }
        } else {
            // The IconButton has no weight, so it is measured first and the weighted content row
            // takes whatever width is left.
            if (accessory is TMOStyledRadioGroupAccessory.IconButton) {
                TMOIconButton(
                    icon = (accessory as TMOStyledRadioGroupAccessory.IconButton).icon,
                    onClick = (accessory as TMOStyledRadioGroupAccessory.IconButton).onClick,
                    contentDescription = (accessory as TMOStyledRadioGroupAccessory.IconButton).label,
                    modifier = Modifier
                        .padding(end = TMOTheme.spacingScheme.small),
                    onClickLabel = (accessory as TMOStyledRadioGroupAccessory.IconButton).trailingText
                )
            }
        }
    }
}

/**
 * Returns one of three colour sets. The pressed set is used only when enabled, and a disabled row
 * ignores isPressed. The default and pressed sets use the same body and status text colours, so
 * only the background, borders and title change on press.
 */
@Composable
internal fun contentColors(
    enabled: Boolean,
    isPressed: Boolean
): TMOStyledRadioButtonContentColors = if (enabled) {
    // Pressed colours while enabled.
    if (isPressed) {
        TMOStyledRadioButtonContentColors(
            background = TMOTheme.colorScheme.selectionControl.pressedBackground,
            selectedBorder = TMOTheme.colorScheme.selectionControl.pressedSelectedBorder,
            unselectedBorder = TMOTheme.colorScheme.selectionControl.pressedUnselectedBorder,
            titleText = TMOTheme.colorScheme.foreground.selectionTitlePressed,
            bodyText = TMOTheme.colorScheme.text.secondary,
            statusText = TMOTheme.colorScheme.text.tertiary,
            statusIcon = Color.Unspecified
        )
    } else {
        // Enabled colours at rest.
        TMOStyledRadioButtonContentColors(
            background = TMOTheme.colorScheme.selectionControl.background,
            selectedBorder = TMOTheme.colorScheme.selectionControl.selectedBorder,
            unselectedBorder = TMOTheme.colorScheme.selectionControl.unselectedBorder,
            titleText = TMOTheme.colorScheme.foreground.selectionTitle,
            bodyText = TMOTheme.colorScheme.text.secondary,
            statusText = TMOTheme.colorScheme.text.tertiary,
            statusIcon = Color.Unspecified
        )
    }
} else {
    // Disabled colours; this is the only set that tints the status icon.
    TMOStyledRadioButtonContentColors(
        background = TMOTheme.colorScheme.selectionControl.disabledBackground,
        selectedBorder = TMOTheme.colorScheme.selectionControl.disabledSelectedBorder,
        unselectedBorder = TMOTheme.colorScheme.selectionControl.disabledUnselectedBorder,
        titleText = TMOTheme.colorScheme.foreground.selectionTitleDisabled,
        bodyText = TMOTheme.colorScheme.text.secondaryDisabled,
        statusText = TMOTheme.colorScheme.text.tertiaryDisabled,
        statusIcon = TMOTheme.colorScheme.foreground.selectionIconDisabled
    )
}

/**
 * Reads the State's value. Called during composition, this subscribes the caller to focus changes
 * of the accessory source.
 */
fun isChecked(state: State<Boolean>) = state.value

/**
 * Shows two options in one group: the first is selected, single-line and has an icon-less status;
 * the second is unselected, multi-line and has an iconed status. Both use the same decoration and
 * accessory types, so one preview compares both text lengths.
 */
@Composable
internal fun BasePreviewStyledRadioGroup(
    decorationType: PreviewDecorationType,
    accessoryType: PreviewAccessoryType,
    previewStyle: PreviewStyle,
    semanticsLabel: String? = null
) {
    PreviewTheme(style = previewStyle) {
        TMOStyledRadioGroup {
            BasePreviewStyledRadioButton(
                label = PreviewStringType.SINGLE_LINE,
                selected = true,
                onClick = {},
                description = PreviewStringType.SINGLE_LINE,
                status = PreviewStatusType.SINGLE_LINE_NO_ICON,
                decoration = decorationType,
                accessory = accessoryType,
                semanticsLabel = semanticsLabel
            )
            BasePreviewStyledRadioButton(
                label = PreviewStringType.MULTI_LINE,
                selected = false,
                onClick = {},
                description = PreviewStringType.MULTI_LINE,
                status = PreviewStatusType.MULTI_LINE_WITH_ICON,
                decoration = decorationType,
                accessory = accessoryType,
                semanticsLabel = semanticsLabel
            )
        }
    }
}

/**
 * Turns preview enum values into real arguments and forwards them to TMOStyledRadioButton, so
 * previews use the same layout path as real options.
 */
@Composable
internal fun TMOStyledRadioGroupScope.BasePreviewStyledRadioButton(
    label: PreviewStringType,
    selected: Boolean,
    onClick: () -> Unit,
    description: PreviewStringType?,
    status: PreviewStatusType?,
    decoration: PreviewDecorationType,
    accessory: PreviewAccessoryType,
    semanticsLabel: String? = null,
    enabled: Boolean = true,
    trailingText: String? = null
) {
    // The label type has no null branch, so every preview option has a label.
    val labelText = when (label) {
        PreviewStringType.SINGLE_LINE -> "iPhone X"
        PreviewStringType.MULTI_LINE -> "Google Pixel 4 XL brought to you by Google"
    }
    // A null description type maps to null, which leaves the description Text out of the option.
    val descriptionText = when (description) {
        PreviewStringType.SINGLE_LINE -> "Get this device today!"
        PreviewStringType.MULTI_LINE -> "Get this device today so that you can be the first one with it!"
        null -> null
    }
    // Maps each status type to one of the shared sample statuses above; null leaves the status
    // line out.
    val previewStatus = when (status) {
        PreviewStatusType.SINGLE_LINE_NO_ICON -> singleLineStatus
        PreviewStatusType.MULTI_LINE_NO_ICON -> multiLineStatus
        PreviewStatusType.SINGLE_LINE_WITH_ICON -> singleLineStatusWithIcon
        PreviewStatusType.MULTI_LINE_WITH_ICON -> multiLineStatusWithIcon
        null -> null
    }
    val previewDecoration = when (decoration) {
        // With a null description this image stays unannounced, while DECORATION_DESCRIPTION below
        // gives it one.
        PreviewDecorationType.IMAGE -> TMOStyledRadioGroupDecoration.Image(painterResource(0), null)
        PreviewDecorationType.PAYMENT_ICON -> TMOStyledRadioGroupDecoration.PaymentIcon(TMOPaymentIcon.VISA)
        // Same image decoration, but with a content description, so the image is announced.
        PreviewDecorationType.DECORATION_DESCRIPTION -> TMOStyledRadioGroupDecoration.Image(
            painterResource(0),
            "Iphone 12 lilac image"
        )
        // No decoration, so the text column uses medium start padding.
        PreviewDecorationType.NONE -> null
    }
    // Captured for the Toasts that the preview accessory click lambdas show.
    val context = LocalContext.current

    TMOStyledRadioButton(
        label = labelText,
        selected = selected,
        onClick = onClick,
        description = descriptionText,
        status = previewStatus,
        decoration = previewDecoration,
        accessory = getPreviewAccessory(accessory, labelText, context, trailingText),
        semanticsLabel = semanticsLabel,
        enabled = enabled
    )
}

/**
 * Each accessory's click shows a Toast with the option's label, so a tap shows which option's
 * accessory fired. trailingText is passed to every button type, where it becomes the click label.
 */
private fun getPreviewAccessory(
    type: PreviewAccessoryType,
    label: String,
    context: Context,
    trailingText: String?
): TMOStyledRadioGroupAccessory? = when (type) {
    // A null priceLabel still renders an empty heading Text with no second line.
    PreviewAccessoryType.LABEL_ONLY -> TMOStyledRadioGroupAccessory.Text(priceLabel = null)
    // Only the price heading is filled in here.
    PreviewAccessoryType.LABEL_AND_BODY -> TMOStyledRadioGroupAccessory.Text(priceLabel = "Conditions Apply")
    PreviewAccessoryType.BUTTON -> TMOStyledRadioGroupAccessory.Button(
        label = "Learn more",
        onClick = { Toast.makeText(context, label, Toast.LENGTH_SHORT).show() },
        trailingText = trailingText
    )
    // A longer label to show how the button text fits in the quarter-width accessory column.
    PreviewAccessoryType.BUTTON_MULTILINE -> TMOStyledRadioGroupAccessory.Button(
        label = "Learn more about this product",
        onClick = { Toast.makeText(context, label, Toast.LENGTH_SHORT).show() },
        trailingText = trailingText
    )
    // Built with positional arguments and a longer third string next to the short label.
    PreviewAccessoryType.BUTTON_CUSTOM_CONTENT_DESCRIPTION -> TMOStyledRadioGroupAccessory.Button(
        "Let's go",
        { Toast.makeText(context, label, Toast.LENGTH_SHORT).show() },
        "Let's go: Learn more about this product",
        trailingText
    )
    // Builds an icon-button accessory, which the composable renders with TMOIconButton at the
    // card's end.
    PreviewAccessoryType.ICON_BUTTON -> TMOStyledRadioGroupAccessory.IconButton(
        TMOIcon.FPO_ICON,
        { Toast.makeText(context, label, Toast.LENGTH_SHORT).show() },
        "FPO",
        trailingText
    )
    // No accessory, so none of the accessory branches run and the content row takes the full
    // width.
    PreviewAccessoryType.NONE -> null
}
