/*
 * Renders a hero card for a Components module. When the module's asset is a video and playback has
 * started, the full-screen player replaces the whole card; otherwise the card shows the image, or
 * the video thumbnail with a centred play button. A remembered isVideoPlaying flag drives that
 * swap: the play button sets it and the player's dismiss callback clears it. The helpers draw
 * title and description text coloured from the variant's theme override, a pager row with arrows
 * and square dots, and a logo chosen by the module's content locale.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.feature.discoverinterface.R
import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideColor
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWPaletteImageView
import com.meldalio.tworld.feature.discoverinterface.ui.component.video.TWFullScreenVideoPlayer
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.ThemeOverride
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.models.redemption.Components
import com.valsaro.core.ui.components.TMTIconButton
import com.valsaro.core.ui.theme.currentDimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Composables for the hero view card: title and description text, the hero image
 * or video thumbnail, a pager indicator with page navigation and the next Tuesdays logo.
 */


@Composable
fun HeroViewDescription(heroViewDescription: String, variant: Variant?) {
    // The colour falls back to ThemeOverride.AUTO when either the variant or its themeOverride is
    // null.
    Text(
        text = heroViewDescription,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMOTheme.getSpacingScheme().horizontalPadding),
        color = getThemeOverrideColor(variant?.themeOverride ?: ThemeOverride.AUTO),
        style = TMOTheme.getTypeScheme().description,
    )
    // The trailing spacer gives the vertical gap below the text, so callers add no spacing of
    // their own after it.
    Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().verticalSpacing))
}


@Composable
fun HeroViewImageView(
    asset: Asset,
    showTuesdaysLogo: Boolean = false,
    onDominantSwatchGenerated: (Color) -> Unit,
) {
    // Crop fills the bounds and may trim the image edges; the palette view reports the dominant
    // colour through the callback, and showTuesdaysLogo is passed as onNextTuesDaysLogo.
    TWPaletteImageView(
        contentScale = ContentScale.Crop,
        assetModel = asset,
        onDominantSwatchGenerated = onDominantSwatchGenerated,
        onNextTuesDaysLogo = showTuesdaysLogo,
    )
}


@Composable
fun HeroViewPagerIndicator(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    page: Int,
) {
    // Read from the composition local so the arrow content descriptions follow the current
    // language.
    val languageService = LocalLanguageService.current
    Row(
        modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(
            start = 8.dp,
            end = 8.dp,
            bottom = 5.dp,
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // animateScrollToPage is a suspend function, so the tap launches it in the caller's scope;
        // the button stays enabled on the first page.
        IconButton(onClick = {
            coroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        }, enabled = true) {
            // The tint uses the page argument rather than pagerState.currentPage, so the arrow is
            // dimmed only when the caller passes page 0.
            Icon(
                painter = painterResource(id = com.valsaro.rigid.R.drawable.tmo_nav_arrow_left_gray_small),
                contentDescription = languageService.getFormattedString(R.string.previous_button),
                tint = if (page == 0) Color(0xFFCCCCCC) else Color.White
            )
        }
        Row(
            modifier = Modifier.wrapContentHeight().wrapContentSize().align(Alignment.CenterVertically),
        ) {
            // Draws one dot per page; for example, with pageCount 3 and currentPage 1 the dots are
            // dark gray, white, dark gray.
            for (i in 0..<pagerState.pageCount) {
                val color = if (pagerState.currentPage == i) Color.White else Color.DarkGray
                // Padding comes before clip and background, so the 6dp stays outside the filled
                // 8dp square, and the white border outlines that square.
                Box(
                    modifier = Modifier
                        .padding(6.dp)
                        .clip(RectangleShape)
                        .background(color)
                        .border(1.dp, Color.White, RectangleShape)
                        .size(8.dp)
                )
            }
        }
        // Targets currentPage + 1 and, like the previous button, stays enabled on the last page.
        IconButton(onClick = {
            coroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }, enabled = true) {
            // Dimmed when page equals the last index; for example, with pageCount 4 that is page
            // 3.
            Icon(
                painter = painterResource(id = com.valsaro.rigid.R.drawable.tmo_nav_arrow_right_gray_small),
                contentDescription = languageService.getFormattedString(R.string.next_button),
                tint = if (page == pagerState.pageCount - 1) Color(0xFFCCCCCC) else Color.White,
            )
        }
    }
}


@Composable
fun HeroViewTitle(title: String, variant: Variant?) {
    // Uses the same colour fallback and trailing spacer as the description, with the title type
    // style.
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(horizontal = TMOTheme.getSpacingScheme().horizontalPadding),
        color = getThemeOverrideColor(variant?.themeOverride ?: ThemeOverride.AUTO),
        style = TMOTheme.getTypeScheme().titleStyle
    )
    Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().verticalSpacing))
}


