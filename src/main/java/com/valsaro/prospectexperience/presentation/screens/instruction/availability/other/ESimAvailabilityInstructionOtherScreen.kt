/*
 * Lays out the eSIM availability instructions: a heading and description, two option sections that
 * each have a title, a description and a horizontal pager of items, and a bottom block with a
 * primary button and a link button. All text comes from the state's CMS content and falls back to
 * an empty string when it or a nested field is null. Each pager takes its page count from its
 * list, so missing data gives empty text and zero pages. The primary button passes the current
 * Context to its callback, while the link calls its callback with no arguments.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.availability.other

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.prospectexperience.presentation.components.TmoHorizontalPager
import com.valsaro.prospectexperience.presentation.components.button.TMOTransparentButtonLink
import com.valsaro.prospectexperience.presentation.screens.instruction.InstructionPagerItem
import com.valsaro.prospectexperience.presentation.screens.instruction.SimInfoPagerItem
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.ESimAvailabilityInstructionState

@Composable
fun ESimAvailabilityInstructionOtherScreen(
    modifier: Modifier = Modifier,
    state: ESimAvailabilityInstructionState,
    onKnowMySimAvailabilityClicked: () -> Unit,
    onDoNotMyKnowSimAvailabilityClicked: (Context) -> Unit
) {
    val context = LocalContext.current
    // The page count is passed as a lambda rather than a fixed number, so the pager follows its
    // list's size; a null list gives 0 pages, and three instruction items give pages 0 to 2.
    val instructionPagerState = rememberPagerState {
        state.instructionPagerData?.size ?: 0
    }
    val simInfoPagerState = rememberPagerState {
        state.multiSimInstructionPagerData?.size ?: 0
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.surface.primary)
    ) {
        // One reference is for the content column and one is for the button block, so the
        // content's bottom can be linked to the top of the buttons.
        val (screenRefs, buttonRefs) = createRefs()
        val title = state.cmsContent?.title.orEmpty()
        val description = state.cmsContent?.pixelScreen?.description.orEmpty()
        val option1Title = state.cmsContent?.pixelScreen?.option1Title.orEmpty()
        val option1Description = state.cmsContent?.pixelScreen?.option1Description.orEmpty()
        val option2Title = state.cmsContent?.pixelScreen?.option2Title.orEmpty()
        val option2Description = state.cmsContent?.pixelScreen?.option2Description.orEmpty()
        // Null lists become empty lists so the pager item lambdas below can index them; with an
        // empty list the page count is 0 and no item is requested.
        val instructionPageItemStateList = state.instructionPagerData ?: emptyList()
        val pageItemStateList = state.multiSimInstructionPagerData ?: emptyList()
        val ctaButtonText = state.cmsContent?.ctaButtonText.orEmpty()

        // Scrollable content sits above the button block
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacingScheme.medium)
                .constrainAs(screenRefs) {
                    centerHorizontallyTo(parent)
                    // Pinned between the parent's top and the button block's top, so the content
                    // fills the space above the buttons instead of overlapping them.
                    top.linkTo(parent.top)
                    bottom.linkTo(buttonRefs.top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                modifier = Modifier.padding(top = TMOTheme.spacingScheme.large),
                text = title,
                style = TMOTheme.typeScheme.heading
            )

            Text(
                modifier = Modifier.padding(
                    top = TMOTheme.spacingScheme.small,
                    bottom = TMOTheme.spacingScheme.large
                ),
                text = description,
                style = TMOTheme.typeScheme.body
            )

            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(bottom = TMOTheme.spacingScheme.small),
                text = option1Title,
                color = TMOTheme.colorScheme.text.primary,
                style = TMOTheme.typeScheme.bodyBold
            )

            Text(
                modifier = Modifier.padding(bottom = TMOTheme.spacingScheme.medium),
                text = option1Description,
                style = TMOTheme.typeScheme.body
            )

            TmoHorizontalPager(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = TMOTheme.spacingScheme.extraSmall),
                pagerState = instructionPagerState
            ) {
                // it is the page index, which ranges over the size of this same instruction list
                // as read by the pager state.
                InstructionPagerItem(instructionPageItemStateList[it])
            }

            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(bottom = TMOTheme.spacingScheme.small),
                text = option2Title,
                style = TMOTheme.typeScheme.largeAlt
            )

            Text(
                modifier = Modifier.padding(bottom = TMOTheme.spacingScheme.small),
                text = option2Description,
                style = TMOTheme.typeScheme.body
            )

            // Unlike the first pager, this one sets vertical padding for its page indicator.
            TmoHorizontalPager(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = TMOTheme.spacingScheme.extraSmall),
                pagerState = simInfoPagerState,
                pagerIndicatorVerticalPadding = TMOTheme.spacingScheme.extraSmall
            ) {
                // Each multi-SIM entry is drawn with SimInfoPagerItem rather than
                // InstructionPagerItem.
                SimInfoPagerItem(pageItemStateList[it])
            }
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
        }

        Column(
            modifier = Modifier
                .constrainAs(buttonRefs) {
                    centerHorizontallyTo(parent)
                    // Only the bottom is linked, so the button block sits at the bottom of the
                    // parent at its own height.
                    bottom.linkTo(parent.bottom)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The click passes the Context read from LocalContext at the start of this composable,
            // so the caller receives the Context of this composition.
            TMOPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacingScheme.medium,
                        vertical = 12.dp
                    ),
                text = ctaButtonText,
                onClick = { onDoNotMyKnowSimAvailabilityClicked(context) }
            )

            ESimAvailabilityPixelTertiaryCTA(
                state = state,
                onKnowMySimAvailabilityClicked = onKnowMySimAvailabilityClicked
            )
        }
    }
}

/**
 * Takes the whole state but reads only cmsContent.link, using an empty string when either is null;
 * the two padding calls add horizontal padding first and then bottom padding.
 */
@Composable
fun ESimAvailabilityPixelTertiaryCTA(
    state: ESimAvailabilityInstructionState,
    onKnowMySimAvailabilityClicked: () -> Unit,
) {
    TMOTransparentButtonLink(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMOTheme.spacingScheme.dimen20)
            .padding(bottom = TMOTheme.spacingScheme.medium),
        text = state.cmsContent?.link.orEmpty(),
        onClick = onKnowMySimAvailabilityClicked
    )
}
