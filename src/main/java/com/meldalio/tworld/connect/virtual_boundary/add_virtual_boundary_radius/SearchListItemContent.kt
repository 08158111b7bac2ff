/*
 * Renders one autocomplete prediction as a tappable row: a fixed location icon beside a text
 * column with the primary text, a one-line secondary text and a divider. A tap anywhere on the row
 * passes this prediction to onItemClicked. Sizes come from twValues, and colours come from both
 * twColours and the current theme.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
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
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle

@Composable
fun SearchListItemContent(
    twValues: TWValues,
    twColours: TWColours,
    searchResult: AutocompletePrediction,
    onItemClicked: (AutocompletePrediction) -> Unit,
) {
    // literals supplies the icon size, item spacing and divider thickness, and paddings supplies
    // the small and medium insets.
    val literals = twValues.literals
    val paddings = twValues.paddings

    // This colour set comes from the composition's theme and is used only for the divider; the
    // secondary text colour comes from the twColours parameter instead.
    val twColoursCurrent = LocalTWTheme.current.currentColours()

    // Making the outer Box clickable turns the whole row, icon included, into one touch target.
    Box(
        modifier = Modifier
            .clickable {
                onItemClicked(searchResult)
            }
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Every result shows the same drawable, and the null contentDescription leaves it out
            // of accessibility announcements.
            Image(
                painter = painterResource(R.drawable.location_profile_image),
                contentDescription = null,
                modifier = Modifier
                    .padding(paddings.small)
                    .size(literals.iconSize),
            )
            // The column is centred vertically even though the Row aligns to Top. The divider sits
            // inside this column, so it spans only the text width and not the icon.
            Column(
                modifier = Modifier
                    .padding(
                        start = paddings.medium,
                        top = paddings.small,
                        end = paddings.small,
                        bottom = paddings.medium
                    )
                    .fillMaxHeight()
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Passing null to getPrimaryText asks for no highlight style, and toString drops
                // any spans. This text has no maxLines limit, so it can wrap.
                Text(
                    text = searchResult.getPrimaryText(null).toString(),
                    style = getCaptionTextStyle()
                        .copy(fontSize = 17.sp)
                )
                val searchResultSecondaryText =
                    searchResult.getSecondaryText(null).toString()
                // maxLines = 1 keeps the secondary text to a single line, however long it is.
                Text(
                    text = searchResultSecondaryText,
                    style = getBodyTextStyle().copy(
                        fontSize = 15.sp,
                        color = twColours.text.secondary
                    ),
                    maxLines = 1
                )
                // The spacer and the divider close each item, with paddings.medium left below the
                // divider.
                Spacer(modifier = Modifier.height(literals.itemSpacing))
                HorizontalDivider(
                    thickness = literals.dividerThickness,
                    color = twColoursCurrent.divider.primary
                )
            }
        }
    }
}
