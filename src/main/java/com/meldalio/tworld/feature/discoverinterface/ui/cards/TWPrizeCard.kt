/*
 * Renders a prize card as a full-width ConstraintLayout in which the optional pieces (background
 * image, eyebrow, description, carousel toggle, first stacked CTA, HTML body and bottom copy)
 * appear only when their text or list is non-empty, around an always-present title and gallery.
 * The same visibility flags decide both whether an element is composed and which reference the
 * next element's top links to, so each element chains to the nearest visible one above it. The
 * pager state and the `autoScroll` flag are shared by the toggle button, the gallery's translation
 * and `TWGalleryCard`. User actions are not handled here but forwarded to the caller's lambdas.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.meldalio.tworld.feature.discoverinterface.R
import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideAccentColor
import com.meldalio.tworld.feature.discoverinterface.ui.parseHexColor
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWBackgroundAsset
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWIconButton
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.Prize
import com.valsaro.core.ui.theme.currentDimensions

/**
 * `isTalkBackEnabled` both hides the auto-scroll toggle and stops auto-scroll from starting, and
 * `isOnDay` only affects the toggle's tint; the click lambdas are passed through unchanged to the
 * button, gallery and HTML text views.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun TWPrizeCard(
    prize: Prize,
    isTalkBackEnabled: Boolean,
    isOnDay: Boolean,
    onButtonClick: (CTAButton) -> Unit,
    onClickCarousel: (Int) -> Unit,
    onClickCarouselMenu: (isEnabled: Boolean) -> Unit,
    onLinkClick: (String, String?, String?) -> Unit,
    onGalleryCardClick: (Location?) -> Unit
) {
    val colorScheme = TMOTheme.getColorScheme()

    val spacingScheme = TMOTheme.spacingScheme
    val typeScheme = TMOTheme.typeScheme
    // One accent colour derived from the variant's theme override is shared by every text element
    // on the card, so eyebrow, title, description, body and bottom copy always match.
    val textColor = getThemeOverrideAccentColor(prize.variant?.themeOverride)

    // False whenever the asset, its data or its URL is null, as well as when the URL is empty,
    // because `== true` turns a null chain into false.
    val isBackgroundImageVisible = prize.style.backgroundAsset?.assetData?.url?.isNotEmpty() == true

    val isEyebrowVisible = prize.eyebrow.value.isNotEmpty()
    val isDescriptionVisible = prize.description.value.isNotEmpty()
    // A null CTA list and an empty one are both treated as hidden, which also guarantees the
    // `get(0)` further down has an element to read.
    val isStackedCTAVisible = prize.stackedCTAs.list?.isNotEmpty() == true
    val isBottomCopyVisible = prize.bottomCopy.value.isNotEmpty()
    val isBodyVisible = prize.body.value.isNotEmpty()
    val galleryList = prize.gallery.list
    // Two or more items switch the gallery into carousel mode (toggle button, edge translation, no
    // horizontal padding); with one item the gallery is laid out inside the card's normal padding.
    val showMultipleGallery = galleryList.size > 1

    val galleryPagerState = rememberPagerState(
        pageCount = { galleryList.size }
    )
    // With three items this is true only on page 2; with a single item it is true on page 0, but
    // the translation that reads it is skipped unless the gallery has more than one item.
    val isLastCard = galleryPagerState.currentPage == galleryList.size.minus(1)
    // `remember` without keys keeps the first value across recompositions, so a later change in
    // TalkBack or gallery size does not reset it; only the toggle's click flips it afterwards.
    var autoScroll by remember { mutableStateOf(showMultipleGallery.and(isTalkBackEnabled.not())) }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                parseHexColor(prize.style.backgroundColor.orEmpty())
            )
            .focusable()
    ) {
        // References are created for every element whether or not it is composed; the `when`
        // branches below keep each top constraint pointing only at an element that was actually
        // emitted.
        val (topSpacer, bottomSpacer, eyebrow) = createRefs()
        val (body, backgroundAsset, autoScrollBtn) = createRefs()
        val (description, gallery, stackedCTA) = createRefs()
        val (title, bottomCopy) = createRefs()

        if (isBackgroundImageVisible) {
            // Linked to all four parent edges with `fillToConstraints`, the image stretches to
            // whatever height the other content gives the card, and being composed first it sits
            // beneath them.
            TWBackgroundAsset(
                modifier = Modifier.constrainAs(backgroundAsset) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                asset = prize.style.backgroundAsset
            )
        }

        // Gives the card its top margin; the eyebrow, or the title when there is no eyebrow, hangs
        // from this spacer's bottom.
        Spacer(
            modifier = Modifier
                .constrainAs(topSpacer) {
                    top.linkTo(parent.top)
                }
                .height(spacingScheme.medium)
        )

        if (isEyebrowVisible) {
            Text(
                text = prize.eyebrow.value,
                modifier = Modifier
                    .constrainAs(eyebrow) {
                        top.linkTo(topSpacer.bottom)
                    }
                    .fillMaxWidth()
                    .padding(horizontal = spacingScheme.medium)
                    .focusable(),
                color = textColor,
                style = typeScheme.caption
            )
        }
        // The title is always composed, even with empty text; it gets a small top gap only when an
        // eyebrow sits directly above it.
        Text(
            text = prize.title.value,
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(
                        when {
                            isEyebrowVisible -> eyebrow.bottom
                            else -> topSpacer.bottom
                        }
                    )
                }
                .fillMaxWidth()
                .padding(
                    start = spacingScheme.medium,
                    top = if (isEyebrowVisible) spacingScheme.small else 0.dp,
                    end = spacingScheme.medium
                )
                .focusable(),
            color = textColor,
            style = typeScheme.title
        )

        if (isDescriptionVisible) {
            Text(
                text = prize.description.value,
                modifier = Modifier
                    .constrainAs(description) {
                        top.linkTo(title.bottom)
                    }
                    .fillMaxWidth()
                    .padding(
                        start = spacingScheme.medium,
                        top = spacingScheme.small,
                        end = spacingScheme.medium
                    )
                    .focusable(),
                color = textColor,
                style = typeScheme.body
            )
        }
        if (showMultipleGallery && isTalkBackEnabled.not()) {
            // The click handler passes the value from before the flip, so pressing pause while
            // scrolling sends `true` and pressing play sends `false`, and only then toggles
            // `autoScroll`.
            TWIconButton(
                modifier = Modifier
                    .constrainAs(autoScrollBtn) {

                        top.linkTo(
                            when {
                                isDescriptionVisible -> description.bottom
                                else -> title.bottom
                            }
                        )
                        end.linkTo(parent.end)
                    }
                    .padding(end = spacingScheme.medium),
                iconModifier = Modifier
                    .height(24.dp)
                    .width(24.dp)
                    .background(Color.Unspecified),
                iconResourceId = if (autoScroll) R.drawable.pause else R.drawable.play,
                contentDescriptionResourceId = if (autoScroll) {
                    R.string.content_desc_accessibility_carousel_auto_scroll_stop
                } else {
                    R.string.content_desc_accessibility_carousel_auto_scroll_play
                },
                tint = when {
                    // When not on day, a dark system theme uses brand primary and a light one uses
                    // brand accent; on day it is brand primary regardless of system theme.
                    isOnDay.not() -> {
                        when {
                            isSystemInDarkTheme() -> colorScheme.brand.primary
                            else -> colorScheme.brand.accent
                        }
                    }
                    else -> colorScheme.brand.primary
                },
                onIconClick = {
                    onClickCarouselMenu.invoke(autoScroll)
                    autoScroll = !autoScroll
                }
            )
        }

        Box(
            modifier = Modifier
                .constrainAs(gallery) {
                    top.linkTo(
                        when {
                            // This condition matches the one that composes the toggle, so the
                            // gallery anchors below the button only when the button exists,
                            // otherwise below the description or title.
                            showMultipleGallery && isTalkBackEnabled.not() -> autoScrollBtn.bottom
                            isDescriptionVisible -> description.bottom
                            else -> title.bottom
                        }
                    )
                }
                .graphicsLayer {
                    // Offsets the first and last page so they line up with the card's horizontal padding.
                    if (showMultipleGallery && !galleryPagerState.isScrollInProgress) {
                        // Applied only while no swipe is in progress, so the offset drops back to
                        // 0 during a drag; for example, if `medium` were 16.dp on a density-2.0
                        // screen, page 0 would shift 32f pixels right and the last page 32f left.
                        translationX = when {
                            galleryPagerState.currentPage == 0 -> spacingScheme.medium.toPx()
                            isLastCard -> (-spacingScheme.medium).toPx()
                            else -> 0f
                        }
                    }
                }
                .padding(
                    start = if (showMultipleGallery) {
                        0.dp
                    } else {
                        spacingScheme.medium
                    },
                    top = if (showMultipleGallery) {
                        spacingScheme.small
                    } else {
                        spacingScheme.medium
                    },
                    end = if (showMultipleGallery) {
                        0.dp
                    } else {
                        spacingScheme.medium
                    }
                ),
            contentAlignment = Alignment.TopStart,

        ) {
            // The gallery shares the pager state read by `isLastCard` and the translation, and
            // receives `autoScroll` as a value, so toggling it recomposes the gallery; whenever
            // the gallery reports auto-scroll stopping, the current page index goes to
            // `onClickCarousel`.
            TWGalleryCard(
                pagerState = galleryPagerState,
                galleryList = galleryList,
                autoScroll = autoScroll,
                onLinkClick = onLinkClick,
                onGalleryCardClick = onGalleryCardClick,
                onStopAutoScrollCallback = { onClickCarousel(galleryPagerState.currentPage) }
            )
        }
        if (isStackedCTAVisible) {
            Box(
                modifier = Modifier
                    .constrainAs(stackedCTA) {
                        top.linkTo(gallery.bottom)
                    }
                    .padding(
                        start = spacingScheme.medium,
                        top = spacingScheme.large,
                        end = spacingScheme.medium
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Only the first CTA is rendered even if the list holds more; it is passed back
                // unchanged to `onButtonClick`.
                prize.stackedCTAs.list?.get(0)?.let {
                    OutlinedButton(
                        onClick = { onButtonClick(it) },
                        modifier = Modifier
                            .focusable()
                            .semanticModifier(
                                role = Role.Button
                            )
                            .fillMaxWidth()
                            .defaultMinSize(
                                minWidth = currentDimensions().buttonMinWidth
                            ),
                        shape = RoundedCornerShape(spacingScheme.cornerRadius),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = Color.Red
                        ),
                        border = null
                    ) {
                        Text(
                            text = it.value,
                            color = Color.White,
                            style = typeScheme.button
                        )
                    }
                }
            }
        }

        if (isBodyVisible) {
            // The body is wrapped in an HTML text model so links inside it reach `onLinkClick`; it
            // anchors to the CTA when one is shown, otherwise to the gallery.
            TWTextView(
                textModel = Text(type = "HTML", value = prize.body.value),
                textStyle = buttonTextStyle,
                textColor = textColor,
                modifier = Modifier
                    .constrainAs(body) {
                        top.linkTo(
                            anchor = when {
                                isStackedCTAVisible -> stackedCTA.bottom
                                else -> gallery.bottom
                            }
                        )
                    }
                    .fillMaxWidth()
                    .padding(
                        start = spacingScheme.medium,
                        top = spacingScheme.xSmall,
                        end = spacingScheme.medium
                    )
                    .focusable(),
                onLinkClick = onLinkClick
            )
        }

        if (isBottomCopyVisible) {
            TWTextView(
                textModel = Text(type = "HTML", value = prize.bottomCopy.value),
                textStyle = typeScheme.footnote,
                textColor = textColor,
                modifier = Modifier
                    .constrainAs(bottomCopy) {
                        // Chains to the lowest visible element above it: body first, then the CTA,
                        // then the gallery, which is always composed.
                        top.linkTo(
                            anchor = when {
                                isBodyVisible -> body.bottom
                                else -> when {
                                    isStackedCTAVisible -> stackedCTA.bottom
                                    else -> gallery.bottom
                                }
                            }
                        )
                    }
                    .fillMaxWidth()
                    .padding(
                        start = spacingScheme.medium,
                        top = spacingScheme.xSmall,
                        end = spacingScheme.medium
                    )
                    .focusable(),
                onLinkClick = onLinkClick
            )

        }
        // With the ConstraintLayout wrapping its content height, this last spacer sets the card's
        // bottom edge, giving `xLarge` space below the lowest visible element; with only the
        // gallery shown, it hangs directly from the gallery.
        Spacer(
            modifier = Modifier
                .constrainAs(bottomSpacer) {
                    top.linkTo(
                        when {
                            isBottomCopyVisible -> bottomCopy.bottom
                            else -> when {
                                isBodyVisible -> body.bottom
                                else -> when {
                                    isStackedCTAVisible -> stackedCTA.bottom
                                    else -> gallery.bottom
                                }
                            }
                        }
                    )
                }
                .height(spacingScheme.xLarge)
        )
    }
}
