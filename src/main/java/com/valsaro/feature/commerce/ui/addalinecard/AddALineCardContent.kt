/*
 * Draws a full-width tappable card with a theme-dependent icon, a title taken from the view
 * model's state and a trailing chevron button. The view model comes from Hilt unless one is passed
 * in. Both the card and the chevron report taps by calling the view model's onEvent.
 */
package com.valsaro.feature.commerce.ui.addalinecard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle

@Composable
internal fun AddALineCardContent(
    model: AddaLineCardViewModel = hiltViewModel()
) {
    // Collecting the state makes each new value trigger recomposition, so reading state.value
    // below always shows the latest title.
    val state = model.state.collectAsState()
    val colors = LocalTWTheme.current.currentColours()
    // This reads the system dark-mode setting, which alone decides the icon drawable.
    val isDarkTheme = isSystemInDarkTheme()

    // The padding comes after clickable in the modifier chain, so the padded top and bottom strips
    // are still inside the tap area.
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                model.onEvent()
            }
            .padding(
                top = LocalTWValues.current.literals.cardVerticalPadding,
                bottom = LocalTWValues.current.literals.cardVerticalPadding
            ),
        shape = LocalTWValues.current.cards.shape,
        backgroundColor = LocalTWTheme.current.currentColours().backgrounds.card
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalTWValues.current.literals.rowPadding,
                    top = LocalTWValues.current.literals.rowPadding,
                    end = LocalTWValues.current.literals.rowEndPadding,
                    bottom = LocalTWValues.current.literals.rowPadding
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified applies no tint, so the drawable keeps its own colours, and the
            // null description keeps the icon out of screen-reader announcements.
            Icon(
                painter = if (isDarkTheme)
                    painterResource(id = R.drawable.line_icon_active)
                else painterResource(id = R.drawable.line),
                contentDescription = null,
                tint = Color.Unspecified
            )

                // weight(1f) gives the title all the width left after the icon and chevron, which
                // keeps the chevron at the row's end.
                TWText(
                    text = state.value.cardTitle,
                    modifier = Modifier
                        .padding(LocalTWValues.current.literals.titlePadding)
                        .weight(1f),
                    style = getHintTextStyle(),
                    color = colors.text.title,
                )

            // This repeats the card's tap action, so tapping the chevron also calls onEvent, and
            // its description reuses the card title for screen readers.
            TWIconButton(
                iconButtonType = TWIconButtonType.IconButton,

                iconId = R.drawable.chevron_right,
                onClickAction = {
                    model.onEvent()
                },
                contentDescription = state.value.cardTitle
            )
        }
    }

}
