/*
 * Shows a modal bottom sheet that walks the user through three factory-reset pages in a horizontal
 * pager, with a warning banner above the pages and a row of square page indicators below them. The
 * outer composable owns the sheet state and a coroutine scope and wraps the content composable.
 * When the button on the last page is pressed, it hides the sheet first and forwards the done
 * callback only once the sheet is no longer visible. The content composable keeps a saveable
 * selected index in step with the pager through a snapshot flow, which also reports each new
 * current page to the analytics callback. Illustrations come from the passed-in
 * HSIEnterPinScreenState, and three previews render the content starting at each page.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.bottomsheets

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
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin.HSIEnterPinScreenState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWWarningBanner
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
internal fun HSIFactoryResetGatewayBottomSheet(
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    onResetDoneClicked: () -> Unit,
    onPagerAnalyticsEvent: (pageIndex: Int) -> Unit = {},
    state: HSIEnterPinScreenState,
) {
    val scope = rememberCoroutineScope()
    // Skipping the partially expanded state means the sheet opens straight to full height rather
    // than stopping halfway.
    val sheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheetWithState(
        isOpen = isOpen, onDismissRequest = onDismissRequest, sheetState = sheetState, coroutineScope = scope, title = LocalLanguageService.current.getFormattedString(
            R.string.batl_factory_reset_bottomsheet_title
        )
    ) {
        // invokeOnCompletion also runs when the hide job is cancelled, so the isVisible check
        // keeps onResetDoneClicked from firing while the sheet is still on screen.
        HSIFactoryResetGatewayBottomSheetContent(
            onResetDoneClicked = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { if (!sheetState.isVisible) onResetDoneClicked.invoke() }
            },
            onPagerAnalyticsEvent = onPagerAnalyticsEvent,
            state = state
        )
    }
}

@Composable
internal fun HSIFactoryResetGatewayBottomSheetContent(
    initialPage: Int = 0,
    onResetDoneClicked: () -> Unit = {},
    onPagerAnalyticsEvent: (pageIndex: Int) -> Unit = {},
    state: HSIEnterPinScreenState,
) {
    // The column height is 80% of the screen height in dp, so an 800dp screen gives 640dp.
    // verticalScroll lets the content scroll when it is taller than that.
    Column(
        modifier = Modifier.fillMaxWidth().height(LocalConfiguration.current.screenHeightDp.times(0.8).dp).padding(LocalTWValues.current.paddings.standard).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        TWWarningBanner(
            warningMessage = buildAnnotatedString {
                // The whole banner message is placed inside a single Black-weight span, so every
                // character is drawn in the heaviest weight.
                withStyle(style = SpanStyle(fontWeight = FontWeight.Black)) { append(LocalLanguageService.current.getFormattedString(R.string.batl_factory_reset_banner_warning_message)) }
            },
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.standard))
        // The same count drives both the pager and the indicator row, so pages 0 to 2 each get
        // exactly one square.
        val pagerCount = 3
        val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { pagerCount })
        // rememberSaveable keeps the index across configuration changes. Seeding it with
        // initialPage makes the indicator correct before the flow first emits.
        val currentlySelectedIndex = rememberSaveable { mutableIntStateOf(initialPage) }
        // Wrapping the callback lets the long-running effect below call the latest lambda without
        // restarting when the caller passes a new one.
        val currentOnPagerAnalyticsEvent = rememberUpdatedState(onPagerAnalyticsEvent)

        // Keyed on pagerState, so the collector restarts only when a new pager state is created.
        LaunchedEffect(key1 = pagerState) {
            // snapshotFlow emits the current page once when collection starts and then on every
            // change. distinctUntilChanged drops repeats, so analytics fires once for the initial
            // page and once per page change.
            snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect {
                currentlySelectedIndex.intValue = it
                currentOnPagerAnalyticsEvent.value.invoke(it)
            }
        }

        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                // Page 0 takes the first illustration, page 1 the second, and any other page (here
                // only 2) the third.
                TWIllustration(
                    if (page == 0) state.illustrationResetFirst else if (page == 1) state.illustrationResetSecond else state.illustrationResetThird,
                    modifier = Modifier.width(LocalTWValues.current.literals.illustrationSize)
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.standard))
                // Page 0 is built with buildAnnotatedString and the others with the
                // AnnotatedString constructor. Neither adds any span, so all three texts render
                // with the same overline style and primary colour.
                Text(
                    text = if (page == 0) buildAnnotatedString { append(LocalLanguageService.current.getFormattedString(R.string.batl_factory_reset_pager_first)) } else if (page == 1) {
                        AnnotatedString(LocalLanguageService.current.getFormattedString(R.string.batl_factory_reset_pager_second))
                    } else AnnotatedString(LocalLanguageService.current.getFormattedString(R.string.batl_factory_reset_pager_third)),
                    color = LocalTWTheme.current.currentColours().text.primary,
                    style = getOverlineTextStyle()
                )
                // The last page uses buttonSpacing instead of textBottomSpacing, because only that
                // page goes on to show the primary button.
                if (page != 2) {
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textBottomSpacing))
                } else {
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.buttonSpacing))
                }
                if (page == 2) {
                    // onClick is the wrapper passed in from the outer sheet, which hides the sheet
                    // before the caller's done callback runs. In previews it is the default no-op.
                    TWPrimaryButton(modifier = Modifier.fillMaxWidth(), text = LocalLanguageService.current.getFormattedString(R.string.change_reset_password_bottom_sheet_primary_button), onClick = onResetDoneClicked)
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.buttonSpacing))
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f)) // Pushes the page indicator to the bottom
        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
        ) {
            // There is one square per page. Every square has an accent border, and only the square
            // whose index equals currentlySelectedIndex.intValue is filled with accent; the rest use
            // the inactive colour.
            repeat(pagerCount) { index ->
                val pagerColor =
                    if (index == currentlySelectedIndex.intValue) LocalTWTheme.current.currentColours().text.accent else LocalTWTheme.current.currentColours().text.disabled
                // Each square's side is paddings.indicator, and a 1dp accent border makes the
                // inactive squares visible against the background.
                Box(
                    modifier = Modifier.size(LocalTWValues.current.paddings.indicator).border(1.dp, LocalTWTheme.current.currentColours().text.accent).background(pagerColor)
                )
                // The spacer follows every square, including the last, so the centred row carries
                // a trailing gap of one indicator width.
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.indicator))
            }
        }
    }
}

/**
 * The three previews differ only in initialPage (0, 1 and 2). Each uses a default-constructed
 * state and no-op callbacks.
 */
@Preview
@Composable
private fun HSIFactoryResetGatewayBottomSheetContentPreview0() {
    HSIFactoryResetGatewayBottomSheetContent(initialPage = 0, state = HSIEnterPinScreenState())
}

@Preview
@Composable
private fun HSIFactoryResetGatewayBottomSheetContentPreview1() {
    HSIFactoryResetGatewayBottomSheetContent(initialPage = 1, state = HSIEnterPinScreenState())
}

@Preview
@Composable
private fun HSIFactoryResetGatewayBottomSheetContentPreview2() {
    HSIFactoryResetGatewayBottomSheetContent(initialPage = 2, state = HSIEnterPinScreenState())
}
