/*
 * Defines a composable lambda that draws one horizontal row: a currency icon, a localized
 * monthly-payments label, a spacer and a right-arrow icon, each tinted with the current theme's
 * text colour. Spacing, colours and the label string come from composition locals when the lambda
 * runs, so they follow whatever the enclosing composition provides.
 */
package com.meldalio.tworld.selfcare.ui.plansummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Kept as a top-level value so callers can pass this lambda as slot content; the Row padding
 * surrounds all four children.
 */
public val monthlyPaymentsContent: @Composable () -> Unit = {
    Row(modifier = Modifier.padding(LocalTWValues.current.literals.spacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription makes accessibility services skip the icon, leaving the label
        // to carry the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_currency),
            contentDescription = null,
            modifier = Modifier.semanticModifier(testTag = "monthly_payment_currency_icon")
                .padding(end = LocalTWValues.current.literals.smallSpacing),
            tint = LocalTWTheme.current.currentColours.text.color
        )
        // weight(1f) gives the label all width left after the icons and spacer, which pushes the
        // arrow to the row's end.
        TWText(text = LocalLanguageService.current.getFormattedString(R.string.selfcare_plan_summary_card_monthly_payments),
            modifier = Modifier.weight(1f).semanticModifier(testTag = "monthly_payment_label"),
            style = getHintTextStyle().copy(LocalTWTheme.current.currentColours.text.color))
        // Keeps a medium gap before the arrow even when a long label fills its weighted space.
        Spacer(Modifier.width(LocalTWValues.current.paddings.medium))
        // The trailing arrow is likewise decorative for accessibility and has its own test tag.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.semanticModifier(testTag = "manage_add_ons_icon"),
            tint = LocalTWTheme.current.currentColours.text.color
        )
    }
}
