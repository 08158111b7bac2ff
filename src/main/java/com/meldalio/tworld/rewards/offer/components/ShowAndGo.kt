/*
 * Runs a Show and Go redemption countdown for an offer and switches to a congratulations view when
 * it ends. ShowAndGoScreen takes the remaining time from the offer's redeemedOn timestamp and the
 * module duration stored in the view model's lastNavigationId. It seeds the timer label and shared
 * state flags once, then passes them to CircularProgressWithThumb. After uiState.startCounter
 * turns on and isEnable turns off, a coroutine updates progress and the label every 100 ms, with
 * formatCountdown turning the remaining milliseconds into text. Accessibility announcements and
 * analytics events are driven from the same state.
 */
package com.meldalio.tworld.rewards.offer.components

import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.rewards.R
import com.meldalio.tworld.rewards.analytics.logCongratsThankedScreenImpression
import com.meldalio.tworld.rewards.analytics.logInteraction
import com.meldalio.tworld.rewards.offer.OfferStates
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.enums.ViewAlign
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.models.redemption.Module
import com.valsaro.core.model.util.DateTimeFormat
import com.valsaro.core.ui.theme.currentDimensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.time.Duration.Companion.milliseconds

/**
 * Remembered flags coordinate the screen. isEnable is cleared once the timer can no longer be
 * started here. hasNotPressedStart is 0 before start (title and description shown), 1 while
 * counting and 2 when finished. congratulationView swaps the dial for the congratulations view.
 * timerTime, progress and timeUpText are passed down to the dial and are also written by the
 * countdown coroutine.
 */
