/*
 * Renders a colour choice as a card holding a circular swatch loaded from a URL, with the colour
 * name underneath. CommerceColorRadioOption draws the card and its selected border.
 * CommerceColorRadioButton gives the content radio-button semantics, a ripple and key handling.
 * ColorSwatch draws the image and picks its overlay layers from enabled. The same onClick reaches
 * the card, the selectable column and the key handler. The enabled flag passes unchanged to the
 * swatch and the key handler, while selectability also depends on isSelectable.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import coil.memory.MemoryCache
import coil.request.CachePolicy
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.images.createRequestBuilder
import com.meldalio.tworld.reusables.images.networkImagePainter
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.valsaro.commerce.R

/**
 * Draws the network image, clipped to a float14 circle, centred in a float16 box, then stacks one
 * of two drawable layers over it according to enabled.
 */
@Composable
fun ColorSwatch(
    colorUrl: String?,
    @DrawableRes fallBackImage: Int = R.drawable.ic_grey_rectangle,
    enabled: Boolean = true
) {
    val currentContext = LocalContext.current
    // The URL serves as request data, memory cache key and disk cache key, so a repeated URL can
    // reuse a cached image; a null URL gives a null memory key. fallBackImage is both the
    // placeholder and the error image, so a failed load keeps it on screen.
    val getImagePainter = networkImagePainter(
        data = createRequestBuilder(currentContext)
            .data(colorUrl)
            .memoryCacheKey(colorUrl?.let { MemoryCache.Key(it) })
            .diskCacheKey(colorUrl)
            .placeholder(fallBackImage)
            .error(fallBackImage)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
    )
    // Later children of a Box draw over earlier ones, so the layers below cover the swatch in the
    // order written.
    Box(contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier.size(LocalTWValues.current.dimens.float16),
            contentAlignment = Alignment.Center
        ) {
            Image(
                getImagePainter,
                contentDescription = "",
                modifier = Modifier
                    .clip(CircleShape)
                    .size(LocalTWValues.current.dimens.float14)
            )
        }
        // When disabled, two full float16 layers go over the swatch: an overlay tinted
        // accentBorderThick, then a sign tinted primary on top of it.
        if (!enabled) {
            Image(
                painterResource(id = R.drawable.ic_rectangle_overlay),
                contentDescription = "",
                modifier = Modifier.size(
                    LocalTWValues.current.dimens.float16
                ),
                colorFilter = ColorFilter.tint(LocalTWTheme.current.currentColours.iconColours.accentBorderThick)
            )
            Image(
                painterResource(id = R.drawable.ic_transparent_sign),
                contentDescription = "",
                modifier = Modifier.size(
                    LocalTWValues.current.dimens.float16
                ),
                colorFilter = ColorFilter.tint(LocalTWTheme.current.currentColours.iconColours.primary)
            )
        } else {

            // When enabled, a filled drawable tinted accentBorderThick is clipped to the same
            // circle and size as the swatch image, so it lines up exactly with it.
            Image(
                painterResource(id = R.drawable.ic_full_color_filled_rectangle),
                contentDescription = "",
                modifier = Modifier
                    .clip(CircleShape)
                    .size(LocalTWValues.current.dimens.float14),
                colorFilter = ColorFilter.tint(LocalTWTheme.current.currentColours.iconColours.accentBorderThick)
            )
        }
    }
}

/**
 * Lays out the swatch, a spacer and the name in a centred column that acts as a single radio
 * button for accessibility and input.
 */
@Composable
fun CommerceColorRadioButton(
    colorName: String,
    colorUrl: String,
    enabled: Boolean = true,
    isSelected: Boolean = false,
    isSelectable: Boolean = false,
    onClick: () -> Unit
) {
    // The selectable modifier and the key handler share this one interaction source, and remember
    // keeps it across recompositions.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Box(modifier = Modifier
        .fillMaxSize(1F)) {
        // Merging descendants makes the swatch and name read as one node, and
        // minimumInteractiveComponentSize enlarges the touch target. Selectable is enabled when
        // either flag is true, but the key handler checks only enabled. For example, with
        // enabled=false and isSelectable=true, a tap calls onClick but Enter does not. Padding
        // comes after selectable, so the padded area still takes taps.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {}
                .minimumInteractiveComponentSize()
                .background(
                    Color.Transparent,
                    RoundedCornerShape(LocalTWValues.current.dimens.float10)
                )
                .selectable(
                    selected = isSelected,
                    interactionSource = interactionSource,
                    indication = ripple(
                        color = LocalTWTheme.current.currentColours.accent.accent
                    ),

                    enabled = isSelectable || enabled,
                    role = Role.RadioButton,
                    onClick = { onClick() }
                )
                .commerceKeyDownClick(enabled, interactionSource) { onClick() }
                .padding(LocalTWValues.current.dimens.float4), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally ) {
                // Passing the same enabled flag keeps the swatch overlay consistent with the
                // option's state; the default fallback drawable is used.
                ColorSwatch(colorUrl,enabled=enabled)
                Spacer(modifier = Modifier.size(LocalTWValues.current.dimens.float10))
                // The text fills the column width, so TextAlign.Center centres the name under the
                // swatch.
                TWText(
                    text = colorName,
                    style = hintTextStyle.copy(color = LocalTWTheme.current.currentColours.darkBorderThick.text, textAlign = TextAlign.Center),
                    modifier = Modifier.fillMaxWidth()
                )
            }
    }
}

/**
 * Wraps the radio content in a TWCard, forwarding every flag unchanged.
 */
@Composable
fun CommerceColorRadioOption(
    modifier: Modifier = Modifier,
    colorName: String, colorUrl: String, enabled: Boolean = true,
    isSelected: Boolean = false,
    isSelectable: Boolean = false,
    onClick: () -> Unit
) {
    // The border is the accent colour only while isSelected and null otherwise. The same onClick
    // goes to both the card and the inner button, and modifier applies only to the card.
    TWCard(modifier = modifier, cornerRadius = LocalTWValues.current.cards.radius, onClick = { onClick() }, borderColor = if (isSelected) LocalTWTheme.current.currentColours.accent.accent else null) {
        CommerceColorRadioButton(
            colorName = colorName,
            colorUrl = colorUrl,
            enabled = enabled,
            isSelectable = isSelectable,
            isSelected = isSelected,
            onClick = onClick
        )
    }
}

/**
 * Enter or the D-pad centre key clicks an enabled option.
 */
private fun Modifier.commerceKeyDownClick(
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
): Modifier = onKeyEvent {
    // Only KeyDown is matched, so one press fires once rather than again on KeyUp. Returning true
    // consumes the event, and false lets other keys, or any key while disabled, propagate.
    if (enabled && it.type == KeyEventType.KeyDown && (it.key == Key.Enter || it.key == Key.DirectionCenter)) {
        onClick()
        true
    } else false
}