@Composable
fun NextTuesdaysLogo(component: Components) {
    Box(
        modifier = Modifier.padding(
            start = TMOTheme.getSpacingScheme().horizontalPadding,
        )
    ) {
        // Builds an asset with only accessibility text and a local resource, both chosen by
        // AssetFull from the module's content locale.
        val assetData =
            Asset(
                assetData = AssetData(
                    accessibilityValue = AssetFull.getNextTuesdayIconText(component.module.contentLocale),
                    localResource = AssetFull.returnTmtIconLocale(component.module.contentLocale)
                )
            )
        // The logo size comes from the current dimensions, not from the asset.
        TWImageView(
            modifier = Modifier.size(currentDimensions().logoSize),
            assetModel = assetData,
        )
    }
}

@Composable
fun TWHeroViewCard(
    modifier: Modifier = Modifier,
    component: Components,
    onPlayIconClick: () -> Unit,
    onDominantSwatchGenerated: (Color) -> Unit
){
    // remember keeps the flag across recompositions; it starts false, so the card first shows the
    // thumbnail.
    var isVideoPlaying by remember { mutableStateOf(false) }

    // Only an exact "VIDEO" type counts as video; any other string, including another letter case,
    // takes the image path.
    val isVideo = component.module.asset.type == "VIDEO"
    val showTuesdaysLogo = component.module.showNextTuesday

    // Both checks are needed; the flag is set only by the play button, which exists only in the
    // video branch.
    if (isVideo && isVideoPlaying) {
        // The player replaces the card entirely, and dismissing it clears the flag so the
        // thumbnail returns on the next recomposition.
        TWFullScreenVideoPlayer(
            videoAsset = component.module.asset,
            mediaAccessibility = component.module.asset.assetData.accessibilityValue,
            onFullScreenDismissed = { isVideoPlaying = false }
        )
    } else {
        // The caller's modifier goes on this outer box; the constraints are not read here.
        BoxWithConstraints(modifier = modifier) {
            Box(
                modifier = Modifier,
            ) {
                if (isVideo) {
                    // Videos show their thumbnail with a play button until playback starts
                    component.module.asset.thumbnail?.let {
                        // If the thumbnail is null, nothing is drawn, not even the play button;
                        // the Tuesdays logo is always off for thumbnails.
                        HeroViewImageView(it, false,onDominantSwatchGenerated )
                        // Sets the flag before calling onPlayIconClick, so the next recomposition
                        // shows the player whatever the callback does.
                        TMTIconButton(
                            modifier = Modifier.align(Alignment.Center),
                            iconResourceId = com.valsaro.rigid.R.drawable.tmo_tm_play_id,
                            contentDescriptionResourceId = R.string.lifethemebanner_label,
                            tint = Color.White,
                            onIconClick = {
                                isVideoPlaying = true
                                onPlayIconClick()
                            }
                        )
                    }
                } else {

                    // Only non-video assets pass the module's showNextTuesday value through to the
                    // image view.
                    HeroViewImageView(component.module.asset, showTuesdaysLogo,onDominantSwatchGenerated)
                }
            }
        }
    }
}
