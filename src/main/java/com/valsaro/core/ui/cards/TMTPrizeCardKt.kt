/*
 * Draws a full-width prize card as a ConstraintLayout over a parsed background color, with an
 * optional background asset stretched behind the content. The sections form a single vertical
 * stack: title, description, play/pause control, gallery pager, first CTA and bottom copy. Each
 * section's top is linked to the lowest section above it that was composed. One autoScroll state
 * is shared by the play/pause button, GalleryCard and the carousel callback, which turns it off.
 * Clicks on links, the button and gallery items go out through the callbacks.
 */
package com.valsaro.core.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.Prize
import com.valsaro.core.ui.R
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.components.TMTBackgroundAsset
import com.valsaro.core.ui.components.TMTButton
import com.valsaro.core.ui.components.TMTIconButton
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.theme.currentDimensions

/**
 * All layout decisions are made from prize fields and isTalkBackEnabled on each composition; the
 * only state this function holds is the pager state and the auto-scroll flag.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TMTPrizeCard(
        prize: Prize,
        isTalkBackEnabled: Boolean,
        onButtonClick: (CTAButton) -> Unit,
        onClickCarousel: () -> Unit,
        onClickCarouselMenu: (Boolean) -> Unit,
        onLinkClick: (String?, String?, String?) -> Unit,
        onGalleryCardClick: (Location) -> Unit
) {
    val bg = prize.style.backgroundColor.parseComposeColor()

    ConstraintLayout(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().background(bg)
    ) {
        // Refs are created for all nine elements, including skipped ones. The conditional links
        // below only point at a ref whose element was composed under the same condition.
        val (
                topSpacer,
                footerSpacer,
                title,
                description,
                gallery,
                button,
                bottomCopy,
                bgImage,
                autoScrollControls,
        ) = createRefs()

        val hasDescription = prize.description.value.isNotEmpty()
        val hasButton = !prize.stackedCTAs.list.isNullOrEmpty()
        val hasBottomCopy = prize.bottomCopy.value.isNotEmpty()
        val bgUrl = prize.style.backgroundAsset?.assetData?.url
        // Null when there is no asset or no url, so the `== true` check below skips both the
        // missing and the empty case.
        val isBgImageAvailable = bgUrl?.isNotEmpty()

        if (isBgImageAvailable == true) {
            // This is composed before every other child and fills the parent's bounds, so it sits
            // behind the text and gallery.
            TMTBackgroundAsset(
                    modifier =
                    Modifier.constrainAs(bgImage) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    },
                    asset = prize.style.backgroundAsset
            )
        }

        // Anchors the stack to the parent top, giving spacingLarge of space above the title.
        Spacer(
                modifier =
                Modifier.constrainAs(topSpacer) {
                    top.linkTo(parent.top)
                }.height(currentDimensions().spacingLarge)
        )

        TMTTextView(
                modifier =
                Modifier.constrainAs(title) {
                    top.linkTo(topSpacer.bottom)
                }
                        .fillMaxWidth()
                        .padding(start = currentDimensions().spacingMedium, end = currentDimensions().spacingMedium)
                        .focusable(),
                text = prize.title,
                onLinkClick = onLinkClick
        )

        // When the description is absent, the later elements link to title.bottom instead.
        if (hasDescription) {
            TMTTextView(
                    modifier =
                    Modifier.constrainAs(description) {
                        top.linkTo(title.bottom)
                    }
                            .fillMaxWidth()
                            .padding(
                                    start = currentDimensions().spacingMedium,
                                    top = currentDimensions().descriptionTopPadding,
                                    end = currentDimensions().spacingMedium
                            )
                            .focusable(),
                    text = prize.description,
                    onLinkClick = onLinkClick
            )
        }

        // Remembered across recompositions and starts on page 0. GalleryCard reads and moves it.
        val pagerState = rememberPagerState(initialPage = 0)
        val isMultipleGallery = prize.gallery.list.size > 1
        // With three items this is true only on page 2. An empty list gives -1, which never
        // matches.
        val isEndCard = pagerState.currentPage == prize.gallery.list.size - 1
        // remember has no keys, so this value is computed once. Later changes to gallery size or
        // TalkBack do not reset it; only the two lambdas below change it.
        var autoScroll by remember { mutableStateOf(isMultipleGallery && !isTalkBackEnabled) }
        val galleryStartPadding = currentDimensions().spacingSmall
        val galleryEndPadding = currentDimensions().xsmall

        // Shown under the same condition that seeds autoScroll as true. With TalkBack on or a
        // single item there is no control, and the flag starts false.
        if(isMultipleGallery && !isTalkBackEnabled) {
            TMTIconButton(
                modifier= Modifier
                    .constrainAs(autoScrollControls) {
                        top.linkTo(if (hasDescription) description.bottom else title.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(end = currentDimensions().spacingMedium),
                iconModifier = Modifier.height(currentDimensions().xlarge).width(currentDimensions().xlarge),
                iconResourceId = if (autoScroll) {
                    R.drawable.ic_pause
                } else {
                    R.drawable.ic_play
                },
                contentDescriptionResourceId = if (autoScroll) {
                    com.google.android.exoplayer2.ui.R.string.exo_controls_pause_description
                } else {
                    com.google.android.exoplayer2.ui.R.string.exo_controls_play_description
                },
                tint = if (prize.style.tintColor.isNotEmpty()) {
                    parseComposeColor(prize.style.tintColor)
                } else {
                    Color.Unspecified
                },
            ) {
                // The callback receives the value before the toggle, so true means the user is
                // pausing.
                onClickCarouselMenu(autoScroll)
                autoScroll = !autoScroll
            }
        }

        Box(
                modifier =
                Modifier.constrainAs(gallery) {
                    // The first branch repeats the condition at the control's composition, so
                    // autoScrollControls.bottom is only used when that button exists.
                    top.linkTo(
                            when {
                                isMultipleGallery && !isTalkBackEnabled -> autoScrollControls.bottom
                                hasDescription -> description.bottom
                                else -> title.bottom
                            }
                    )
                }.graphicsLayer {
                    // While the pager is idle, shift the first and the last page horizontally
                    if (isMultipleGallery && !pagerState.isScrollInProgress) {
                        // When this is skipped (single item or mid-scroll), translationX keeps its
                        // default of 0. Page 0 is checked first, so with two items page 0 shifts
                        // by spacingSmall and page 1, the end card, shifts by xsmall.
                        translationX = when {
                            pagerState.currentPage == 0 -> galleryStartPadding.toPx()
                            isEndCard -> galleryEndPadding.toPx()
                            else -> 0F
                        }
                    }
                }.padding(
                        start = if (isMultipleGallery) {
                            currentDimensions().galleryHorizontalPadding
                        } else {
                            currentDimensions().spacingMedium
                        },
                        top = if (isMultipleGallery) {
                            currentDimensions().galleryTopPadding
                        } else {
                            currentDimensions().spacingMedium
                        },
                        end = if (isMultipleGallery) {
                            currentDimensions().galleryHorizontalPadding
                        } else {
                            currentDimensions().spacingMedium
                        }
                )
        ) {
            // The trailing lambda stops auto-scrolling before reporting the carousel click. A
            // click therefore also switches the control back to the play icon.
            GalleryCard(
                    pagerState = pagerState,
                    galleryList = prize.gallery.list,
                    autoScroll = autoScroll,
                    onLinkClick = onLinkClick,
                    onGalleryCardClick = onGalleryCardClick,
            ) {
                autoScroll = false
                onClickCarousel()
            }
        }

        // Only the first entry of stackedCTAs is drawn. hasButton has already ruled out a null or
        // empty list, so index 0 exists here.
        if (hasButton) {
            Box(
                    modifier =
                    Modifier.constrainAs(button) {
                        top.linkTo(gallery.bottom)
                    }.padding(
                            start = currentDimensions().spacingMedium,
                            top = currentDimensions().spacingMedium,
                            end = currentDimensions().spacingMedium
                    )
            ) {
                prize.stackedCTAs.list?.get(0)?.let {
                    // A fresh CTAButton is built from the entry's style, value and location for
                    // display, and is drawn as a non-primary button.
                    TMTButton(
                            modifier = Modifier.fillMaxWidth(),
                            buttonModel = CTAButton(buttonStyle = it.buttonStyle, value = it.value, location = it.location),
                            isPrimaryButton = false
                    ) {
                        // The click passes the original list entry rather than the rebuilt model.
                        onButtonClick(it)
                    }
                }
            }
        }

        if (hasBottomCopy) {
            TMTTextView(
                    modifier =
                    Modifier.constrainAs(bottomCopy) {
                        // Follows the button when one is shown, otherwise the gallery.
                        top.linkTo(if (hasButton) button.bottom else gallery.bottom)
                    }
                            .fillMaxWidth()
                            .padding(
                                    start = currentDimensions().spacingMedium,
                                    top = currentDimensions().spacingMedium,
                                    end = currentDimensions().spacingMedium
                            )
                            .focusable(),
                    text = prize.bottomCopy,
                    onLinkClick = onLinkClick
            )
        }

        // Links to the lowest composed section, in the order bottom copy, button, gallery. Because
        // the container wraps its content height, this spacer's xxlarge height sets the card's
        // bottom margin.
        Spacer(
                modifier =
                Modifier.constrainAs(footerSpacer) {
                    top.linkTo(
                            when {
                                hasBottomCopy -> bottomCopy.bottom
                                hasButton -> button.bottom
                                else -> gallery.bottom
                            }
                    )
                }.height(currentDimensions().xxlarge)
        )
    }
}
