/*
 * Builds a screen where the user picks what to track from a three-column grid of category icons
 * with titles, under a top bar with a back button and two headings. WhatAreYouTrackingScreen takes
 * the category list from the view model and the current selection from uiState, and hands both to
 * ShowItemGrid. Each grid cell compares its title with the selection, ignoring case. For the
 * matching cell, getBitmapWithBorderedColor draws the icon as a circular copy with a coloured
 * ring. The back button goes through the view model's navigation manager.
 */
package com.meldalio.tworld.connect.tracker.what_are_you_tracking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.utils.MapUtils
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun CategoryGridItem(drawableRes: Int, text: String, selectedItem: Boolean) {
    // getDrawable returns null when the resource can't be loaded; the safe calls below then leave
    // every bitmap null, and the cell shows only its text.
    val icon = ContextCompat.getDrawable(LocalContext.current, drawableRes)
    // The with block brings MapUtils into scope so that its toBitmap extension can be called on
    // the drawable.
    val iconBitmap = icon?.let { with(MapUtils) { it.toBitmap() } }
    val modifier = Modifier.padding(
        top = LocalTWValues.current.literals.spacingLarge
    )

    // Only the selected cell gets the ringed copy. That copy is 8 px larger on each axis, but the
    // Image below scales both versions to imageSize with ContentScale.Fit, so selected and
    // unselected icons take the same space.
    val selectedBitmap =
        if (selectedItem) iconBitmap?.let { getBitmapWithBorderedColor(it) } else iconBitmap

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (selectedBitmap != null) {
            // Every cell uses the same string resource as its content description, whatever its
            // title.
            Image(
                bitmap = selectedBitmap.asImageBitmap(),
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.tagOnTwoEd),
                modifier = Modifier
                    .width(LocalTWValues.current.literals.imageSize)
                    .height(LocalTWValues.current.literals.imageSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Fit
            )
        }
        TWText(
            text = text,
            modifier = Modifier.padding(top = LocalTWValues.current.literals.spacingXSmall),
            style = overlineTextStyle.copy(
                color = LocalTWTheme.current.colours().text.primary
            ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Returns a copy of [bitmap] clipped to a circle and framed by a coloured ring.
 */
private fun getBitmapWithBorderedColor(bitmap: Bitmap): Bitmap {
    val borderColor = Color.parseColor("#E20074")
    val borderSize = 4
    val width = bitmap.width
    val height = bitmap.height
    // The radius is half the smaller side, so a 100x60 icon gets radius 30 and the parts of the
    // wider side beyond the circle are cut away.
    val radius = minOf(height / 2, width / 2)
    // The output grows by borderSize on every edge to make room for the outer half of the ring; a
    // 100x60 icon gives a 108x68 output.
    val output = Bitmap.createBitmap(width + borderSize * 2, height + borderSize * 2, Bitmap.Config.ARGB_8888)
    val paint = Paint()
    paint.isAntiAlias = true
    val canvas = Canvas(output)
    // Clearing to fully transparent keeps every pixel outside the circle transparent after the
    // SRC_IN pass.
    canvas.drawARGB(0, 0, 0, 0)
    paint.style = Paint.Style.FILL
    // The centre is shifted by borderSize to match the icon, which is drawn at (4, 4); for 100x60
    // the centre is (54, 34).
    val centerX = (width / 2 + borderSize).toFloat()
    val centerY = (height / 2 + borderSize).toFloat()
    // The filled circle acts as a mask for the icon drawn with SRC_IN.
    canvas.drawCircle(centerX, centerY, radius.toFloat(), paint)
    // SRC_IN keeps icon pixels only where the circle has already been drawn, which crops the icon
    // to the circle.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, borderSize.toFloat(), borderSize.toFloat(), paint)
    // The mode is reset first; otherwise the ring would only appear where the canvas already has
    // pixels, and its outer half would be lost.
    paint.xfermode = null
    paint.style = Paint.Style.STROKE
    paint.color = borderColor
    // A stroke is centred on the circle's edge, so a width of 8 puts 4 px inside and 4 px outside
    // the radius. For the 100x60 example the ring spans y 0 to 68, exactly the output height, and
    // covers the icon's cut edge.
    paint.strokeWidth = (borderSize * 2).toFloat()
    canvas.drawCircle(centerX, centerY, radius.toFloat(), paint)
    return output
}

@Composable
fun ShowItemGrid(items: List<Pair<Int, String>>, uiState: WhatAreYouTrackingUIState) {
    // With a fixed count of three columns, each cell is a third of the available width, however
    // many items there are.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        contentPadding = PaddingValues(bottom = LocalTWValues.current.literals.spacingLarge),
    ) {
        // Each pair is unpacked as the drawable resource id and the title shown under the icon.
        items(items) { (drawableId, title) ->
            CategoryGridItem(
                drawableId,
                title,
                uiState.selectedCategory.equals(title, ignoreCase = true)
            )
        }
    }
}

@Composable
fun ShowTopAppBar(viewModel: WhatAreYouTrackingViewModel) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        // The column paints the surface colour behind the app bar so the bar matches the screen
        // background.
        Column(
            modifier = Modifier.background(
                color = LocalTWTheme.current.colours().screenBackground.surface,
                shape = RectangleShape
            ),
            content = {
                TopBarSelected(viewModel)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
    }
}

@Composable
private fun ShowWhatAreYouTrackingDescriptionText(languageService: LanguageService?) {
    TWText(
        text = languageService.getFormattedString(R.string.trackingSelect),
        modifier =
        Modifier.padding(
            start = LocalTWValues.current.literals.spacingMedium,
            bottom = LocalTWValues.current.literals.spacingSmall
        ),
        style = labelTextStyle.copy(
            color = LocalTWTheme.current.colours().text.primary,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
    )
}

@Composable
private fun ShowWhatAreYouTrackingText(languageService: LanguageService?) {
    TWText(
        text = languageService.getFormattedString(R.string.tagDetailsWhatKind),
        modifier = Modifier.padding(
            start = LocalTWValues.current.literals.spacingMedium,
            top = LocalTWValues.current.literals.spacingMedium
        ),
        style = subtitleTextStyle.copy(
            color = LocalTWTheme.current.colours().text.primary,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Start
        )
    )
}

@Composable
fun TopBarSelected(viewModel: WhatAreYouTrackingViewModel) {
    val colours = LocalTWTheme.current.colours()
    TWTopAppBar(
        TWAppBarConfiguration(
            optionalLeadingContent = {
                IconButton(
                    onClick = {
                        viewModel.navigationManager.navigateBack()
                    },
                    modifier = Modifier
                        .semanticModifier(
                            label = LocalLanguageService.current.getFormattedString(R.string.cActionClose)
                        )
                        .padding(
                            LocalTWValues.current.paddings.iconButton
                        )
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.go_back_thick_icon),
                        contentDescription = null,
                        tint = colours.text.primary
                    )
                }
            }
        )
    )
}

@Composable
fun WhatAreYouTrackingScreen(viewModel: WhatAreYouTrackingViewModel, uiState: WhatAreYouTrackingUIState) {
    // The language service is read once here and passed to both text helpers, which use it to
    // resolve their string resources.
    val languageService = LocalLanguageService.current

    TWSurface(
        modifier = Modifier.fillMaxSize(),
        color = LocalTWTheme.current.colours().screenBackground.surface
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                content = {
                    AnimatedVisibility(
                        visible = true
                    ) {
                        // The top bar sits outside the padded column below, so the horizontal
                        // padding does not inset it.
                        ShowTopAppBar(viewModel)
                    }

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.padding(
                            start = LocalTWValues.current.literals.spacingMedium,
                            end = LocalTWValues.current.literals.spacingMedium
                        )
                    ) {
                        // The order here fixes the vertical layout: title, a medium gap, the
                        // instruction text, then the grid.
                        ShowWhatAreYouTrackingText(languageService)
                        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingMedium))
                        ShowWhatAreYouTrackingDescriptionText(languageService)
                        // The categories come from the view model and the selection from uiState,
                        // so a new uiState recomposes the grid with a different highlighted cell.
                        ShowItemGrid(viewModel.categories, uiState)
                    }
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
        }
    }
}