@Composable
fun ShowAndGoScreen(viewModel: RedemptionViewModel, showAndGoTimerData: Module,) {
    val isDarkMode = isSystemInDarkTheme()
    val languageService = LocalLanguageService.current
    val uiState =
        viewModel.uiState.collectAsStateWithLifecycle().value  // Collect state with lifecycle
    val coroutineScope = rememberCoroutineScope()

    // Set a start variable to get timer at first instance when we open this screen
    if (viewModel.lastNavigationId == null) {
        // The module duration is stored on the view model, so it is kept across recompositions and
        // read by the countdown. While the reward is CLAIMED it is refreshed from the module on
        // every recomposition; otherwise the first value is kept.
        viewModel.lastNavigationId = showAndGoTimerData.duration
    } else {
        val offerStatus = uiState.offerDetail?.reward?.status
        if (offerStatus == OfferStates.CLAIMED.state)
            viewModel.lastNavigationId = showAndGoTimerData.duration
    }

    // Remaining countdown time, based on the redemption time from the server
    val leftOverTime = lazy {
        val showAndGoRedeemedOn = uiState.offerDetail?.reward?.redeemedOn
        var durationDiff: Long = 0L
        // The duration is in seconds and defaults to 300 when lastNavigationId is null. It is
        // converted to milliseconds to compare with the elapsed time.
        val durationThreshold: Long =
            (viewModel.lastNavigationId?.toLong() ?: 300L).let { time ->
                TimeUnit.SECONDS.toMillis(time)
            }
        // With no redemption time the full duration is left, for example 300 s gives 300000 ms.
        if (showAndGoRedeemedOn == null) {
            durationDiff =
                (viewModel.lastNavigationId?.toLong() ?: 300L).let {
                    TimeUnit.SECONDS.toMillis(it)
                }
        } else {
            val currentDate = Calendar.getInstance().time
            try {
                // redeemedOn is parsed as a UTC timestamp with date, a literal T, time and a
                // literal Z. Any other shape throws, which leaves no time remaining.
                val simpleDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
                    timeZone = DateTimeFormat.UTC_TIME_ZONE
                }.parse(showAndGoRedeemedOn)

                val diff = currentDate.time - simpleDate.time
                val diffInSeconds = diff.milliseconds.inWholeMilliseconds
                // The value compared here is still in milliseconds. With a 300 s duration redeemed
                // 100 s ago, diff is 100000 and 200000 ms remain; redeemed 400 s ago, durationDiff
                // stays 0. max makes a redemption time in the future count as no elapsed time,
                // leaving the full duration.
                if (diffInSeconds < durationThreshold) {
                    durationDiff =
                        (viewModel.lastNavigationId?.toLong() ?: 300L).let {
                            TimeUnit.SECONDS.toMillis(it)
                        } - max(0L, diff)
                }

            } catch (e: Exception) {
                Timber.e("Error converting server time to int: $e")
                durationDiff = 0L
            }
        }
        durationDiff // Return the result of the computation
    }

    val isEnable = remember { mutableStateOf(value = true) }
    val hasNotPressedStart = remember { mutableStateOf(value = 0) }
    val progress = remember { mutableStateOf(value = 0f) }
    val congratulationView = remember { mutableStateOf(value = false) }
    val timeUpText = remember { mutableStateOf(value = false) }
    var timerTime =
        remember {
            // This block runs only on the first composition, so the label and the flags it sets
            // reflect the state at that moment. Later status changes do not rerun it.
            val milliseconds = leftOverTime.value
            var timerData = "0:00"
            if (uiState.offerDetail?.reward?.status == OfferStates.REDEEMED.state) {
                val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds)

                // REDEEMED means the countdown was already started, so the start control is
                // disabled and the drawer opened. hasNotPressedStart becomes 1, so the title and
                // description stay hidden.
                isEnable.value = false
                viewModel.openDrawer()
                // Under a minute the label is built by hand as 0: and two-digit seconds, for
                // example 7 s gives 0:07 and 42 s gives 0:42. Exactly 0 s means time is up, so the
                // congratulations view is shown instead.
                if (seconds < 60) {
                    hasNotPressedStart.value = 1
                    timerData = if (seconds > 9) {
                        "0:${seconds.toInt()}"
                    } else {
                        hasNotPressedStart.value = 1
                        "0:0${seconds.toInt()}"
                    }
                    if (timerData == "0:00") {
                        hasNotPressedStart.value = 2
                        isEnable.value = false
                        congratulationView.value = true
                    }
                } else {
                    hasNotPressedStart.value = 1
                    // formatElapsedTime gives MM:SS below an hour, so the leading zero is dropped:
                    // 200 s becomes 03:20 and then 3:20.
                    timerData = DateUtils.formatElapsedTime(seconds)
                    if (timerData.first() == '0') {
                        timerData = timerData.substring(1, timerData.length)
                    }
                }
            } else if (uiState.offerDetail?.reward?.status == OfferStates.CLAIMED.state) {
                val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds)

                // CLAIMED means the countdown has not started yet, so the control stays enabled
                // and hasNotPressedStart stays 0. With no time left, the screen goes straight to
                // the drawer and the congratulations view.
                isEnable.value = true
                if (seconds >= 60) {
                    timerData = DateUtils.formatElapsedTime(seconds)
                    if (timerData.first() == '0') {
                        timerData = timerData.substring(1, timerData.length)
                    }
                } else {
                    timerData = if (seconds > 9) {
                        hasNotPressedStart.value = 0
                        "0:${seconds.toInt()}"
                    } else {
                        hasNotPressedStart.value = 0
                        "0:0${seconds.toInt()}"
                    }
                    if (timerData == "0:00") {
                        hasNotPressedStart.value = 2
                        isEnable.value = false
                        viewModel.openDrawer()
                        congratulationView.value = true
                    }
                }
            } else {
                // Any other status is treated as finished: the congratulations view is shown and
                // the control disabled.
                Timber.e("Error occurred for Show and Go. Offer state undefined for: ${uiState.offerDetail?.reward?.status}")
                congratulationView.value = true
                isEnable.value = false
            }

            mutableStateOf(timerData)
        }

    // Send accessibility announcements every 15 seconds of the duration when it is below 120, else every 30
    val navId = viewModel.lastNavigationId
    // This check runs on every recomposition. Since progress changes every 100 ms while counting,
    // an announcement is sent each time a matching value is composed.
    if (progress.value == 1.00f) {
        viewModel.announceAccessibility(stringResource(id = R.string.accessibility_timer_completed))
    } else {
        // The duration defaults to 60 here. Below 120, an announcement is made at every 15 units
        // of elapsed progress, otherwise every 30. With 60, progress 0.25 gives 15 elapsed and
        // announces 45 followed by the minute-left string. Progress 0 is skipped, so nothing is
        // announced before the start.
        val timerThreshold = (navId ?: 60)
        if (timerThreshold < 120) {
            if (((progress.value * timerThreshold) % 15 == 0.00f) && (progress.value != 0.00f)) {
                viewModel.announceAccessibility(
                    "${(timerThreshold - (progress.value * timerThreshold)).toInt()}" +
                        languageService.getFormattedString(R.string.minute_hyphen_left)
                )
            }
        } else {
            if (((progress.value * timerThreshold) % 30 == 0.00f) && (progress.value != 0.00f)) {
                viewModel.announceAccessibility(
                    "${(timerThreshold - (progress.value * timerThreshold)).toInt()}" +
                        languageService.getFormattedString(R.string.minute_hyphen_left)
                )
            }
        }
    }

    // Content for the show and go card
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = currentDimensions().spacing24.dp)
            .testTag("tag_show_n_go_card"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        val contentLocale = showAndGoTimerData.contentLocale

        // Title and description are shown only while hasNotPressedStart is 0, that is before the
        // countdown starts.
        if (hasNotPressedStart.value == 0) {
            // Timer banner title
            showAndGoTimerData.title.let { title ->
                TWTextView(
                    textModel = Text(
                        textStyle = title.textStyle,
                        value = title.value
                    ),
                    textStyle = TMOTheme.typeScheme.tatumBodyMedium14_0,
                    textColor = TMOTheme.colorScheme.text.primary,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = TMOTheme.spacingScheme.small
                        ),
                )
            }

            // Timer banner description
            showAndGoTimerData.description.let { description ->
                TWTextView(
                    textModel = Text(
                        textStyle = description.textStyle,
                        value = description.value
                    ),
                    textStyle = TMOTheme.typeScheme.tatumSubheadline,
                    textColor = TMOTheme.colorScheme.text.primary,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            vertical = TMOTheme.spacingScheme.small
                        ),
                )
            }
        }
        if (congratulationView.value) {
            // Logging for tracking
            LaunchedEffect(Unit) {
                viewModel.logInteraction(
                    viewModel.getRewardType().lowercase(Locale.ROOT),
                    null,
                    "drawer",
                    null,
                    viewModel.getIncentiveName(),
                    viewModel.getRuleName(),
                    viewModel.getRewardKey(),
                    viewModel.getRewardStatus().lowercase(Locale.ROOT),
                    viewModel.getPartner(),
                    "Offer Redeemed"
                )

                viewModel.logCongratsThankedScreenImpression(
                    incentiveName = viewModel.getIncentiveName(),
                    ruleName = viewModel.getRuleName(),
                    type = viewModel.getRewardType(),
                    status = viewModel.getRewardStatus(),
                    partnerName = viewModel.getPartner()
                )
            }

            CongratsOnGettingThanked(languageService, contentLocale)
        } else {
            val themedTrackColor =
                if (isDarkMode) TMOTheme.colorScheme.fill.tertiary else TMOTheme.colorScheme.fill.secondary
            // The dial's total time defaults to 60 s when no duration is stored, whereas
            // leftOverTime falls back to 300 s.
            val durationInSeconds = (viewModel.lastNavigationId)?.toLong() ?: 60

            // leftOverTime.value is read again on each recomposition, so the dial receives the
            // remainder as of this composition, not the value used to seed timerTime.
            CircularProgressWithThumb(
                progress = progress.value,
                totalTime = durationInSeconds,
                timerTime = timerTime,
                timeUpText = timeUpText,
                offerStates = uiState.offerDetail?.reward?.status,
                isEnable = isEnable,
                backgroundColor = themedTrackColor,
                color = TMOTheme.colorScheme.brand.primary,
                circleSize = currentDimensions().size200.dp,
                onClick = null,
                leftOverTime = leftOverTime.value,
                hasNotPressedStart = hasNotPressedStart,
                locale = contentLocale,
                componentData = showAndGoTimerData,
                languageService = languageService
            )
        }
    }

    // Start the countdown once the user has started it
    LaunchedEffect(uiState.startCounter, isEnable.value) {
        // The effect restarts when startCounter or isEnable changes. It starts a countdown only
        // when the user has started it (startCounter set, isEnable cleared) and the timer has not
        // already finished, shown the congratulations view or timed out.
        if (uiState.startCounter && !isEnable.value && (hasNotPressedStart.value != 2) && !congratulationView.value && !timeUpText.value) {
            // The countdown runs in the remembered scope, so it is not cancelled when the effect's
            // keys change again; it is cancelled when the screen leaves composition.
            coroutineScope.launch(Dispatchers.Default) {
                // A missing CTA title is logged as an empty string.
                val ctaTitle = showAndGoTimerData.ctaTitle ?: ""
                viewModel.logInteraction(
                    viewModel.getRewardType().lowercase(Locale.ROOT),
                    ctaTitle,
                    "button",
                    "redeem_countdown",
                    viewModel.getIncentiveName(),
                    viewModel.getRuleName(),
                    viewModel.getRewardKey(),
                    viewModel.getRewardStatus().lowercase(Locale.ROOT),
                    viewModel.getPartner(),
                    "Offer-Start Countdown"
                )

                var timerElapsed: Long = 0L
                val limit: Long = (viewModel.lastNavigationId?.toLong() ?: 60)
                // The remaining time is floored to whole seconds. For example, with limit 60 and
                // 45300 ms left, timerElapsed is 45000 and timerLoadingElapsed is 15000.
                var timerLoadingElapsed: Long =
                    TimeUnit.SECONDS.toMillis(limit) - (1000 * (leftOverTime.value / 1000))
                timerElapsed = TimeUnit.SECONDS.toMillis(limit) - timerLoadingElapsed

                withContext(Dispatchers.Default) {
                    try {
                        // Setting 1 hides the title and description while the countdown runs.
                        hasNotPressedStart.value = 1

                        // Every 100 ms one counter moves down and the other moves up. In the
                        // example, progress goes from 15100/60000 up to 1 after about 45 s, while
                        // the label counts down from "0:44" to "0:00".
                        if (progress.value < 1f) {
                            // The first step happens before the loop, so the first update comes
                            // 100 ms after start. The loop stops once timerLoadingElapsed reaches
                            // limit times 1000, at which point timerElapsed has reached zero,
                            // shown as 0:00. If progress is already 1, this block is skipped and
                            // the timer is marked finished at once.
                            delay(100)
                            timerElapsed = timerElapsed - 100
                            timerLoadingElapsed += 100
                            do {
                                progress.value = timerLoadingElapsed.toFloat() / (limit * 1000)
                                timerTime.value = formatCountdown(timerElapsed)
                                if (progress.value >= 1f) break
                                delay(100)
                                timerElapsed -= 100
                                timerLoadingElapsed += 100
                            } while (true)
                        }
                        // Finishing sets timeUpText and state 2 and pins progress at exactly 1,
                        // which sends the completed announcement on the next composition.
                        timeUpText.value = true
                        hasNotPressedStart.value = 2
                        progress.value = 1f
                    } catch (e: Exception) {
                        Timber.e("Timer issue encountered ${e.localizedMessage}")
                    }
                }
            }
        }
    }
}

