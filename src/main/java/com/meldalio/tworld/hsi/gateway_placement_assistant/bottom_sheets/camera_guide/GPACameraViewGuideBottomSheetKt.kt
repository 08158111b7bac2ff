/*
 * Shows a bottom sheet with a four-page swipeable camera-view guide. Each page has an image and a
 * subtitle, and below the pages sit square page indicators and a swipe hint. The public sheet
 * holds its title as saveable state and passes it to TWBottomSheet. The private content composable
 * owns the pager and reports the localized title and index of each newly visible page through
 * onSetNewTitle, which the sheet turns into an OnGuideSheetSwiped event plus a title update. Pages
 * read GPACameraViewGuideBottomSheetData.items by index, so that list needs at least four entries.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.bottom_sheets.camera_guide

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions.GPASignalDirectionEvent
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun GPACameraViewGuideBottomSheet(
    isSheetOpen: Boolean,
    onEvent: (GPASignalDirectionEvent) -> Unit,
    onSheetClosureRequest: () -> Unit
) {
    // The title survives recreation through rememberSaveable and keeps its initial value until the
    // content reports its first page.
    rememberSaveable {
        mutableStateOf("")
    }.also {
        TWBottomSheet(isOpen = isSheetOpen,
            onDismissRequest = onSheetClosureRequest,
            optionalSheetTitle = it.value
        ) {
            // The guide always opens on page 0. Each reported page change first sends the new
            // index to onEvent and then replaces the sheet title, so the title always names the
            // page on screen.
            GPACameraViewGuideBottomSheetContent(
                0,
                onSetNewTitle = { title, currentItemIndex ->
                    onEvent(GPASignalDirectionEvent.OnGuideSheetSwiped(currentItemIndex))
                    it.value = title
                }
            )
        }
    }


}

/**
 * The hint text defaults to a localized plural resource, and onSetNewTitle defaults to a no-op so
 * the previews can call this without a sheet.
 */
@Composable
private fun GPACameraViewGuideBottomSheetContent(
    initialPage: Int,
    swipeAffordanceText: String = LocalLanguageService.current.getFormattedString(R.plurals.short_swipe_affordance_text),
    onSetNewTitle: (String, Int) -> Unit = { _, _ -> },
) {
    val languageService = LocalLanguageService.current
    // This index drives only the page indicators. It starts at initialPage and is written solely
    // by the effect below, so it follows the pager rather than setting it.
    val currentlySelectedIndex = rememberSaveable {
        mutableIntStateOf(initialPage)
    }

    // The page count is fixed at 4, matching the indicator loop and the expected item count.
    // Changing one means changing all three.
    val pagerState = rememberPagerState(initialPage = initialPage,
        pageCount = {
            4
        }
    )

    // Keeps the selected indicator and the sheet title in sync with the visible page
    LaunchedEffect(key1 = pagerState) {
        // snapshotFlow emits the current page as soon as collection starts, so the initial page
        // also gets its title reported. distinctUntilChanged drops repeated values: swiping from
        // page 1 to page 2 yields a single emission of 2, which updates the indicator and calls
        // onSetNewTitle with that item's title and 2.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { updatedPage ->
                currentlySelectedIndex.intValue = updatedPage
                onSetNewTitle.invoke(
                    languageService.getFormattedString(GPACameraViewGuideBottomSheetData.items[updatedPage].title),
                    updatedPage
                )
            }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalTWValues.current.paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) {
            // Inside also, it now refers to the item for this page, not the page index.
            GPACameraViewGuideBottomSheetData.items[it].also {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null contentDescription marks the image as decorative for accessibility
                    // services.
                    Image(
                        painter = painterResource(id = it.imageInt),
                        contentScale = ContentScale.Fit,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .height(300.dp)
                    )
                    Spacer(modifier = androidx.compose.ui.Modifier.height(LocalTWValues.current.paddings.large))
                    // The subtitle is resolved through the language service on each composition,
                    // so it follows the current locale.
                    TMText(
                        text = languageService.getFormattedString(it.subtitle),
                        textStyle = labelTextStyle,
                        color = LocalTWTheme.current.currentColours.text.primary
                    )
                    Spacer(modifier = androidx.compose.ui.Modifier.height(LocalTWValues.current.paddings.extraLarge))
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val pagerIndicatorSize = LocalTWValues.current.paddings.small
            // This draws indices 0 to 3. Every box gets an accent border, but only the one
            // matching the selected index is filled with the accent colour, while the rest use the
            // background colour. For example, on page 2 the third box is filled.
            for (iterator in 0..<4) {
                Box(
                    modifier = Modifier
                        .size(pagerIndicatorSize)
                        .border(1.dp, LocalTWTheme.current.currentColours.accent.primary)
                        .background(
                            if (iterator == currentlySelectedIndex.intValue)
                                LocalTWTheme.current.currentColours.accent.primary
                            else LocalTWTheme.current.currentColours.background.primary
                        )
                )
                // A gap follows every box, the last one included.
                Spacer(modifier = androidx.compose.ui.Modifier.width(LocalTWValues.current.paddings.small))
            }
        }

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        // When the content is used inside the sheet, this text comes from the default localized
        // plural string.
        TMText(
            text = swipeAffordanceText,
            color = LocalTWTheme.current.currentColours.text.secondary,
            textStyle = overlineTextStyle,
            modifier = Modifier.fillMaxSize(),
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    }

}

/**
 * Each preview renders the content alone at one starting page with a fixed English hint. No title
 * callback is passed, so the no-op default applies.
 */
@Composable
fun GPACameraViewGuideBottomSheetPreview0() {
    GPACameraViewGuideBottomSheetContent(
        initialPage = 0,
        swipeAffordanceText = "Swipe to advance or go back"
    )
}

@Composable
fun GPACameraViewGuideBottomSheetPreview1() {
    GPACameraViewGuideBottomSheetContent(
        initialPage = 1,
        swipeAffordanceText = "Swipe to advance or go back"
    )
}

@Composable
fun GPACameraViewGuideBottomSheetPreview2() {
    GPACameraViewGuideBottomSheetContent(
        initialPage = 2,
        swipeAffordanceText = "Swipe to advance or go back"
    )
}

@Composable
fun GPACameraViewGuideBottomSheetPreview3() {
    GPACameraViewGuideBottomSheetContent(
        initialPage = 3,
        swipeAffordanceText = "Swipe to advance or go back"
    )
}
