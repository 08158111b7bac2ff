/*
 * Lays out the Samsung eSIM download instruction screen inside a caller-supplied ConstraintLayout
 * scope: a text column fills the space above a button column anchored to the bottom. Nearly all
 * text comes from state.cmsContentSamsung, which may be null; most fields then fall back to empty
 * strings, while the mock dialog's texts use hard-coded defaults. The buttons do not act on their
 * own: each gets a small action object that forwards to onEvent, onError, context or
 * isBottomSheetOpen, so the screen's behavior lives in the handlers the caller passes in.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.core.designsystem.view.button.TMOTertiaryButton
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent

/**
 * Creates no ConstraintLayout of its own, so it must be called from inside a ConstraintLayout
 * content lambda whose scope is passed in; context is used only by the browse action.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
internal fun ESimDownloadInstructionSamsungScreenConstraintLayoutContent(
    state: ESimDownloadInstructionState,
    onEvent: (ESimSetupDownloadEvent) -> Unit,
    onError: (BFFException) -> Unit,
    isBottomSheetOpen: (Boolean) -> Unit,
    context: Context,
    scope: ConstraintLayoutScope,
) {
    // createRefs and constrainAs are members of the layout scope, so they only resolve with scope
    // as receiver.
    with(scope) {
        // Both refs are made together so the text column's constraint can point at the button
        // column's top before that column is composed; the first ref is the text column, the
        // second the buttons.
        val (introTextLayout, buttonLayout) = createRefs()
        // Its constraint ties its bottom to the buttons' top with fill-to-constraints height, so
        // this column gets exactly the remaining space; the horizontal padding insets every child
        // from the screen edges.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(horizontal = TMOTheme.spacingScheme.large)
                    .constrainAs(introTextLayout, ConstrainToButtonLayout(buttonLayout)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and subtitle become empty strings when either the CMS content or the field is
            // null, yet each Text still keeps its padding.
            Text(
                text = state.cmsContentSamsung?.title.orEmpty(),
                modifier =
                    Modifier
                        .wrapContentSize()
                        .padding(
                            top = TMOTheme.spacingScheme.xxxLarge,
                            bottom = TMOTheme.spacingScheme.xxSmall,
                        ),
                color = TMOTheme.colorScheme.text.primary,
                style = TMOTheme.typeScheme.headline,
            )
            Text(
                text = state.cmsContentSamsung?.subtitle.orEmpty(),
                modifier =
                    Modifier
                        .padding(
                            bottom = TMOTheme.spacingScheme.xxSmall,
                        ),
                style = TMOTheme.typeScheme.body,
            )
            // A fixed literal rather than CMS content, so this prompt shows even when
            // cmsContentSamsung is null.
            Text(
                text = "To begin agree to download your eSIM by tapping \"Allow\" ",
                modifier =
                    Modifier
                        .padding(
                            top = TMOTheme.spacingScheme.xxxLarge,
                            bottom = TMOTheme.spacingScheme.xxSmall,
                        ),
                style = TMOTheme.typeScheme.subtitle,
            )
            // Mock-up of the system permission dialog the user will see
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth(1f)
                        .height(200.dp)
                        .padding(
                            top = TMOTheme.spacingScheme.large,
                            bottom = TMOTheme.spacingScheme.large,
                        )
                        .clip(RoundedCornerShape(28.dp))
                        .background(
                            color =
                                TMOTheme.colorScheme.surface.container,
                        )
                        .padding(TMOTheme.spacingScheme.medium),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The box's first padding lies outside the rounded background and the last insets
                // these texts within it, so of the fixed 200.dp height, twice the large spacing is
                // outside the background.
                Text(
                    text =
                        state.cmsContentSamsung?.firstInstructionText
                            ?: "Allow com.valsaro.pr.mytmobile to access your phone\u2019s eUICC profile?",
                    style = TMOTheme.typeScheme.body,
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.xxLarge))
                // Arrangement.End pushes Deny and Allow to the trailing edge like a system
                // dialog's button row; both are plain Text with no click handling.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = state.cmsContentSamsung?.denyButtonText ?: "Deny",
                        style = TMOTheme.typeScheme.label,
                    )
                    // Allow is tinted with the brand accent and padded on both sides to separate
                    // it from Deny; its text comes from alloyButtonText.
                    Text(
                        text = state.cmsContentSamsung?.alloyButtonText ?: "Allow",
                        modifier =
                            Modifier
                                .padding(
                                    start = TMOTheme.spacingScheme.small,
                                    end = TMOTheme.spacingScheme.small,
                                ),
                        color = TMOTheme.colorScheme.brand.accent,
                        style = TMOTheme.typeScheme.label,
                    )
                }
            }
            // downloadText falls back to an empty string.
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.xLarge))
            Text(
                text = state.cmsContentSamsung?.downloadText.orEmpty(),
                style = TMOTheme.typeScheme.body,
            )
            // The two columns share a boundary, so this trailing spacer keeps the last text off
            // the buttons' top edge.
            Spacer(Modifier.height(TMOTheme.spacingScheme.large))
        }
        // The buttons wrap their content height and sit at the parent's bottom, so their combined
        // height decides how much room the text column gets; a new action object is built for each
        // button on every recomposition.
        Column(
            modifier =
                Modifier
                    .constrainAs(buttonLayout, ConstrainToParentEnd),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The button is inactive once the install succeeded, which blocks a second download
            // request.
            TMOPrimaryButton(
                text = state.cmsContentSamsung?.primaryButtonText.orEmpty(),
                onClick = DownloadMySimAction(onEvent, onError),
                modifier =
                    Modifier
                        .fillMaxWidth(fraction = 1f)
                        .padding(
                            horizontal = TMOTheme.spacingScheme.large,
                            vertical = TMOTheme.spacingScheme.xxSmall,
                        ),
                enabled = !state.installEsimSuccess,
            )
            // Receives the whole state and the context; unlike the primary button, no enabled
            // argument is passed.
            TMOSecondaryButton(
                text = state.cmsContentSamsung?.browserLine.orEmpty(),
                onClick = BrowseClickAction(onEvent, state, context),
                modifier =
                    Modifier
                        .fillMaxWidth(fraction = 1f)
                        .padding(
                            horizontal = TMOTheme.spacingScheme.large,
                            vertical = TMOTheme.spacingScheme.xxSmall,
                        ),
            )
            // The click is reported before the bottom sheet opens.
            TMOTertiaryButton(
                label = state.cmsContentSamsung?.helpLine.orEmpty(),
                onClick = WrongLinkClickAction(onEvent, isBottomSheetOpen),
                modifier =
                    Modifier
                        .fillMaxWidth(fraction = 1f)
                        .padding(
                            horizontal = TMOTheme.spacingScheme.large,
                            vertical = TMOTheme.spacingScheme.xxSmall,
                        ),
            )
        }
    }
}
