/*
 * Drives one game screen through three state flows: brick, reveal and animation. Each is a
 * MutableStateFlow, re-exposed through stateIn in viewModelScope. Setup fills the brick state with
 * two Lottie raw resources and keeps the sound-mute setting in sync. advanceAnimation steps a
 * counter through four keyframes of offset, duration and delay. callToRevealGameApi marks the
 * reveal as loading and fetches reveal data on the IO dispatcher. It then turns success, the
 * no-promotion code or an API error into reveal state, with an ErrorInfo built by errorHelper.
 * getRevealType later reads the stored reveal.
 */
package com.valsaro.tmtgaming.games.viewmodels

import errors.ErrorHelper
import errors.ErrorInfo
import errors.DisplayType
import kotlinx.coroutines.Dispatchers
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import animation.AnimationState
import base.BaseViewModel
import brick.BrickState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.valsaro.tmtcore.common.enums.GameEnums
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.util.AccessibilityUtils
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.ResultWrapper
import com.valsaro.tmtcore.util.TMTGlobalInfo
import com.valsaro.tuesdays.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.Navigator
import repository.ApiRepository
import analytics.AnalyticsManager
import reveal.RevealState

class GameViewModel constructor(
    val errorHelper: ErrorHelper,
    val analyticsManager: AnalyticsManager,
    appConfigPreferences: AppConfigPreferences,
    val prefUtil: PrefUtil,
    val accessibilityUtils: AccessibilityUtils,
    val appApiMonitor: AppApiMonitor,
    tmtGlobalInfo: TMTGlobalInfo,
    val navigationManager: Navigator,
    val apiRepository: ApiRepository
) : BaseViewModel(appConfigPreferences) {

    val _brickState = MutableStateFlow(BrickState())
    /**
     * Eager sharing starts collecting at once, so value is current before any UI collects; the
     * initial value matches the source's.
     */
    val brickStateFlow: StateFlow<BrickState> = _brickState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        _brickState.value
    )

    val _revealState = MutableStateFlow(RevealState())
    val revealStateFlow: StateFlow<RevealState> = _revealState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        _revealState.value
    )

    val _animationState = MutableStateFlow(AnimationState())
    val animationStateFlow: StateFlow<AnimationState> = _animationState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        _animationState.value
    )

    /**
     * Runs after the property initializers above, so all three flows already exist here.
     */
    init {
        _brickState.update {
            it.copy(
                introRes = LottieCompositionSpec.RawRes(R.raw.brick_intro),
                animationRes = LottieCompositionSpec.RawRes(R.raw.game_intro_animation)
            )
        }
        // isSoundMuted is assigned on every emission; the collection lasts until viewModelScope is
        // cancelled.
        prefUtil.isSoundSettingMutedFlow
            .onEach { isSoundMuted = it }
            .launchIn(viewModelScope)
    }

    fun setAccessibilityText(text: String) {
        accessibilityUtils.setAccessibilityTextToRead(text)
    }

    /**
     * When the call is not from a keyframe, the counter moves one step and that step's keyframe is
     * applied. A keyframe-fired call re-applies the current step without moving on. Counters above
     * 3 match no branch and leave the state as it is. Example: at counter 0, a call with false
     * sets offset 12dp, duration 25, delay 200.
     */
    fun advanceAnimation(isFiredFromKeyframe: Boolean) {
        if (!isFiredFromKeyframe)
            // The increment changes the held object in place; the copy made by the following
            // update carries the new counter along.
            _animationState.value.counter++

        with(_animationState) {
            when(_animationState.value.counter) {
                0 -> {
                    // Step 0 uses duration 58 in FAST mode and 35 otherwise.
                    update {
                        it.copy(
                            offsetY = (-12).dp,
                            duration = if (it.mode == GameEnums.FAST) 58 else 35,
                            delay = 100
                        )
                    }
                }
                1 -> {
                    update {
                        it.copy(
                            offsetY = 12.dp,
                            duration = 25,
                            delay = 200
                        )
                    }
                }
                2 -> {
                    update {
                        it.copy(
                            offsetY = (-20).dp,
                            duration = 5,
                            delay = 600
                        )
                    }
                }
                3 -> {
                    update {
                        it.copy(
                            offsetY = 0.dp,
                            duration = 1,
                            delay = 150
                        )
                    }
                }
            }
        }
    }

    fun callToRevealGameApi(traceId: String) {
        _revealState.update {
            it.copy(
                isLoading = true
            )
        }
        // safeApiCall receives the label REVEAL_GAME and runs getRevealData on the IO dispatcher.
        viewModelScope.launch {
            val response = apiRepository.safeApiCall(
                dispatcher = Dispatchers.IO,
                url = "REVEAL_GAME"
            ) {
                apiRepository.getRevealData(traceId)
            }
            when (response) {
                is ResultWrapper.Success -> {
                    val section = response.value
                    // No promotion available: show the default error screen
                    if (section?.code == "TMT-30005") {
                        // This path sets only errorInfo, not error. finishReveal stores an empty
                        // ErrorInfo if handleError returns null.
                        errorHelper.handleError(
                            APIError("TMT-30005"), DisplayType.FULL
                        )
                            .let {
                                finishReveal(it)
                            }

                        return@launch
                    }

                    // A null section is stored as a null reveal, with loading cleared.
                    viewModelScope.launch {
                        _revealState.update {
                            it.copy(
                                isLoading = false,
                                reveal = section
                            )
                        }
                    }
                    return@launch
                }
                is ResultWrapper.Error -> {
                    // Loading is cleared and error stored even when response.error is null. In
                    // that case no ErrorInfo is built and the let below is skipped.
                    _revealState.update {
                        it.copy(
                            isLoading = false,
                            error = response.error
                        )
                    }
                    response.error?.let {
                        errorHelper.handleError(
                            it,
                            DisplayType.FULL
                        )
                            .also { updateErrorInfo(response.error, it) }
                    }
                }
                else -> {}
            }
        }
    }


    private fun finishReveal(errorInfo: ErrorInfo?) {
        _revealState.update {
            it.copy(
                isLoading = false,
                errorInfo = errorInfo?: ErrorInfo()
            )
        }
    }

    /**
     * Sets error and errorInfo together, so both fields stay in step.
     */
    private fun updateErrorInfo(error: APIError?, errorInfo: ErrorInfo?) {
        _revealState.update {
            it.copy(
                isLoading = false,
                error = error,
                errorInfo = errorInfo
            )
        }
        // This changes the same ErrorInfo object that was just put in state, so the new screen
        // name is visible there without a fresh emission.
        errorInfo?.let {
            it.impressionInfo = it.impressionInfo?.copy(screenName = "game")
            it.clickInfo = it.clickInfo?.copy(screenName = "game")
        }
    }

    /**
     * Returns an empty string when the reveal, its nested reveal or its type is null.
     */
    fun getRevealType(): String =
        revealStateFlow.value.reveal?.reveal?.type ?: ""

}
