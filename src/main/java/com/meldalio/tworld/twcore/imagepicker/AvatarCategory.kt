/*
 * Shows a screen for choosing an avatar category from a three-column grid of images, each with a
 * caption under it. AvatarCategoryScreen builds a fixed list of five ImageItem entries with
 * localized labels and hands each grid cell to ImageListItem. Tapping an image passes its
 * ImageItem to onItemClick, while tapping the overline text calls onClick. Colours and spacing
 * come from the LocalTWTheme and LocalTWValues composition locals, so both composables need a
 * composition that provides them.
 */
package com.meldalio.tworld.twcore.imagepicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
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
import com.meldalio.tworld.twcore.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stacks the content top to bottom: a spacer, the tappable overline, the category heading, another
 * spacer and then the grid, all on the theme's screen background.
 */
@Composable
fun AvatarCategoryScreen(
    onItemClick: (ImageItem) -> Unit,
    onClick: () -> Unit
) {
    val colours = LocalTWTheme.current.currentColours
    val twValues = LocalTWValues.current

    // Content
    Column(
        modifier = Modifier
            .background(colours.screenBackground.backgroundColor, RectangleShape)
            .fillMaxSize()
            .padding(top = twValues.literals.verticalSpacing)
    ) {
        Spacer(modifier = Modifier.height(twValues.paddings.paddingAll))
        // The overline fills the row and its text is end-aligned, so the whole row width, not just
        // the visible words, is the tap target for onClick.
        TWText(
            text = getFormattedString(LocalLanguageService.current, R.string.Share_avatar_overlineText),
            color = colours.text.primary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(twValues.literals.verticalSpacing)
                .align(Alignment.End)
                .clickable(){ onClick() },
            style = getOverlineTextStyle(),
            textAlign = TextAlign.End
        )
        Spacer(modifier = Modifier.height(twValues.literals.verticalSpacing))
        TWText(
            text = getFormattedString(LocalLanguageService.current, R.string.Share_avatar_category),
            color = colours.text.secondary,
            modifier = Modifier
                .padding(start = LocalTWValues.current.literals.startSpacing),
            style = getButtonTextStyle()
        )

        Spacer(modifier = Modifier.height(twValues.literals.spacerHeight))

        // The labels are looked up through the language service on every recomposition because the
        // list is not remembered, while each third argument is a fixed English string that stays
        // the same in every locale.
        val dataList = arrayOf(
            ImageItem(R.mipmap.ic_male, getFormattedString(LocalLanguageService.current, R.string.Share_avatar_category_male),"Man"),
            ImageItem(R.mipmap.ic_female, getFormattedString(LocalLanguageService.current, R.string.Share_avatar_category_female),"Woman"),
            ImageItem(R.mipmap.ic_girl, getFormattedString(LocalLanguageService.current, R.string.Share_avatar_category_girl),"Girl"),
            ImageItem(R.mipmap.ic_boy, getFormattedString(LocalLanguageService.current, R.string.Share_avatar_category_boy),"Boy"),
            ImageItem(R.mipmap.ic_others, getFormattedString(LocalLanguageService.current, R.string.Share_avatar_category_Others),"Non Binary")
        ).toList()

        // With three fixed columns, the five items fill one row of three and a second row of two,
        // which leaves the last cell empty.
        LazyVerticalGrid(columns = GridCells.Fixed(3)) {
            items(dataList) { imageItem ->

                ImageListItem(imageItem = imageItem, onItemClick = onItemClick)

            }
        }
    }
}

/**
 * Shows one item as its image with the item's name centered beneath it, and reports taps on the
 * image back to the caller.
 */
@Composable
fun ImageListItem(
    imageItem: ImageItem,
    modifier: Modifier=Modifier,
    onItemClick: (ImageItem) -> Unit
) {
    val twValues = LocalTWValues.current
    val painter = painterResource(id = imageItem.resourceId)
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The caller's modifier applies only to the image, not the column, and the click handler
        // sits on the image alone, so tapping the caption does nothing. With a null
        // contentDescription, accessibility services get no label for the image.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier
                .size(
                    twValues.literals.imageSize
                )
                .clickable {
                      onItemClick(imageItem)
                },
        )
        TWText(
            text = imageItem.name,
            color = LocalTWTheme.current.currentColours.text.secondary,
            style = getButtonTextStyle()
        )
    }
}
