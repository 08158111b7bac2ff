/*
 * Shows the dynamic card carousels for one section placement of a screen, backed by a view model
 * created for the given screen id. The composable collects the view model's state, sends a fetch
 * event when a pull-to-refresh is requested, and renders nothing unless the state is visible. When
 * it is visible, it can show the bottom sheet modal, then picks the card map for this placement
 * and draws an optional header followed by one carousel per section.
 */
package com.valsaro.dynamiccards.shared.dynamicwidget

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.dynamiccards.shared.compose.cards.DynamicCarousel
import com.valsaro.dynamiccards.shared.compose.utils.DynamicCardHorizontalSpacer
import com.valsaro.dynamiccards.shared.compose.views.DynamicBottomSheetModal
import timber.log.Timber

@Composable
fun DynamicCards(
    languageService: LanguageService?,
    onPullToRefreshRequest: Boolean,
    headerText: String?,
    screenId: String,
    onRefreshComplete: () -> Unit,
    sectionPlacement: SectionPlacement,
    modifier: Modifier
) {
    // The Hilt factory passes screenId into the view model when it is created.
    val viewModel = hiltViewModel<DynamicCardsViewModel, DynamicCardsViewModel.DynamicCardsViewModelFactory> {
            factory -> factory.create(screenId)
    }
    // Collection is tied to the lifecycle, so state updates are only collected while the lifecycle
    // is at least started.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The effect restarts each time the flag changes, but only a true value refreshes.
    // onRefreshComplete runs before the fetch event is sent, not after the fetch finishes.
    LaunchedEffect(onPullToRefreshRequest) {
        if(onPullToRefreshRequest) {
            onRefreshComplete()
            viewModel.onEvent(DynamicCardsEvent.DynamicWidgetFetchEvent(screenId))
        }
    }

    if (state.isVisible) {
        // The modal is drawn in addition to the sections below, not in place of them.
        if(state.isModalOpen) {
            DynamicBottomSheetModal(
                state = state,
                languageService = languageService,
                onDynamicCardsEvent = viewModel::onEvent,
                modifier = modifier
            )
        }
        // Each placement reads its own map. UNDEFINED, or a null map, makes sections null, so no
        // header or carousel is drawn.
        val sections = when (sectionPlacement) {
            SectionPlacement.TOP -> {
                Timber.d("DynamicCards VM widget for $sectionPlacement")
                state.topCardMap
            }

            SectionPlacement.MIDDLE -> {
                Timber.d("DynamicCards VM widget for $sectionPlacement")
                state.middleCardMap
            }

            SectionPlacement.BOTTOM -> {
                Timber.d("DynamicCards VM widget for $sectionPlacement")
                state.bottomCardMap
            }

            SectionPlacement.UNDEFINED -> null
        }?.dynamicSections

        sections?.let {
            // A non-null but empty section list still shows the header, with no carousels after
            // it.
            if(!headerText.isNullOrBlank()) {
                DynamicCardHorizontalSpacer()

                TWText(
                    text = headerText,
                    modifier = Modifier
                        .padding(
                            start = LocalTWValues.current.literals.horizontalSpacing,
                            bottom = LocalTWValues.current.literals.verticalSpacing
                        )
                        .semanticModifier(testTag = "home_tab_campaigns_label"),
                    style = getFootnoteAltTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.label
                )
            }

            // sectionIndex is 1-based, so the first section is reported as 1.
            it.forEachIndexed { i, dynamicSection ->
                DynamicCarousel(
                    sectionIndex = i + 1,
                    dynamicCardsViewModel = viewModel,
                    dynamicSection = dynamicSection,
                    languageService = languageService,
                    placement = sectionPlacement,
                    modifier = modifier,
                )
                // A spacer follows every carousel, including the last one.
                DynamicCardHorizontalSpacer(TMOTheme.spacingScheme.verticalSpacing)
            }
        }
    }
}
