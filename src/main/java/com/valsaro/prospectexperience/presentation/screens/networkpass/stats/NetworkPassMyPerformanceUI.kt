/*
 * Renders the "my performance" part of the network pass stats screen and the speed test card
 * beneath it. MyPerformanceUI is the entry point: once loading has finished and a stats model
 * exists, it shows either an error card or a header plus two metric cards, and then independently
 * chooses one of four speed test cards. Each card reports its own load event through
 * OnComposeLoadAnalytics and wraps its content in a TWCard, using the elevation and shape from
 * LocalTWValues. Data arrives only through NetworkPassStatsState. User actions and analytics leave
 * through the onEvent callback, and the view model is passed down only to the downloading card.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWLink
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.model.NetworkPassStatsModel
import com.valsaro.prospectexperience.presentation.screens.networkpass.widgets.OnComposeLoadAnalytics
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Header block for the section: a title, a subtitle built from the scorecard's actual start and
 * end dates, and a link that sends a bottom-sheet action through onEvent.
 */
@Composable
internal fun ContentUI(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit
) {

    val languageService = LocalLanguageService.current
    val model: NetworkPassStatsModel? = state.statsModel

    // This is null if the model, its scorecard or its actual block is missing, which sends both
    // dates to their fallbacks below.
    val actualValues = model?.networkScorecard?.actual

    val values = LocalTWValues.current

    // Padding
    Column(modifier = Modifier.padding(
        horizontal = values.paddings.horizontal,
    )) {
        // Title
        val titleModifier = Modifier.semanticModifier(id = "network_pass_stats_performance_title")

        TWText(
            text = languageService.getFormattedString(R.string.network_pass_stats_my_performance_headline),
            modifier = titleModifier,
            textStyle = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours().textColors.primary,
            textAlign = TextAlign.Left,
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.titleSpacing))

        // Description
        val bodyModifier = Modifier.semanticModifier(id = "network_pass_stats_performance_description")

        // Missing dates become empty strings, so the subtitle string always receives its two
        // format arguments.
        val startDate: String = actualValues?.actualStartDate ?: ""
        val endDate: String = actualValues?.actualEndDate ?: ""

        // The translation is nullable because of the safe call, and it is turned into a String
        // before being handed to TWText.
        val descriptionText: CharSequence? = languageService?.getTranslationWithArgs(
            R.string.network_pass_stats_my_performance_data_subtitle,
            startDate,
            endDate
        )

        TWText(
            text = descriptionText.toString(),
            modifier = bodyModifier,
            textStyle = getLabelTextStyle(),
            color = LocalTWTheme.current.currentColours().textColors.primary,
            textAlign = TextAlign.Left,
        )

        // CTA
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.linkSpacing))
        // Tapping the link opens the my-performance sheet.
        TWLink(
            text = languageService.getFormattedString(R.string.network_pass_stats_my_performance_see_link),
            testTag = "network_pass_stats_performance_ui_about_cta",
            onClick = ContentUiBottomSheetAction(onEvent, languageService)
        )

        // Spacer
        Spacer(modifier = Modifier.padding(
            vertical = values.paddings.contentBottom,
        ),)
    }
}

/**
 * Card shown while a speed test is running. It fires OnSpeedTestLoadingLoadEvent and passes the
 * state, view model and resolved URL to downloadingSpeedTestContent.
 */
@Composable
fun DownloadingSpeedTest(state: NetworkPassStatsState, onEvent: (NetworkPassStatsEvent) -> Unit, viewModel: NetworkPassStatsViewModel,){
    // A fixed dashboard address is used whenever the state has not supplied a URL.
    val speedTestUrl = state.speedTestUrl ?: "https://speedtest.example/dashboard/auto.html"
    val event: NetworkPassStatsEvent = NetworkPassStatsEvent.OnSpeedTestLoadingLoadEvent

    OnComposeLoadAnalytics(event = event, onEvent = onEvent)

    val values = LocalTWValues.current
    val elevation = values.literals.cardElevation
    val shape = values.cards.shape
    // Unlike the metric cards, the speed test cards use the bottom padding value rather than the
    // vertical one.
    val modifier: Modifier = Modifier.padding(
        start = values.paddings.horizontal,
        end = values.paddings.horizontal,
        bottom = values.paddings.bottom
    )
    // The lambda captures the resolved speedTestUrl, so the content always receives the fallback
    // URL when the state has none.
    val content = @Composable {
        downloadingSpeedTestContent(onEvent, state, viewModel, speedTestUrl)
    }

    TWCard(modifier = modifier,
        elevation = elevation,
        shape = shape,
        content = content
    )
}

