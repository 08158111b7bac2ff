/*
 * Builds four parameterless composable lambdas, private to this file: a centred stepper title row,
 * a close icon, and underlined "next" and "cancel" labels for button rows. Each one reads theme
 * colours, spacing values and localized strings from composition locals when it composes, so it
 * only works where those locals are provided. They share no state and can be invoked in any order.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.mediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Padding is applied only at the start and top/bottom, so the weighted text centres inside the
 * width left after the start inset rather than the full row.
 */
private val rowLabelContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = LocalTWValues.current.paddings.rowStart,
                top = LocalTWValues.current.paddings.rowVertical,
                bottom = LocalTWValues.current.paddings.rowVertical,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all remaining row width, which lets TextAlign.Center act; the
        // merged semantics reuse the visible string as the content description so accessibility
        // reads one node.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.trans_tradein_edit_device_stepper),
            style = mediumAltTextStyle,
            color = LocalTWTheme.current.currentColours.text.primary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .weight(1f)
                .semantics { SemanticsPropertiesKt.g(this) }
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.trans_tradein_edit_device_stepper),
                    mergeDescendants = true
                )
        )
    }
}

/**
 * The padding comes from the shared icon inset; no click handling is attached here, so any close
 * action must come from the slot that hosts this lambda.
 */
private val closeIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_navigation_close),
        contentDescription = "Close",
        modifier = Modifier.padding(LocalTWValues.current.paddings.icon)
    )
}


/**
 * The RowScope receiver means this label can only be placed in a Row-scoped slot, such as a
 * button's content.
 */
private val firstButtonLabelContent: @Composable RowScope.() -> Unit = {
    TWText(
        text = LocalLanguageService.current.getFormattedString(R.string.trans_util_action_next),
        style = labelTextStyle.copy(
            color = LocalTWTheme.current.currentColours.text.primary,
            textDecoration = TextDecoration.Underline
        )
    )
}

/**
 * This matches the previous label except for the string resource, so a style change must be made
 * in both.
 */
private val secondButtonLabelContent: @Composable RowScope.() -> Unit = {
    TWText(
        text = LocalLanguageService.current.getFormattedString(R.string.trans_general_link_cancel),
        style = labelTextStyle.copy(
            color = LocalTWTheme.current.currentColours.text.primary,
            textDecoration = TextDecoration.Underline
        )
    )
}
