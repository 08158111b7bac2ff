/*
 * Shows a five-page quick tour. While `state.loading` is true it shows only a centred spinner;
 * otherwise it shows a pager of illustrated pages, a row of square page indicators and a
 * full-width text button. One `pagerState` drives three things: the pages, the indicators (through
 * a saveable copy of the current page) and the button label. A chevron drawn over the pager moves
 * forward one page and, on the last page, sends `OnSkipClicked`. The bottom button also sends
 * `OnSkipClicked` on every page. Page content is looked up by index in
 * `QuickTourHorizontalPagerData.pagerItems`.
 */
package com.meldalio.tworld.metab.settings.help.quickTour

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWInlineText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
fun MainQuickTourScreen(
    onEvent: (QuickTourEvent) -> Unit,
    state: QuickTourScreenState
) {
    // The language service resolves the button's label resource into text on each recomposition.
    val service = LocalLanguageService.current
    val coroutineScope = rememberCoroutineScope()

    // Fixes the page count, the number of indicator boxes and which page counts as last (index 4);
    // `pagerItems` must hold at least this many entries.
    val pagerCount = 5
    // Created before the loading branch, so it stays at the same place in the composition whether
    // the spinner or the tour is showing.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { pagerCount })

    when (state.loading) {
        true -> {
            Column(
                modifier = Modifier
                    .fillMaxSize(fraction = 1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }
        }
        false -> {
            Column(
                modifier = Modifier
                    .fillMaxSize(fraction = 1f)
            ) {
                // The indicator's copy of the page is saved across configuration changes but lives
                // inside the non-loading branch. If loading turns true it is dropped and restarts
                // at 0, and the effect below then resyncs it from the pager.
                var currentlySelectedIndex by rememberSaveable { mutableIntStateOf(0) }

                // Keeps the page indicator in sync with the pager.
                LaunchedEffect(pagerState) {
                    // `snapshotFlow` re-reads `currentPage` whenever pager state changes, and
                    // `distinctUntilChanged` stops repeated values, so only actual page changes
                    // reach the indicator.
                    snapshotFlow { pagerState.currentPage }
                        .distinctUntilChanged()
                        .collect { page ->
                            currentlySelectedIndex = page
                        }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .padding(
                            top = LocalTWValues.current.dimensions.m
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With these named arguments this resolves to the local `HorizontalPager`
                    // overload declared below, not the foundation pager.
                    HorizontalPager(
                        onEvent = onEvent,
                        pagerState = pagerState,
                        pagerCount = pagerCount
                    )

                    Spacer(
                        modifier = Modifier
                            .height(LocalTWValues.current.paddings.xl)
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(1f),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Draws one bordered square per page. The square whose index equals
                        // `currentlySelectedIndex` is filled with the divider colour and the rest
                        // with the primary background; for example, on page 2 only the third
                        // square is filled.
                        for (page in 0..<pagerCount) {
                            Box(
                                modifier = Modifier
                                    .size(LocalTWValues.current.paddings.m)
                                    .border(
                                        width = 1.dp,
                                        color = LocalTWTheme.current.currentColours().content.divider
                                    )
                                    .background(
                                        color = when (page) {
                                            currentlySelectedIndex -> LocalTWTheme.current.currentColours().content.divider
                                            else -> LocalTWTheme.current.currentColours().background.primary
                                        }
                                    )
                            )

                            Spacer(
                                modifier = Modifier
                                    .width(LocalTWValues.current.paddings.m)
                            )
                        }
                    }

                    Spacer(
                        modifier = Modifier
                            .height(LocalTWValues.current.paddings.m)
                    )

                    // The label reads `pagerState.currentPage` directly, while the indicators use
                    // the collected copy. Whichever label shows, the click sends the same
                    // `OnSkipClicked` event.
                    TWTextButton(
                        text = when (pagerState.currentPage) {
                            // On the last page (index `pagerCount - 1` = 4) the button shows the
                            // go-back label; on pages 0–3 it shows the skip label.
                            pagerCount - 1 -> service.getFormattedString(R.string.go_back_label)
                            else -> service.getFormattedString(R.string.skip_label)
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f),
                        onClick = {
                            onEvent(QuickTourEvent.OnSkipClicked)
                        }
                    )

                    Spacer(
                        modifier = Modifier
                            .height(LocalTWValues.current.paddings.l)
                    )
                }
            }
        }
    }
}

/**
 * Renders the pages in a fixed 550dp-tall box, with a chevron button overlaid at its bottom-end
 * corner that advances the shared `pagerState`.
 */
@Composable
fun HorizontalPager(
    onEvent: (QuickTourEvent) -> Unit,
    pagerState: PagerState,
    pagerCount: Int
) {
    val service = LocalLanguageService.current
    val coroutineScope = rememberCoroutineScope()

    Box(
        contentAlignment = Alignment.TopCenter
    ) {
        // This call has `state`/`modifier` arguments and a trailing content lambda, so it resolves
        // to the foundation pager, which passes the page index to the lambda.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .height(550.dp)
        ) { page ->
            val pagerData = QuickTourHorizontalPagerData.pagerItems[page]

            // The page index indexes `pagerItems` directly, so a list shorter than `pagerCount`
            // would throw `IndexOutOfBoundsException` when that page composes.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        horizontal = LocalTWValues.current.paddings.xxl
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 400dp illustration leaves 150dp of the 550dp pager height for the spacer,
                // title and subtitle.
                TWIllustration(
                    illustration = pagerData.imageInt,
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .height(400.dp)
                )

                Spacer(
                    modifier = Modifier
                        .height(LocalTWValues.current.paddings.xxl)
                )

                // Title and subtitle are string resource ids from `pagerData`, formatted through
                // the language service and centred.
                TWInlineText(
                    text = service.getFormattedString(pagerData.title),
                    textStyle = getBodyTextStyle().copy(
                        color = LocalTWTheme.current.currentColours().content.primary,
                        textAlign = TextAlign.Center
                    )
                )

                Spacer(
                    modifier = Modifier
                        .height(LocalTWValues.current.paddings.m)
                )

                TWInlineText(
                    text = service.getFormattedString(pagerData.subtitle),
                    textStyle = getOverlineTextStyle().copy(
                        color = LocalTWTheme.current.currentColours().content.primary,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }

        // Declared after the pager, so it is drawn on top of it at the bottom-end corner. Padding
        // comes before `clip` and `clickable`, so the rounded clip and tap area cover only the
        // space inside the padding.
        Box(
            modifier = Modifier
                .padding(
                    start = LocalTWValues.current.dimensions.xxl,
                    top = LocalTWValues.current.dimensions.s,
                    end = LocalTWValues.current.dimensions.s,
                    bottom = LocalTWValues.current.dimensions.xs
                )
                .align(alignment = Alignment.BottomEnd)
                .clip(RoundedCornerShape(LocalTWValues.current.dimensions.s))
                .clickable {
                    // `animateScrollToPage` is a suspend function, so it runs in the
                    // composition-bound scope, which is cancelled if this composable leaves the
                    // composition.
                    coroutineScope.launch {
                        // The page is read at click time. For example, on page 2 a tap animates to
                        // page 3, while on page 4 (`pagerCount - 1`) the tap sends `OnSkipClicked`
                        // instead of scrolling.
                        when (pagerState.currentPage) {
                            (pagerCount - 1) -> onEvent(QuickTourEvent.OnSkipClicked)
                            else -> pagerState.animateScrollToPage(page = pagerState.currentPage + 1)
                        }
                    }
                },
            contentAlignment = Alignment.BottomEnd
        ) {
            ChevronButton()
        }
    }
}

/**
 * Draws the right-chevron drawable at the `dimensions.xl` size, aligned bottom-end. It has no
 * click handling of its own; the enclosing `Box` in `HorizontalPager` supplies it.
 */
@Composable
fun ChevronButton() {
    Image(
        painter = painterResource(id = R.drawable.ic_chevron_right),
        contentDescription = "right",
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .size(size = LocalTWValues.current.dimensions.xl),
        alignment = Alignment.BottomEnd,
        contentScale = ContentScale.Fit
    )
}
