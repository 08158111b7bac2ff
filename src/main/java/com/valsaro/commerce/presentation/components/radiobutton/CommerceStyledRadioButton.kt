/*
 * Renders a selectable row styled as a radio option: a radio icon, an optional leading image, a
 * stack of label, subtitle and status text, and optional trailing accessory and badge.
 * CommerceStyledRadioButton takes its palette from radioButtonColors, based on the enabled flag
 * and the press state collected from the row's interaction source, then passes any status colour
 * through withStatusText. Clicks reach the caller's onClick from pointer selection and, through
 * keyClickInteraction, from the Enter key. A Button accessory gets its own interaction source, so
 * its focus and clicks stay apart from the row's. CommerceStatusBadge draws the pill shown in the
 * trailing column when a status badge is supplied.
 */
package com.valsaro.commerce.presentation.components.radiobutton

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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioButtonIcon
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOIconButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButton

/**
 * Selection state belongs to the caller: the row only reports taps and Enter presses through
 * onClick and redraws from the selected value it is given. weight splits the width between the
 * main content and the trailing parts. With the default 0.01 the main section gets a 0.99 share
 * and the trailing part 0.01; with weight 0.3 the split is 0.7 and 0.3.
 */
@Composable
fun CommerceStyledRadioButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    subtitle: String? = null,
    status: CommerceStyledRadioGroupStatus? = null,
    decoration: TWStyledRadioGroupDecoration? = null,
    accessory: TWStyledRadioGroupAccessory? = null,
    badge: TWStyledRadioStatusBadge? = null,
    weight: Float = 0.01f,
    contentDescription: String? = null,
    testTag: String = "",
    enabled: Boolean = true
) {
    // The same source is given to selectable and to the press collector below. A touch on the row
    // therefore both shows the ripple and switches the palette and radio icon to their pressed
    // variants.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Separate source for the trailing accessory so its focus is tracked on its own
    val accessoryInteractionSource = remember {
        MutableInteractionSource()
    }
    // Drives tmoNativeFocusBackground on the Button accessory, and it reads focus only from that
    // accessory's own clickable. Focus on the row itself never highlights the accessory.
    val accessoryIsFocused by accessoryInteractionSource.collectIsFocusedAsState()
    val isPressed = interactionSource.collectIsPressedAsState()
    // Enabled takes priority over pressed, so a disabled row keeps the disabled palette even while
    // it is pressed. When status or its colour is null, the base palette is used unchanged;
    // otherwise withStatusText is applied with that colour.
    val colors = radioButtonColors(
        enabled, isPressed.value
    ).run {
        status?.color?.let { withStatusText(it) } ?: this
    }
    val contentDescriptionModifier = if (testTag.isNotEmpty()) {
        Modifier.semantics {
            this.contentDescription = testTag
        }
    } else {
        Modifier
    }

    // height(IntrinsicSize.Min) lets the fillMaxHeight children below stretch to the tallest child
    // rather than to the whole available height. The border is 2dp when selected and 1dp
    // otherwise, on the same 4dp rounded shape as the background. Role.RadioButton tells
    // accessibility services to treat the row as one radio option.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .width(IntrinsicSize.Min)
            .height(IntrinsicSize.Min)
            .minimumInteractiveComponentSize()
            .background(colors.background, RoundedCornerShape(4.dp))
            .border(
                width = if (selected) 2.dp else 1.dp,
                shape = RoundedCornerShape(4.dp),
                color = if (selected) {
                    colors.selectedBorder
                } else colors.unselectedBorder
            )
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = ripple(
                    color = LocalTWTheme.current.currentColours().neutral.background
                ),
                enabled = enabled,
                role = Role.RadioButton,
                onClick = { onClick() }
            )
            .keyClickInteraction(
                enabled,
                interactionSource,
            ) { onClick() }
            .then(contentDescriptionModifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Main section with the 1 - weight share. Its only weighted sibling is the Button
        // accessory, which takes weight. With no Button it is the only weighted child and fills
        // all width left after the IconButton, if any.
        Row(
            modifier = Modifier
                .weight(1 - weight)
                .fillMaxHeight()
                .padding(TMOTheme.dimensions.contentPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Holds the icon, the decoration and the texts. It repeats the 1 - weight split
            // against the trailing column, which holds accessory text and the badge.
            Row(
                modifier = Modifier.weight(1 - weight),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TMORadioButtonIcon(
                    selected = selected,
                    enabled = enabled,
                    isPressed = isPressed.value,
                )

                // The start padding depends on the kind. An Image decoration sits itemSpacing from
                // the icon, and any other kind sits contentPadding away. A decoration of any other
                // subtype still adds this padded Box, but it stays empty.
                if (decoration != null) {
                    Box(
                        modifier = Modifier.padding(
                            start = if (decoration is TWStyledRadioGroupDecoration.Image) {
                                TMOTheme.dimensions.itemSpacing
                            } else {
                                TMOTheme.dimensions.contentPadding
                            }
                        )
                    ) {
                        when (decoration) {
                            is TWStyledRadioGroupDecoration.Image -> Image(
                                painter = decoration.painter,
                                contentDescription = decoration.contentDescription,
                                modifier = decoration.modifier,
                            )

                            is TWStyledRadioGroupDecoration.PaymentIcon -> Image(
                                painter = decoration.icon,
                                contentDescription = null,
                                modifier = decoration.modifier,
                            )

                            else -> Unit
                        }
                    }
                }

                // The text column's start padding is groupSpacing after an Image decoration and
                // contentPadding in every other case, including when there is no decoration.
                Column(
                    modifier = Modifier.padding(
                        start = if (decoration is TWStyledRadioGroupDecoration.Image) {
                            TMOTheme.dimensions.groupSpacing
                        } else {
                            TMOTheme.dimensions.contentPadding
                        }
                    ),
                    verticalArrangement = Arrangement.spacedBy(TMOTheme.dimensions.itemSpacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // clearAndSetSemantics replaces what screen readers would read from the text.
                    // They announce contentDescription when one is supplied and the label
                    // otherwise.
                    Text(
                        text = label,
                        modifier = Modifier.clearAndSetSemantics {
                            this.contentDescription = contentDescription ?: label
                        },
                        style = TMOTheme.typography.title,
                        color = colors.titleText,
                    )

                    // Only null hides the subtitle. An empty string still adds a Text, along with
                    // the spacedBy gap above it.
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            style = TMOTheme.typography.subtitle,
                            color = colors.bodyText,
                        )
                    }

                    // With an icon, the caption is laid out next to the image; without one, it is
                    // a plain caption. Both cases use the statusText colour.
                    if (status != null) {
                        if (status.icon != null) {
                            // space takes a Float, so the raw value of the Dp is passed instead of
                            // the Dp itself.
                            TWTextWithHorizontalImage(
                                modifier = Modifier,
                                space = TMOTheme.dimensions.itemSpacing.value,
                                leftImage = {
                                    status.icon?.let {
                                        Image(painter = it, contentDescription = null)
                                    }
                                },
                                text = {
                                    Text(
                                        text = status.label,
                                        style = TMOTheme.typography.caption,
                                        color = colors.statusText,
                                    )
                                },
                            )
                        } else {
                            Text(
                                text = status.label,
                                style = TMOTheme.typography.caption,
                                color = colors.statusText,
                            )
                        }
                    }
                }
            }

            // Trailing column for Text and StyledText accessories and for the status badge. Button
            // and IconButton accessories are not placed here but directly in the outer row.
            Column(
                modifier = Modifier
                    .padding(start = TMOTheme.dimensions.groupSpacing)
                    .weight(weight),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.End,
            ) {
                if (accessory is TWStyledRadioGroupAccessory.Text) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(TMOTheme.dimensions.itemSpacing),
                            horizontalAlignment = Alignment.End,
                        ) {
                            Text(
                                text = accessory.text,
                                modifier = Modifier.fillMaxWidth(),
                                style = TMOTheme.typography.title,
                                color = colors.titleText,
                                textAlign = TextAlign.End,
                            )
                        }
                    }
                }

                // StyledText always shows primaryText, and it shows secondaryText only when that
                // text is not empty.
                if (accessory is TWStyledRadioGroupAccessory.StyledText) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(TMOTheme.dimensions.itemSpacing),
                            horizontalAlignment = Alignment.End,
                        ) {
                            Text(
                                text = accessory.primaryText,
                                modifier = Modifier.fillMaxWidth(),
                                color = colors.titleText,
                                textAlign = TextAlign.End,
                                style = TMOTheme.typography.title,
                            )

                            accessory.secondaryText.takeIf { it.isNotEmpty() }?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    color = colors.bodyText,
                                    textAlign = TextAlign.End,
                                    style = TMOTheme.typography.subtitle,
                                )
                            }
                        }
                    }
                }

                // A spacer of itemSpacing separates the badge from any accessory text above it in
                // the trailing column.
                if (badge is TWStyledRadioStatusBadge.StatusBadge) {
                    Spacer(
                        modifier = Modifier.size(TMOTheme.dimensions.itemSpacing)
                    )
                    CommerceStatusBadge(
                        selected = enabled,
                        text = badge.text,
                        color = badge.color,
                    )
                }
            }
        }

        // Both branches sit beside the main section in the outer row. A Button takes the weight
        // share; an IconButton takes only its own size plus an itemSpacing end padding.
        if (accessory is TWStyledRadioGroupAccessory.Button) {
            // clearAndSetSemantics, placed first, makes the label the button's only accessible
            // description. The callback can be reached through the button's own onClick, the
            // clickable, or Enter via keyClickInteraction, and all three call accessory.onClick.
            // The row's enabled flag is passed only to the Enter handler.
            TMOTertiaryButton(
                label = accessory.label,
                onClick = accessory.onClick,
                modifier = Modifier
                    .clearAndSetSemantics {
                        this.contentDescription = accessory.label
                    }
                    .minimumInteractiveComponentSize()
                    .tmoNativeFocusBackground(accessoryIsFocused)
                    .clickable(
                        interactionSource = accessoryInteractionSource,
                        indication = null,
                        onClickLabel = accessory.label,
                        onClick = { accessory.onClick() }
                    )
                    .keyClickInteraction(
                        enabled,
                        accessoryInteractionSource,
                    ) { accessory.onClick() }
                    .fillMaxHeight()
                    .padding(
                        top = TMOTheme.dimensions.contentPadding,
                        end = TMOTheme.dimensions.contentPadding,
                        bottom = TMOTheme.dimensions.contentPadding
                    )
                    .weight(weight),
            )
        } else if (accessory is TWStyledRadioGroupAccessory.IconButton) {
            // contentDescription falls back to the accessory label when none is given.
            TMOIconButton(
                icon = accessory.icon,
                onClick = { accessory.onClick() },
                contentDescription = accessory.contentDescription ?: accessory.label,
                modifier = Modifier.padding(end = TMOTheme.dimensions.itemSpacing),
                enabled = true,
            )
        }
    }
}