/**
 * Shows the reward image above a centred title and description taken from language resources. The
 * image's content description reuses the title string.
 */
@Composable
fun CongratsOnGettingThanked(languageService: LanguageService?, locale:String) {
    val isDarkMode = isSystemInDarkTheme()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = currentDimensions().spacing24.dp, bottom = currentDimensions().spacing24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        val image = R.drawable.get_reward

        Image(
            painter = painterResource(id = image),
            contentDescription = languageService.getFormattedString(R.string.congrats_got_thanked),
            modifier = Modifier
                .fillMaxSize()
                .align(alignment = Alignment.CenterHorizontally)
                .padding(
                    horizontal = currentDimensions().spacing48.dp,
                    vertical = currentDimensions().spacing16.dp
                )
        )

        // Congratulation title
        TWTextView(
            textModel = Text(
                textStyle = com.valsaro.core.model.common.style.TextStyle(
                    align = ViewAlign.CENTER.value,

                    ),
                value = languageService.getFormattedString(R.string.congrats_got_thanked)
            ),
            textStyle = TMOTheme.typeScheme.tatumDisplayRegular36,
            textColor = TMOTheme.colorScheme.text.primary,
            modifier = Modifier
                .padding(top = currentDimensions().spacing16.dp)
        )

        // Congratulation description before getting thanked
        TWTextView(
            textModel = Text(
                textStyle = com.valsaro.core.model.common.style.TextStyle(
                    align = ViewAlign.CENTER.value,

                    ),
                value =  languageService.getFormattedString(R.string.congratulation_description_get_thanked)
            ),
            textStyle = TMOTheme.typeScheme.tatumSubheadline,
            textColor = TMOTheme.colorScheme.text.primary,
            modifier = Modifier
                .padding(top = currentDimensions().spacing16.dp)
        )
    }
}

/**
 * Seconds are truncated from milliseconds, so 59999 ms shows 0:59. Below a minute the label is 0:
 * plus two-digit seconds, and any negative input becomes 0:00. From a minute up, the platform's
 * elapsed-time format is used with one leading zero removed: 125000 ms gives 02:05 and then 2:05,
 * while 3700000 ms gives 1:01:40 unchanged.
 */
fun formatCountdown(timerElapsed: Long): String {
    val seconds = TimeUnit.MILLISECONDS.toSeconds(timerElapsed)
    if (seconds < 60) {
        return if (seconds > 9) {
            "0:${seconds.toInt()}"
        } else {
            if (timerElapsed < 0) {
                return "0:00"
            }
            "0:0${seconds.toInt()}"
        }
    } else {
        val formattedTime = DateUtils.formatElapsedTime(seconds)
        return if (formattedTime.first() == '0') {
            formattedTime.substring(1, formattedTime.length)
        } else {
            formattedTime
        }
    }
}
