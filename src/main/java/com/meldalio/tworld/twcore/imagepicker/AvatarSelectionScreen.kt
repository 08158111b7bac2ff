/*
 * Renders an avatar picker screen in Compose: a header row with a back arrow and a skip label, a
 * localized prompt, and a four-column grid of avatar images. AvatarSelectionScreen picks one of
 * five icon lists from its name argument and hands each entry to AvatarListItem. AvatarListItem
 * draws the image and forwards a tap to onAvatarClick with that same AvatarIconItem. Colours,
 * sizes and paddings are read from the LocalTWTheme and LocalTWValues composition locals, and
 * strings come from LocalLanguageService. No selection state is kept here, so the caller decides
 * what each callback does.
 */
package com.meldalio.tworld.twcore.imagepicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.imagepicker.Util.AvatarIconItem
import com.meldalio.tworld.twcore.imagepicker.Util.avatarIconsFirst
import com.meldalio.tworld.twcore.imagepicker.Util.avatarIconsSecond
import com.meldalio.tworld.twcore.imagepicker.Util.avatarIconsThird
import com.meldalio.tworld.twcore.imagepicker.Util.avatarIconsFourth
import com.meldalio.tworld.twcore.imagepicker.Util.avatarIconsFifth
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Draws one avatar at the theme's avatarSize. The caller's modifier comes before size and
 * clickable in the chain, so any padding passed in (as the grid does) lies outside the tappable
 * image area.
 */
@Composable
fun AvatarListItem(
    imageItem: AvatarIconItem,
    modifier: Modifier = Modifier,
    onAvatarClick: (AvatarIconItem) -> Unit
) {

    val painter = painterResource(imageItem.resourceId)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val imageModifier = modifier.size(LocalTWValues.current.literals.avatarSize)
        Image(
            modifier = imageModifier.clickable {
                onAvatarClick(imageItem)
            },
            painter = painter,
            contentDescription = null,
        )
    }
}

/**
 * The name parameter only selects which icon list fills the grid. The skip label fires onClick,
 * and the back arrow fires onBackClick.
 */
@Composable
fun AvatarSelectionScreen(
    name: String,
    onAvatarClick: (AvatarIconItem) -> Unit,
    onClick: () -> Unit,
    onBackClick: () -> Unit
) {
    val currentColors = LocalTWTheme.current.currentColours()
    // The padding comes after background and fillMaxSize in the chain, so the colour still covers
    // the whole screen while the content is inset at the top and bottom.
    val modifier = Modifier
        .background(color = currentColors.screenBackground.base, shape = RectangleShape)
        .fillMaxSize()
        .padding(
            top = LocalTWValues.current.literals.screenVerticalPadding,
            bottom = LocalTWValues.current.literals.screenVerticalPadding
        )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.headerSpacing))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalTWValues.current.literals.contentPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_left),
                contentDescription = null,
                modifier = Modifier.clickable {
                    onBackClick()
                },
                tint = currentColors.text.primary
            )

            // SpaceBetween in the row pushes this label to the far end from the back arrow.
            // TextAlign.End also right-aligns the text within its own bounds.
            TWText(
                modifier = Modifier.clickable {
                    onClick()
                },
                style = getOverlineTextStyle(),
                textAlign = TextAlign.End,
                text = LocalLanguageService.current.getFormattedString(R.string.TWSkip),
                color = currentColors.text.accent
            )
        }


        TWText(
            modifier = Modifier
                .padding(start = LocalTWValues.current.literals.contentPadding),
            color = currentColors.text.primary,
            style = getButtonTextStyle(),
            text = LocalLanguageService.current.getFormattedString(R.string.TWSelectAnExistingAvatar)
        )



        // Matching is exact and case-sensitive. For example, "Boy" gives avatarIconsThird, but
        // "boy" or an empty string falls through to else and shows avatarIconsFifth.
        val list = when (name) {
            "Boy" -> avatarIconsThird
            "Man" -> avatarIconsFirst
            "Girl" -> avatarIconsFourth
            "Woman" -> avatarIconsSecond
            else -> avatarIconsFifth
        }

        // Fixed(4) splits the available width into four equal columns and fills them row by row.
        // For example, a list of 10 icons gives three rows, with the last row holding two.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
        ) {
            // Each cell passes itemPadding through AvatarListItem's modifier, so the spacing
            // between avatars comes only from this padding.
            items(list) { item ->
                AvatarListItem(
                    imageItem = item,
                    modifier = Modifier
                        .padding(LocalTWValues.current.literals.itemPadding),
                    onAvatarClick = onAvatarClick
                )
            }
        }
    }
}