/**
 * Maps enabled and pressed to one of three palettes, drawing on the theme's selectionControl
 * scheme and its foreground and text colours. For example, enabled true with pressed true gives
 * pressedBackground and the pressed border colours, while enabled false ignores pressed.
 * statusIcon is Unspecified in both enabled palettes and set only for the disabled one.
 */
@Composable
internal fun radioButtonColors(
    enabled: Boolean,
    pressed: Boolean
): CommerceStyledRadioButtonContentColors {
    val buttonColors = TMOTheme.colorScheme.selectionControl

    return if (enabled) {
        if (pressed) {
            CommerceStyledRadioButtonContentColors(
                background = buttonColors.pressedBackground,
                titleText = TMOTheme.colorScheme.foreground.selectionTitlePressed,
                bodyText = TMOTheme.colorScheme.text.secondary,
                statusText = TMOTheme.colorScheme.text.tertiary,
                selectedBorder = buttonColors.pressedSelectedBorder,
                unselectedBorder = buttonColors.pressedUnselectedBorder,
                statusIcon = Color.Unspecified
            )
        } else {
            CommerceStyledRadioButtonContentColors(
                background = buttonColors.background,
                titleText = TMOTheme.colorScheme.foreground.selectionTitle,
                bodyText = TMOTheme.colorScheme.text.secondary,
                statusText = TMOTheme.colorScheme.text.tertiary,
                selectedBorder = buttonColors.selectedBorder,
                unselectedBorder = buttonColors.unselectedBorder,
                statusIcon = Color.Unspecified
            )
        }
    } else {
        CommerceStyledRadioButtonContentColors(
            background = buttonColors.disabledBackground,
            titleText = TMOTheme.colorScheme.foreground.selectionTitleDisabled,
            bodyText = TMOTheme.colorScheme.text.secondaryDisabled,
            statusText = TMOTheme.colorScheme.text.tertiaryDisabled,
            selectedBorder = buttonColors.disabledSelectedBorder,
            unselectedBorder = buttonColors.disabledUnselectedBorder,
            statusIcon = TMOTheme.colorScheme.foreground.selectionIconDisabled
        )
    }
}

