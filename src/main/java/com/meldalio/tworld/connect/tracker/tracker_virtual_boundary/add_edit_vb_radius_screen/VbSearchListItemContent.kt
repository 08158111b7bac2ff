/*
 * Draws one tappable search-result row: a location icon beside a column that holds the
 * prediction's primary text, a one-line secondary text, a spacer and a divider. A tap anywhere in
 * the outer Box passes the stored prediction to onItemClicked. Sizes and paddings come from the
 * given TWValues, and the secondary text colour comes from the given TWColours. The divider colour
 * is read from LocalTWTheme during composition.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle

internal class VbSearchListItemContent(
    private val onItemClicked: kotlin.Function1<com.google.android.libraries.places.api.model.AutocompletePrediction, kotlin.Unit>,
    private val searchResult: com.google.android.libraries.places.api.model.AutocompletePrediction,
    private val twValues: com.meldalio.tworld.reusables.appearance.values.TWValues,
    private val twColours: com.meldalio.tworld.reusables.appearance.colors.TWColours
) {
    @Composable
    operator fun invoke() {
        // Because clickable sits on the outer Box, the icon and both texts share a single tap
        // target.
        Box(
            Modifier.clickable {
                onItemClicked(searchResult)
            }) {
            Row {
                // The icon is decorative, so it gives accessibility services no content
                // description.
                Image(
                    painter = painterResource(id = R.drawable.ic_search_loction_screen),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(twValues.paddings.small)
                        .size(twValues.literals.iconSize)
                )
                // CenterVertically aligns the text column with the icon inside the Row, and
                // fillMaxWidth lets the divider span the rest of the row's width.
                Column(
                    modifier = Modifier
                        .padding(
                            top = twValues.paddings.small,
                            start = twValues.paddings.medium,
                            end = twValues.paddings.small,
                            bottom = twValues.paddings.medium
                        )
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically)
                ) {
                    // Passing null applies no character style to the matched parts, and toString
                    // turns the result into a plain string for Text.
                    Text(
                        text = searchResult.getPrimaryText(null).toString(),
                        style = getMediumTextStyle().copy(fontSize = 17.sp)
                    )
                    // maxLines = 1 stops a long secondary line from making the row taller.
                    Text(
                        text = searchResult.getSecondaryText(null).toString(),
                        maxLines = 1,
                        style = getLabelTextStyle().copy(
                            fontSize = 15.sp,
                            color = twColours.text.secondary
                        )
                    )
                    // The spacer keeps a gap between the secondary text and the divider, sized by
                    // itemSpacing.
                    Spacer(Modifier.height(twValues.literals.itemSpacing))
                    // The divider colour comes from the current theme, not from twColours, so it
                    // follows whatever theme is provided at this point in the tree.
                    Divider(
                        thickness = twValues.literals.dividerThickness,
                        color = LocalTWTheme.current.currentColours().divider.primary
                    )
                }
            }
        }
    }
}
