/*
 * Draws one autocomplete search result as a tappable row: a pin icon beside a column holding the
 * place's primary and secondary text, with a spacer and divider beneath. Tapping anywhere in the
 * row hands the same prediction back through the callback. Sizes and paddings come from the passed
 * theme values, while the divider colour is read from the current theme.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle

/**
 * Stateless: the caller supplies the prediction and the click handler, and the item keeps no state
 * of its own.
 */
@Composable
fun VBSearchListItemsContent(
    onItemClicked: (AutocompletePrediction) -> Unit,
    searchResult: AutocompletePrediction,
    twValues: TWValues,
    twColours: TWColours
) {
    // The clickable sits on the outer Box, so the icon, texts and divider all share one touch
    // target.
    Box(
        modifier = Modifier
            .clickable {
                onItemClicked(searchResult)
            }
    ) {
        Row {
            // Decorative icon with no content description, so accessibility services skip it.
            Image(
                painter = painterResource(R.drawable.ic_pin_new),
                contentDescription = null,
                modifier = Modifier
                    .padding(twValues.paddings.small)
                    .size(twValues.literals.iconSize)
            )
            Column(
                modifier = Modifier
                    .padding(
                        end = twValues.paddings.small,
                        start = twValues.paddings.large,
                        bottom = twValues.paddings.large,
                        top = twValues.paddings.small
                    )
                    .fillMaxHeight()
                    .align(alignment = Alignment.CenterVertically)
            ) {
                // Passing null applies no character style to the matched part of the text;
                // toString flattens the result to a plain string.
                Text(
                    text = searchResult.getPrimaryText(null).toString(),
                    style = getMediumTextStyle().copy(
                        fontSize = 17.sp
                    )
                )
                // The secondary text is clipped to a single line, while the primary text may wrap.
                Text(
                    text = searchResult.getSecondaryText(null).toString(),
                    style = getLabelTextStyle()
                        .copy(
                            twColours.text.secondary,
                            fontSize = 15.sp,
                        ),
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(twValues.literals.spacerHeight))

                // The divider colour comes from LocalTWTheme, not from the twColours parameter.
                Divider(
                    thickness = twValues.literals.dividerThickness,
                    color = LocalTWTheme.current.currentColours().divider.primary,
                )
            }
        }
    }
}