// Lets the Enter key trigger the click for keyboard users
fun Modifier.keyClickInteraction(
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
) = composed {
    // Fires on key release only, so one Enter press calls onClick once, and the matching key-down
    // is left unhandled. Returning true consumes that Enter release. Returning false lets other
    // keys, and every key on a disabled target, pass on to other handlers. composed builds the key
    // handler separately for each element the modifier is applied to.
    Modifier.onKeyEvent { event ->
        if (enabled && event.key == Key.Enter && event.type == KeyEventType.KeyUp) {
            onClick()
            true
        } else {
            false
        }
    }
}

/**
 * Draws a rounded pill whose background depends on selected. A non-null color adds a round dot
 * followed by a gap before the text, both of medium spacing size; a null color shows the text
 * alone. The text colour is always the theme's primary text colour.
 */
@Composable
fun CommerceStatusBadge(
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    text: String,
    color: Color? = null
) {
    val colors = LocalTWTheme.current.currentColours()
    // The small spacing token sets the corner radius and vertical padding, and medium sets the
    // horizontal padding. clip comes before background, so the fill is drawn with rounded corners.
    val dimens = LocalTWValues.current

    // The badge background is the brand background when selected and the neutral one otherwise.
    Row(
        modifier = modifier
            .clip(
                RoundedCornerShape(dimens.spacing.small)
            )
            .background(
                if (selected) colors.brand.background else colors.neutral.background
            )
            .padding(
                horizontal = dimens.spacing.medium,
                vertical = dimens.spacing.small
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        color?.let {
            Box(
                modifier = Modifier
                    .size(dimens.spacing.medium)
                    .background(
                        it,
                        CircleShape
                    )
            )

            Spacer(
                modifier = Modifier.size(
                    dimens.spacing.medium
                )
            )
        }

        TMText(
            text = text,
            style = getLabelTextStyle(),
            color = colors.text.primary
        )
    }
}
