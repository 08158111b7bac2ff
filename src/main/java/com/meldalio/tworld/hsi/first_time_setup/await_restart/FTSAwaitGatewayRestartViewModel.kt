/*
 * Drives the screen shown while a gateway restarts. On creation it picks an illustration and a
 * start-up duration text for the router type held by FTSDelegate, then starts a countdown of that
 * same duration. The countdown rewrites the remaining time on each tick and keeps the next button
 * disabled until it finishes. Only then is the button enabled. Every change goes through
 * updateState, which builds a copy of the previous state, and the screen view is tracked once at
 * creation.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_restart

import android.os.CountDownTimer
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.FTSUtil
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class FTSAwaitGatewayRestartViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val ftsDelegate: FTSDelegate,
    val navigationManager: NavigationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val ftsUtil: FTSUtil,
    private val languageService: LanguageService
) : HSIBaseViewModel<FTSAwaitGatewayRestartEvent, FTSAwaitGatewayRestartScreenState>(
    hsiAnalyticsHelper,
    "Wait For Gateway To Start",
    "Classic FTS"
) {

    /**
     * Keeps the running timer so that onCleared can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        updateState {
            // Because this when is used as a value and has no else branch, any new RouterType
            // value needs its own branch here.
            val illustration: Int = when (ftsDelegate.routerType) {
                RouterType.ARCADYAN_KVD21, RouterType.SAGEMCOM -> R.drawable.illustration_power_connect_4
                RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.illustration_connected_power
                RouterType.NOKIA -> R.drawable.illustration_nokia_connected_to_power
            }
            val hours = languageService.getFormattedString(R.string.hours, *emptyArray<Any>())
            val minute = languageService.getFormattedString(R.string.minute)
            val toShowString: String
            // Traced: a start-up value of 120 gives "2 <hours>", and 135 gives "2 <hours> 15
            // <minute>", taking the remainder by 60.
            if (ftsUtil.getGatewayStartUpTime(ftsDelegate.routerType).rem(60) == 0) {
                toShowString =
                    ftsUtil.getGatewayStartUpTime(ftsDelegate.routerType).div(60)
                        .toString() + " " + hours
            } else {
                toShowString =
                    ftsUtil.getGatewayStartUpTime(ftsDelegate.routerType).div(60)
                        .toString() + " " +
                    hours + " " + ftsUtil.getGatewayStartUpTime(ftsDelegate.routerType)
                    .rem(60).toString() + " " + minute
            }
            it.copy(
                illustrationToShow = illustration,
                timeStringValue = toShowString
            )
        }
        // Counts down the gateway start-up time, ticking once per second, then enables the next button
        val timer = object :
            CountDownTimer((ftsUtil.getGatewayStartUpTime(ftsDelegate.routerType) * 1000).toLong(), 1000L) {
            // This is the only place that sets isNextButtonEnabled to true; every tick sets it
            // back to false.
            override fun onFinish() {
                updateState {
                    it.copy(
                        isNextButtonEnabled = true
                    )
                }
            }

            // Minutes and seconds are each taken modulo 60. So 75,000 ms shows 01:15, and
            // 3,661,000 ms shows 01:01, because the hour is dropped.
            override fun onTick(millisUntilFinished: Long) {
                updateState {
                    it.copy(
                        remainingTime = java.lang.String.format(
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(
                                1
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(
                                1
                            ),
                        ),
                        isNextButtonEnabled = false
                    )
                }
            }
        }
        // Starting the timer in init means the countdown begins once, when the view model is
        // created. It is not restarted when the screen is recreated, since the view model outlives
        // configuration changes.
        timer.start()
        countDownTimer = timer
        trackEvent("Wait for GW To Start", "Screen", "Connect To power")
    }

    override fun createInitialState() = FTSAwaitGatewayRestartScreenState()

    override fun onCleared() {
        // Cancelling stops any pending onTick and onFinish callbacks, so state is not updated
        // after the view model is cleared.
        countDownTimer?.cancel()
        super.onCleared()
    }
}
