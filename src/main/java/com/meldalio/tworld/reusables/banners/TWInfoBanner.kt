/*
 * Renders themed information banners that put an icon beside text, with colours from LocalTWTheme
 * and spacing from LocalTWValues. The single-message overload measures the icon and the text after
 * layout and stores their heights in remembered state. Those writes cause recomposition, so the
 * vertical alignment of the row settles once real sizes are known. The title-and-description
 * overload puts its content in a TWCard and lays out the icon and text through
 * TWTextWithHorizontalImage. Two previews render the single-message overload with a long message
 * and a short one.
 */
package com.meldalio.tworld.reusables.banners

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle

/**
 * Shows one message next to an icon, with optional overrides for the background colour, the icon
 * and the text colour; any override left null falls back to the theme banner colours.
 */
@Composable
fun TWInfoBanner(
    infoMessage: String,
    modifier: Modifier = Modifier,
    cardBackgroundColor: Color? = null,
    @DrawableRes optionalInfoIcon: Int = R.drawable.tw_info_fill,
    textColor: Color? = null,
){
    // The rounded Surface is the visible banner. The caller's modifier controls its size and
    // placement, while the inner Row always fills whatever width the Surface has.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = cardBackgroundColor?: LocalTWTheme.current.currentColours().banner.backgroundColor
    ){
        val density = LocalDensity.current
        val paddings = LocalTWValues.current.paddings
        val literals = LocalTWValues.current.literals

        // keep track of size of image and text as they become available
        val textHeight = remember{ mutableStateOf(literals.iconSize) }
        // Both heights start at literals.iconSize, so they are equal on the first frame and the
        // row begins centred. Only a measured difference can switch it to Top.
        val imageHeight = remember{ mutableStateOf(literals.iconSize) }

        /** setting the alignment of image and text based on their heights
         * Top vertical alignment when the text is taller than the image,
         * Center vertical alignment otherwise.
         * **/
        val columnVerticalAlignment =
            if (textHeight.value > imageHeight.value) Alignment.Top else Alignment.CenterVertically
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = paddings.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = columnVerticalAlignment) {

            // info banner image
            Icon(painter = painterResource(id = optionalInfoIcon),
                contentDescription = infoMessage,
                modifier = Modifier.onGloballyPositioned {
                    // The size arrives in pixels, so it is converted to dp with the current
                    // density to match the dp values held in state. With the default
                    // structural-equality policy, writing the same height again does not
                    // recompose.
                    imageHeight.value = with(density) { it.size.height.toDp() }
                },
                tint = LocalTWTheme.current.currentColours().banner.iconColor
            )

            // Fixed 8dp gap between the icon and the message.
            Spacer(modifier = Modifier.width(8.dp))

            // info banner message
            TWText(
                text = infoMessage,
                modifier = Modifier.onGloballyPositioned {
                    // The text height depends on how the message wraps within the Row's width, so
                    // it can change whenever the available width changes, and the alignment is
                    // then recomputed.
                    textHeight.value = with(density) { it.size.height.toDp() }
                },
                style = labelTextStyle.copy(
                    color = textColor ?: LocalTWTheme.current.currentColours().text.primary
                )
            )
        }
    }
}

/**
 * Title-and-description variant. It has no background parameter, so the card always uses the theme
 * banner background, and the icon is tinted with the theme icon tint instead of the banner icon
 * colour.
 */
@Composable
fun TWInfoBanner(
    infoTitle: String,
    infoDescription: String,
    modifier: Modifier = Modifier,
    @DrawableRes optionalInfoIcon: Int = R.drawable.tw_info_fill,
    textColor: Color? = null,
){
    val density = LocalDensity.current
    val paddings = LocalTWValues.current.paddings
    val literals = LocalTWValues.current.literals
    val imageHeight = remember{ mutableStateOf(literals.iconSize) }

    // fillMaxHeight and the horizontal padding come after the caller's modifier, so they apply
    // inside any size constraints the caller has already set.
    TWCard(modifier = modifier
        .fillMaxHeight()
        .padding(horizontal = paddings.large),
        backgroundColor = LocalTWTheme.current.currentColours().banner.backgroundColor
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = paddings.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Row(
                modifier = Modifier.padding(horizontal = literals.largeSpacing, vertical = paddings.large),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TWTextWithHorizontalImage(
                    leftImage = {
                        Icon(
                            painter = painterResource(id = optionalInfoIcon),
                            contentDescription = null,
                            modifier = Modifier.onGloballyPositioned {
                                imageHeight.value = with(density) { it.size.height.toDp() }
                            },
                            tint = LocalTWTheme.current.currentColours().icon.tint
                        )
                    },
                    text = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // TextStyle.copy takes colour as its first parameter, so the title
                            // uses textColor or, when that is null, the theme's primary text
                            // colour.
                            TWText(
                                text = infoTitle,
                                style = buttonTextStyle.copy(textColor ?: LocalTWTheme.current.currentColours()
                                    .text.primary
                                )
                            )
                            // Small vertical gap that separates the title from the description.
                            Spacer(modifier = Modifier.height(literals.smallSpacing))
                            // When textColor is null, the description keeps smallTextStyle's own
                            // colour unchanged instead of falling back to the theme primary colour
                            // as the title does.
                            TWText(
                                text = infoDescription,
                                style = textColor?.let { smallTextStyle.copy(color = it) } ?: smallTextStyle
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Renders the single-message overload at full width with a message long enough that it may wrap,
 * which is the case where the text can outgrow the icon and the row aligns to Top.
 */
@Composable
@Preview(showBackground = true)
fun TWInfoBannerPreviewLong(){
    TWInfoBanner(
        infoMessage = "All times are displayed in your gateway's timezone. This is a banner!",
        modifier = Modifier.fillMaxWidth(1f)
    )
}

/**
 * Renders a short message that normally stays on one line, so the icon and the text remain
 * vertically centred.
 */
@Composable
@Preview(showBackground = true)
fun TWInfoBannerPreviewShort(){
    TWInfoBanner(
        infoMessage = "This is an info banner!",
        modifier = Modifier.fillMaxWidth(1f)
    )
}
