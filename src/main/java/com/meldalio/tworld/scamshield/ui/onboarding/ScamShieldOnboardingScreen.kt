package com.meldalio.tworld.scamshield.ui.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * Draws one square per page: filled for the current page, outlined for the rest. A pageCount of
 * zero draws nothing.
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
) {
    LazyRow(modifier= modifier) {
        val totalPageCount = pageCount
        // A single page shows no indicator
        if(totalPageCount != 1) {
            val count = totalPageCount
            items(count) {
                val squareSize = LocalTWValues.current.dimensions.dotSize

                val borderWidth = LocalTWValues.current.dimensions.borderWidth

                val colors = LocalTWTheme.current.currentColours()
                // currentPage is matched against indices 0 until pageCount. If pageCount is below
                // the pager's own page count and a later page is current, every square stays
                // outlined.
                if (it == pagerState.currentPage) {
                    Box(
                        modifier = Modifier
                            .size(squareSize)
                            .clip(RectangleShape)
                            .background(colors.imagesTint.primary)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(squareSize)
                            .clip(RectangleShape)
                            .border(
                                border = BorderStroke(
                                    borderWidth,
                                    colors.imagesTint.primary
                                ),
                                RectangleShape
                            )
                            .background(colors.imagesTint.background)
                    )
                }
                // This spacer has no size of its own, so the dotSize padding on each side makes it
                // 2 × dotSize wide and tall. It also follows the last square, which leaves a
                // trailing gap.
                Spacer(modifier = Modifier.padding(horizontal = LocalTWValues.current.dimensions.dotSize, vertical = LocalTWValues.current.dimensions.dotSize))

            }
        }else {
            return@LazyRow
        }
    }
}

@Composable
fun ScamShieldOnboardingScreen(
    uiState: ScamShieldOnboardingState,
    handleAction: (ScamShieldOnboardingEvent) -> Unit
) {
    val colours = LocalTWTheme.current.currentColours()
    // The background stays white in both the loading and loaded states, whatever the theme colours
    // are.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // While loading, the spinner replaces all content, and the list is not composed until
        // isLoading is false.
        if (uiState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semanticModifier(key = "scam_shield_call_activity_loader"),
                color = colours.brand.primary
            )
        } else {
            Ui(uiState, handleAction)
        }
    }
}

@Composable
fun Ui(uiState: ScamShieldOnboardingState, handleAction: (ScamShieldOnboardingEvent) -> Unit) {
    // All sections sit in one item, so they scroll as a single block and are not recycled
    // individually.
    return LazyColumn {
        item {
            headerUI()
            quickActionCarousel(uiState)
            // When showScamBlockToggle is false, the toggle section is left out of composition
            // entirely rather than hidden.
            if (uiState.showScamBlockToggle) {
                scamshieldBlockUI(uiState, handleAction)
            }
            buttonFooterBlockUI(handleAction)
        }
    }
}


@Preview
@Composable
fun previewScamShieldOnboarding() {
    ScamShieldOnboardingScreen(
        uiState = ScamShieldOnboardingState(
            carouselData = ScamShieldOnboardingData(imageUrl = "https://static.example/files/onboarding-4.jpg", text="Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry\'s standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book. It has survived not only five centuries,"),
            isLoading = false,
            showScamBlockToggle = true
        ),
        handleAction = {}
    )
}
