/*
 * Shows an offer's hero components as a horizontally swiping pager of cards. RedemptionHeroView
 * pulls the component list out of the UI state's offer detail and calls HeroView only when that
 * list exists and is non-empty. HeroView shares the caller's PagerState and reports the component
 * at the current page through onComponent. It also passes that component's background color to the
 * view model and draws one card per page. Playing a card's video logs an interaction built from
 * the view model's offer fields.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWHeroViewCard
import com.meldalio.tworld.rewards.analytics.logInteraction
import com.meldalio.tworld.rewards.offer.RedemptionUIState
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.model.models.redemption.Components
import kotlinx.coroutines.flow.collectLatest
import java.util.Locale

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HeroView(
    model: RedemptionViewModel,
    components: List<Components>,
    state: PagerState,
    onComponent: (Components) -> Unit,
) {
    val context = LocalContext.current
    val languageService = LocalLanguageService.current
    val isScreenCreated =
        rememberSaveable {
            mutableStateOf(false)
        }

    LaunchedEffect(key1 = state) {
        snapshotFlow { state.settledPage }
            .collectLatest {
            }
    }

    // Keyed on a constant, this effect runs when HeroView enters composition and is not restarted
    // by recomposition.
    LaunchedEffect(key1 = true) {
        isScreenCreated.value = true
    }

    Box(
        Modifier
            .fillMaxSize(1f)
            .wrapContentSize(),
    ) {
        // The page count comes from the caller's PagerState, so it needs to stay within
        // components.size for components[page] to be a valid index.
        HorizontalPager(
            modifier = Modifier
                .testTag("tagHeroView"),
            state = state,
        ) { page ->


            onComponent(
                components[state.currentPage],
            )

            // A null background color skips the call, so the view model is only updated when the
            // current component defines one.
            components[state.currentPage].module.style.backgroundColor?.let {
                model.setBackgroundColor(it)
            }
            TWHeroViewCard(
                modifier = Modifier
                    .focusable()
                    .semantics(mergeDescendants = true) {
                        // A single slide gets no position announcement; with 3 components and
                        // settled page 0, the status text is built from "1" and "3".
                        if (components.size > 1) {
                            // settledPage is zero-based, so 1 is added to give the spoken
                            // position.
                            this.contentDescription = languageService!!.getTranslationWithArgs(
                                R.string.common_a11y_carousel_status_of_slides,
                                (state.settledPage + 1).toString(),
                                components.size.toString(),
                            ).toString()
                        }
                    },
                obj = components[page],
                onPlay = {
                    model.logInteraction(
                        model.pageName.lowercase(Locale.getDefault()),
                        actionName = "play",
                        actionType = "button",
                        actionId = "video_play",
                        model.offerId,
                        model.offerName,
                        model.partnerName,
                        model.offerCategory.lowercase(Locale.getDefault()),
                        model.offerType,
                        actionCategory = "Offer Deal Video",
                    )
                },
                onVideoTimeSpent = { time ->

                },
            )

        }
    }
}

@Composable
fun RedemptionHeroView(
    uiState: RedemptionUIState,
    viewModel: RedemptionViewModel,
    pagerState: PagerState,
    onComponent: (Components) -> Unit,
) {
    // A null anywhere in this chain yields null, and nothing is drawn.
    val components = uiState.offerDetail?.incentive?.page?.heroView?.module?.components
    components?.let {
        // An empty list is skipped as well, so HeroView never indexes into an empty list with
        // components[state.currentPage].
        if (it.isNotEmpty()) {
            HeroView(viewModel, it, pagerState, onComponent)
        }
    }
}
