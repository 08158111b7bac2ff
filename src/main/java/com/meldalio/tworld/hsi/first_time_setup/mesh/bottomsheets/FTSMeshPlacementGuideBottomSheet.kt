/*
 * Shows a three-page placement guide inside a modal bottom sheet and reports user actions through
 * analytics callbacks. The outer composable owns the sheet state, a coroutine scope and a page
 * holder, and it hands the scope and the holder to the content composable. The content writes the
 * pager's current page into that holder, so the dismiss handler can report the page the user left
 * from. On the last page the content shows a Done button instead of Next. Done first hides the
 * sheet through the shared scope and only then calls the caller's finish callback.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.bottomsheets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Bottom sheet of the First Time Setup (FTS) mesh flow that guides the user through
 * the placement of the mesh device.
 *
 * @param isOpen A boolean indicating whether the bottom sheet is visible.
 * @param onDismissRequest A callback invoked when the bottom sheet is dismissed by the user.
 * @param onResetDoneClicked A callback invoked after the sheet has been hidden by tapping
 *        the done button on the last page.
 * @param onCloseAnalyticsEvent A callback invoked with the current pager index when the sheet is dismissed.
 * @param onNextAnalyticsEvent A callback invoked with the current pager index when the user taps "Next"
 *        to advance through the pager.
 * @param onPagerAnalyticsEvent A callback invoked with the page index when the current pager page changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FTSMeshPlacementGuideBottomSheet(
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    onResetDoneClicked: () -> Unit,
    onCloseAnalyticsEvent: (Int) -> Unit = {},
    onNextAnalyticsEvent: (Int) -> Unit = {},
    onPagerAnalyticsEvent: (Int) -> Unit = {},
) {
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state means hide() goes straight to hidden, which the
    // visibility check in the Done handler depends on.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Supplies the per-page illustrations and content descriptions that the pager reads by page
    // index.
    val state = FTSMeshPlacementGuideBottomSheetState()
    // Shared page holder: the content's pager collector writes it and the dismiss lambda reads it.
    // Both sides must use this same instance for close analytics to report the right page.
    val currentPage = remember { mutableIntStateOf(0) }

    // The lambda reads currentPage.intValue when it is invoked, not when it is created. A dismiss
    // after swiping to page 2 therefore reports 2, even though the remembered lambda was built on
    // page 0.
    val onDismissRequestEvent = remember(onDismissRequest, onCloseAnalyticsEvent, currentPage) {
        {
            // The dismiss callback runs before the close analytics event.
            onDismissRequest()
            onCloseAnalyticsEvent(currentPage.intValue)
        }
    }

    // Receives the same sheetState and coroutineScope that the Done handler uses to hide the
    // sheet.
    ModalBottomSheetWithState(
        isOpen = isOpen,
        onDismissRequest = onDismissRequestEvent,
        sheetState = sheetState,
        coroutineScope = coroutineScope,
    ) {
        // Always starts at page 0. Only the previews pass other starting pages.
        FTSMeshPlacementGuideBottomSheetContent(
            initialPage = 0,
            onResetDoneClicked = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    // Runs after the hide coroutine ends, whether it finished or was cancelled.
                    // The finish callback fires only if the sheet really ended up hidden. If an
                    // interrupted hide leaves the sheet visible, the callback is skipped.
                    if (!sheetState.isVisible) {
                        onResetDoneClicked()
                    }
                }
            },
            onNextAnalyticsEvent = onNextAnalyticsEvent,
            onPagerAnalyticsEvent = onPagerAnalyticsEvent,
            state = state,
            scope = coroutineScope,
            currentPage = currentPage,
        )
    }
}

/**
 * Content of [FTSMeshPlacementGuideBottomSheet]: a pager of three guide pages with page indicators
 * and a button that advances to the next page or, on the last page, finishes the guide.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FTSMeshPlacementGuideBottomSheetContent(
    initialPage: Int = 0,
    onResetDoneClicked: () -> Unit = {},
    onNextAnalyticsEvent: (Int) -> Unit = {},
    onPagerAnalyticsEvent: (Int) -> Unit = {},
    state: FTSMeshPlacementGuideBottomSheetState,
    scope: CoroutineScope,
    currentPage: MutableIntState,
) {
    // The height is 70% of the screen height in dp. For example, an 800 dp tall screen gives 800 ×
    // 0.7 = 560 dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height((LocalConfiguration.current.screenHeightDp * 0.7).dp)
            .padding(LocalTWValues.current.spacing.large)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.large))
        // The page count is fixed at 3. It must stay in step with the three indicator boxes, the
        // last-page check against index 2 and the when branches that map pages to content.
        val pagerState = rememberPagerState(initialPage = initialPage) { 3 }
        // Drives only the indicator colours. It mirrors the pager page through the effect below,
        // and rememberSaveable keeps it across configuration changes.
        var currentlySelectedIndex by rememberSaveable { mutableIntStateOf(initialPage) }
        // Lets the long-running effect, which is keyed only on pagerState, call the newest
        // analytics callback without restarting the collection.
        val currentOnPagerAnalyticsEvent by rememberUpdatedState(onPagerAnalyticsEvent)

        // Keeps the page indicator and the caller's page state in sync with the pager
        LaunchedEffect(pagerState) {
            // Writes both the local indicator index and the caller's page holder, so dismiss
            // analytics and the indicators follow swipes as well as button taps. The page
            // analytics event fires once per page change.
            snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page ->
                currentlySelectedIndex = page
                currentPage.intValue = page
                // distinctUntilChanged ensures that a recomposition without a page change does not
                // fire the event again.
                currentOnPagerAnalyticsEvent(page)
            }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
        ) { page ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Pages 0 and 1 map explicitly. Every other index falls to the third illustration,
                // so page 2 uses it.
                val illustration = when (page) {
                    0 -> state.illustrationResetFirst
                    1 -> state.illustrationResetSecond
                    else -> state.illustrationResetThird
                }
                val illustrationDescription = when (page) {
                    0 -> state.contentDescriptionFirst
                    1 -> state.contentDescriptionSecond
                    else -> state.contentDescriptionThird
                }
                // Every page uses the same test tag. Tests that need a specific page's image must
                // tell pages apart by other means, such as the content description.
                TWIllustration(
                    illustration,
                    Modifier
                        .width(LocalTWValues.current.dimensions.illustrationWidth)
                        .semanticModifier(
                            contentDescription = LocalLanguageService.current.getFormattedString(illustrationDescription),
                            testTag = "hsi_mesh_placement_guide_bottom_sheet_image",
                            isHeading = false,
                            role = Role.Image,
                        ),
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.large))
                // Title and subtitle string resource ids per page
                val title = when (page) {
                    0 -> LocalLanguageService.current.getFormattedString(2132022498)
                    1 -> LocalLanguageService.current.getFormattedString(2132022499)
                    else -> LocalLanguageService.current.getFormattedString(2132022500)
                }
                val subtitle = when (page) {
                    0 -> LocalLanguageService.current.getFormattedString(2132022495)
                    1 -> LocalLanguageService.current.getFormattedString(2132022496)
                    else -> LocalLanguageService.current.getFormattedString(2132022497)
                }
                TWText(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(testTag = "hsi_mesh_placement_guide_bottom_sheet_textview_title"),
                    color = LocalTWTheme.current.colors.text.primary,
                    style = subtitleTextStyle(),
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.dimensions.textSpacing))
                TWText(
                    text = subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(testTag = "hsi_mesh_placement_guide_bottom_sheet_textview_subtitle"),
                    color = LocalTWTheme.current.colors.text.primary,
                    style = bodyTextStyle(),
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.dimensions.textSpacing))
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One box per page. The box whose index equals the selected page is filled with the
            // brand colour, and the others use the surface colour. For example, on page 1 only the
            // middle box is filled. All boxes keep a brand-coloured border.
            repeat(3) { index ->
                val indicatorColor = if (index == currentlySelectedIndex) {
                    LocalTWTheme.current.colors.brand.primary
                } else {
                    LocalTWTheme.current.colors.surface.primary
                }
                Box(
                    modifier = Modifier
                        .size(LocalTWValues.current.spacing.small)
                        .border(1.dp, LocalTWTheme.current.colors.brand.primary)
                        .background(indicatorColor),
                )
                // A spacer follows every box, including the last. The centred group therefore
                // carries one trailing spacing.small gap on its right.
                Spacer(modifier = Modifier.width(LocalTWValues.current.spacing.small))
            }
        }

        Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.large))

        // Reads the pager's own current page rather than the indicator index, so the button
        // switches as soon as the pager reports index 2, the last of the three pages.
        if (pagerState.currentPage == 2) {
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(2132022493),
                modifier = Modifier.fillMaxWidth(),
                testTag = "hsi_mesh_placement_guide_bottom_sheet_button_primary_done",
                onClick = onResetDoneClicked,
            )
        } else {
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(2132022494),
                modifier = Modifier.fillMaxWidth(),
                testTag = "hsi_mesh_placement_guide_bottom_sheet_button_primary_next",
                onClick = {
                    onNextAnalyticsEvent(pagerState.currentPage)
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                },
            )
        }
    }
}