// The error card's content: the measurement error title and description.
private val performanceWidgetContent: @Composable () -> Unit = {
    val languageService = LocalLanguageService.current
    Column(
        modifier = Modifier.fillMaxWidth().padding(LocalTWValues.current.paddings.large),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // These strings come from the R class in the stats package, not from the app-level R
        // imported at the top.
        TWText(
            text = languageService.getFormattedString(com.valsaro.prospectexperience.presentation.screens.networkpass.stats.R.string.measurement_error_title),
            style = getBodyTextStyle(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
        TWText(
            text = languageService.getFormattedString(com.valsaro.prospectexperience.presentation.screens.networkpass.stats.R.string.measurement_error_description),
            style = getSmallTextStyle(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Error card for the performance section, composed when MyPerformanceUI decides no usable
 * benchmark exists. It fires OnPerformanceWidgetErrorLoad.
 */
@Composable
fun MyTMobilePerformanceWidgetError(
    onEvent: (NetworkPassStatsEvent) -> Unit
){
    val event: NetworkPassStatsEvent = NetworkPassStatsEvent.OnPerformanceWidgetErrorLoad
    val values = LocalTWValues.current
    val elevation = values.literals.cardElevation
    val shape = values.cards.shape

    OnComposeLoadAnalytics(event = event, onEvent = onEvent)

    // This card is padded on both the horizontal and the vertical axes, whereas the other cards
    // pad only start, end and bottom.
    val modifier: Modifier =
        Modifier.padding(
            horizontal = values.paddings.horizontal,
            vertical = values.paddings.vertical
        )

    // The content is the shared top-level performanceWidgetContent lambda, so no per-call state
    // reaches it.
    TWCard(modifier = modifier,
        elevation = elevation,
        shape = shape,
        content = performanceWidgetContent,
    )
}

/**
 * Network experience card. It composes nothing, and fires no analytics, unless its visibility flag
 * is set and the actual performance tmo value exists.
 */
@Composable
internal fun NetworkExperienceUI(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit
){
    val model: NetworkPassStatsModel? = state.statsModel
    val actual = model?.networkScorecard?.actual
    val performanceModel = actual?.performance?.tmo

    // Both checks are needed: the flag alone would render a card with no performance data to show.
    if (state.isTMobilePerformanceNetworkVisible && performanceModel != null) {

        val languageService = LocalLanguageService.current
        val event: NetworkPassStatsEvent = NetworkPassStatsEvent.OnNetworkExperienceLoadEvent

        OnComposeLoadAnalytics(event = event, onEvent = onEvent)

        val values = LocalTWValues.current
        val elevation = values.literals.cardElevation
        val shape = values.cards.shape
        val modifier: Modifier = Modifier.padding(
            start = values.paddings.horizontal,
            end = values.paddings.horizontal,
            bottom = values.paddings.vertical
        )
        val content = @Composable
        {
            // The content reads the state itself, so only the state, callback and language service
            // are forwarded.
            networkExperienceContent(
                state = state,
                onEvent = onEvent,
                languageService = languageService
            )
        }

        TWCard(modifier = modifier,
            elevation = elevation,
            shape = shape,
            content = content,
        )
    }
}

/**
 * Card shown when no earlier speed test result exists and no test is running or has failed. It
 * fires OnNoSpeedTestLoadEvent.
 */
@Composable
fun NoPreviousSpeedTestData(onEvent: (NetworkPassStatsEvent) -> Unit){
    val languageService = LocalLanguageService.current

    val event: NetworkPassStatsEvent = NetworkPassStatsEvent.OnNoSpeedTestLoadEvent
    OnComposeLoadAnalytics(event = event, onEvent = onEvent)

    val values = LocalTWValues.current
    val elevation = values.literals.cardElevation
    val shape = values.cards.shape
    val modifier = Modifier.padding(
            start = values.paddings.horizontal,
            end = values.paddings.horizontal,
            bottom = values.paddings.bottom
        )
    val content = @Composable {
            // NoPreviousSpeedTestDataContent returns a composable lambda, and the trailing ()
            // invokes it inside the card.
            NoPreviousSpeedTestDataContent(onEvent, languageService)()
        }

    TWCard(modifier = modifier,
        elevation = elevation,
        shape = shape,
        content = content
    )
}

/**
 * Card for a finished speed test. The end timestamp is split into a display date and a display
 * time, and both are passed to SpeedTestDataAvailableContent.
 */
@Composable
fun SpeedTestDataAvailable(state: NetworkPassStatsState, onEvent: (NetworkPassStatsEvent) -> Unit){
    val languageService = LocalLanguageService.current
    val model = state.statsModel
    val timestamp = model?.speedTest?.end?.timestamp

    // The parser expects an ISO-style instant with milliseconds and a literal Z. It is set to UTC
    // so that the Z suffix is read as UTC.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")

    var date: String? = null
    var time: String? = null

    // A null or empty timestamp skips parsing, so both date and time stay null.
    if (!timestamp.isNullOrEmpty()) {
        try {
            // The display formatters are not given a time zone, so they print in the device's
            // default zone. For example, 14:07 UTC on a device at UTC+2 prints as 04:07PM.
            sdf.parse(timestamp)?.let {
                val dateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
                date = dateFormat.format(it)
            }
        } catch (e: ParseException) {
            date = null
        }

        // The timestamp is parsed a second time here, so a failure in one block leaves the other
        // value unaffected.
        try {
            sdf.parse(timestamp)?.let {
                // The hh:mma pattern gives zero-padded 12-hour time with the AM/PM marker appended
                // directly, as in 09:30AM.
                val timeFormat = SimpleDateFormat("hh:mma", Locale.getDefault())
                time = timeFormat.format(it)
            }
        } catch (e: ParseException) {
            time = null
        }
    } else {
        date = null
        time = null
    }

    val event: NetworkPassStatsEvent = NetworkPassStatsEvent.OnSpeedTestLoadEvent
    OnComposeLoadAnalytics(event = event, onEvent = onEvent)

    val values = LocalTWValues.current
    val elevation = values.literals.cardElevation
    val shape = values.cards.shape
    val modifier = Modifier.padding(
            start = values.paddings.horizontal,
            end = values.paddings.horizontal,
            bottom = values.paddings.bottom
        )
    val content = @Composable
        {
            // Date and time may be null here, and the content composable decides how to show a
            // missing value.
            SpeedTestDataAvailableContent(date, time, onEvent, state, languageService)
        }

    TWCard(modifier = modifier,
        elevation = elevation,
        shape = shape,
        content = content
    )
}

/**
 * Picks exactly one speed test card. A running test always takes priority. Otherwise an existing
 * result is shown, then an error, and finally the empty state.
 */
@Composable
private fun SpeedTestUI(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit,
    viewModel: NetworkPassStatsViewModel,
){
    val model: NetworkPassStatsModel? = state.statsModel
    val speedTestModel = model?.speedTest
    // A missing model or missing download value becomes -1, so "no result" is handled the same as
    // "no model". A download of 0 still counts as an existing result.
    val download = speedTestModel?.download ?: -1
    val isRetrying = state.speedTestLoading

    if (download >= 0) {
        if (isRetrying) {
            DownloadingSpeedTest(state, onEvent, viewModel)
        } else {
            SpeedTestDataAvailable(state, onEvent)
        }
    } else {
        if (isRetrying) {
            DownloadingSpeedTest(state, onEvent, viewModel)
        } else {

            // The error flag is checked only when no result exists, so a stored result hides a
            // later error.
            if (state.speedTestError) {
                errorSpeedTest(onEvent)
            } else {
                NoPreviousSpeedTestData(onEvent)
            }
        }
    }
}

/**
 * Hosts the speed test page in an Android WebView embedded in Compose.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SpeedTestWebView(
    modifier: Modifier,
    webView: WebView?,
    speedTestUrl: String,
    onEvent: (NetworkPassStatsEvent) -> Unit,
    setWebView: (WebView) -> Unit,
) {

    // The factory receives the previously created WebView and setWebView, so the factory code can
    // reuse or record the instance.
    val factory = { context: Context -> SpeedTestWebViewFactory(context, webView, onEvent, speedTestUrl, setWebView) }

    // Keyed on speedTestUrl, the update lambda stays the same object until the URL changes, and
    // AndroidView runs it after creating the view.
    val update = remember(speedTestUrl) {
        { view: WebView -> SpeedTestWebViewLoader(view, speedTestUrl) }
    }

    AndroidView(
        factory = factory,
        modifier = modifier,
        update = update
    )
}

/**
 * Time-connected card. It composes only when its visibility flag is set and the actual
 * availability tmo value exists, mirroring NetworkExperienceUI.
 */
@Composable
internal fun TimeConnectedUI(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit
){
    val model: NetworkPassStatsModel? = state.statsModel
    val actual = model?.networkScorecard?.actual
    val availabilityModel = actual?.availability?.tmo

    if (state.isTMobilePerformanceTimeConnectedVisible && availabilityModel != null) {

        val languageService = LocalLanguageService.current
        val event: NetworkPassStatsEvent = NetworkPassStatsEvent.OnTimeConnectedLoadEvent

        OnComposeLoadAnalytics(event = event, onEvent = onEvent)

        val values = LocalTWValues.current
        val elevation = values.literals.cardElevation
        val shape = values.cards.shape
        val modifier: Modifier = Modifier.padding(
            start = values.paddings.horizontal,
            end = values.paddings.horizontal,
            bottom = values.paddings.vertical,
        )
        val content = @Composable
        {
            // TimeConnectedUILambda returns a composable that is invoked immediately inside the
            // card.
            TimeConnectedUILambda(state, onEvent, languageService)()
        }

        TWCard(modifier = modifier,
            elevation = elevation,
            shape = shape,
            content = content
        )
    }
}

/**
 * Card shown when the last speed test failed and none is running. It fires
 * OnSpeedTestErrorLoadEvent.
 */
@Composable
fun errorSpeedTest(onEvent: (NetworkPassStatsEvent) -> Unit) {

    val event: NetworkPassStatsEvent = NetworkPassStatsEvent.OnSpeedTestErrorLoadEvent
    OnComposeLoadAnalytics(event = event, onEvent = onEvent)

    val values = LocalTWValues.current
    val elevation = values.literals.cardElevation
    val shape = values.cards.shape

    val modifier: Modifier = Modifier.padding(
            start = values.paddings.horizontal,
            end = values.paddings.horizontal,
            bottom = values.paddings.bottom
        )
    val content = @Composable
        {
            errorSpeedTestContent(onEvent)
        }

    TWCard(modifier = modifier,
        elevation = elevation,
        shape = shape,
        content = content
    )
}

/**
 * Entry point for the section. The performance block and the speed test block are decided
 * separately, so either one can appear without the other.
 */
@Composable
fun MyPerformanceUI(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit,
    viewModel: NetworkPassStatsViewModel
) {
    val model: NetworkPassStatsModel? = state.statsModel
    val availabilityModel = model?.networkScorecard?.benchmark?.availability
    val performanceModel = model?.networkScorecard?.benchmark?.performance
    val speedModel = model?.networkScorecard?.benchmark?.speed

    // While loading, or while no model exists, no performance card is composed.
    if (!state.loading && model != null) {
        // An empty performance is an error unless some benchmark has both a T-Mobile and a primary value
        val shouldShowError = if (state.hasNoTmoData()) {
            // Each term is true only when that benchmark's tmo is set and its primary is non-null.
            // A null tmo makes let yield null, and null == true is false. For example, if
            // availability has both values, the result is false and no error is shown.
            !(model.networkScorecard?.benchmark?.availability?.tmo?.let { availabilityModel?.primary != null } == true ||
                    model.networkScorecard?.benchmark?.performance?.tmo?.let { performanceModel?.primary != null } == true ||
                    model.networkScorecard?.benchmark?.speed?.tmo?.let { speedModel?.primary != null } == true)
        } else false

        if (shouldShowError) {
            MyTMobilePerformanceWidgetError(onEvent)
        } else {
            // When hasNoTmoData is true but a benchmark passed the check above, neither the error
            // nor the content is shown, so this section stays empty.
            if (!state.hasNoTmoData()) {
                // The header is composed before the two metric cards, which decides their order in
                // the caller's layout.
                ContentUI(state, onEvent)
                NetworkExperienceUI(state, onEvent)
                TimeConnectedUI(state, onEvent)
            }
        }
    }

    // The speed test block ignores the loading flag and depends only on its visibility flag and on
    // a model being present.
    if (state.isSpeedTestWidgetVisible && model != null) {
        SpeedTestUI(state, onEvent, viewModel)
    }
}
