/*
 * Renders one phone line as a card row in an upgrade flow: the label with the subscriber's name or
 * formatted number on top, a device-and-number line beneath, and a trailing chevron when selection
 * is enabled. The two text values depend on which of name, model and number are empty, so the
 * number appears once whichever line carries it. Colours and paddings are read from the TW theme
 * and values composition locals, and the preview supplies the theme through
 * CompositionLocalProvider.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.valsaro.commerce.presentation.utils.formatPhoneNumber
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun CommerceUpgradeLineCard(firstName: String, model: String, phoneNumber: String, upgradeLabel: String, lineSelectorClick: Boolean, focusRequester: FocusRequester = FocusRequester(), onUpgradeClick: () -> Unit) {
    // Falls back to the formatted number when no first name is given; for example an empty
    // firstName with phoneNumber 5550100 puts formatPhoneNumber(5550100) after the label.
    val nameOrPhoneValue = if (firstName.isEmpty()) formatPhoneNumber(phoneNumber) else firstName
    // Cases are checked in order: name and model give model | number; no name and no model but a
    // number give an empty line because the number already sits on the top line; a missing model
    // with a number gives Unknown device | number; anything else, such as no name with a model,
    // shows the model alone.
    val modelValue = if (firstName.isNotEmpty() && model.isNotEmpty()) "$model | ${formatPhoneNumber(phoneNumber)}" else if (firstName.isEmpty() && model.isEmpty() && phoneNumber.isNotEmpty()) "" else if (model.isEmpty() && phoneNumber.isNotEmpty()) "Unknown device | ${formatPhoneNumber(phoneNumber)}" else model
    Row(
        Modifier
            .focusRequester(focusRequester)
            .semantics(mergeDescendants = true) {
                role = Role.Button
            }
            .clickable {
                // The row stays clickable and is announced as a button even when lineSelectorClick
                // is false; the callback then just does not run.
                if (lineSelectorClick) onUpgradeClick() else {}
            }
            .focusable()
            .background(LocalTWTheme.current.currentColours().background.secondary)
            .padding(
                horizontal = LocalTWValues.current.literals.cardPaddingHorizontal,
                vertical = LocalTWValues.current.literals.cardPaddingVertical
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text column all the width the chevron leaves, so a long model string
        // ellipsizes instead of pushing the icon aside.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TWText(
                text = "$upgradeLabel $nameOrPhoneValue",
                Modifier.fillMaxWidth(1f),
                color = LocalTWTheme.current.currentColours().darkBorderThick.text,
                style = getHintTextStyle()
            )
            Spacer(modifier = Modifier.height(TWValues.literals.textSpacing))
            TWText(
                text = modelValue,
                Modifier.fillMaxWidth(1f),
                color = LocalTWTheme.current.currentColours().darkBorderThick.text,
                overflow = TextOverflow.Ellipsis,
                style = getSmallTextStyle()
            )
        }
        // The chevron has a null content description and appears only when clicks reach
        // onUpgradeClick; minimumInteractiveComponentSize pads the fixed icon size up to the
        // minimum touch target.
        if (lineSelectorClick) {
            Icon(
                painter = iconPainter(TMOIcon.CHEVRON_RIGHT_SMALL),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .requiredSize(TMOTheme.spacingScheme.iconSize)
                    .minimumInteractiveComponentSize()
            )
        }
    }
}

/**
 * Every field is filled, so the first modelValue case shows: Upgrade Alex above Sample Phone
 * followed by the formatted number.
 */
@Composable
@Preview(name = "upgrade line card")
private fun CommerceUpgradeLinePreview() {
    CompositionLocalProvider(
        LocalTWTheme provides TWThemeImpl(),
    ) {
        CommerceUpgradeLineCard(
            firstName = "Alex",
            model = "Sample Phone",
            phoneNumber = "5550100",
            upgradeLabel = "Upgrade",
            lineSelectorClick = true,
            onUpgradeClick = {}
        )
    }
}
