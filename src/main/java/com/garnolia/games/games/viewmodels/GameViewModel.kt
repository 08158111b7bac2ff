/*
 * Holds the Compose state for the brick-break and roulette games and drives loading a game's
 * reveal and play data from the games backend. loadGameFromLocation reads a game id from a
 * Location. When that id differs from the stored one, callToRevealGameApi runs the reveal call and
 * then the prize-play call, folding each outcome into _gameDataIntent, which the UI reads as
 * gameDataIntent. Failures go through handleGameApiError, which either puts a lock dialog into
 * that state or shows a snackbar with a retry action. Roulette state lives in _rouletteInfo:
 * setRouletteSpeed chooses spin time, angle and force, and repeated advanceRoulette calls then
 * step the pin animation through its stages. All three flows are shared eagerly in viewModelScope,
 * so they hold a value from construction on.
 */
package com.garnolia.games.games.viewmodels

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Shader
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.meldalio.tworld.feature.discoverinterface.common.BaseViewModel
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.error.ErrorSnackbarHelper
import com.meldalio.tworld.feature.discoverinterface.models.bff.BFFAPIError
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.feature.gamesinterface.models.gameplay.GamePlayInfo
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealInfo
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.common.enums.GameEnums
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.models.APIError
import com.valsaro.core.model.util.AccessibilityUtils
import com.valsaro.core.model.util.AppApiMonitor
import com.valsaro.core.model.util.VolatileAction
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.ui.common.dialog.ErrorDialogAnalyticsHelper
import com.valsaro.core.ui.common.dialog.ErrorDialogInfo
import com.garnolia.games.R
import com.garnolia.games.games.bricksbreak.BrickBreakInfo
import com.garnolia.games.games.roulettegame.RouletteGameInfo
import com.garnolia.games.network.GamesBFFApiClient

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Hilt supplies every constructor dependency; the app config preferences are also handed to
 * BaseViewModel.
 */
@HiltViewModel
class GameViewModel @Inject constructor(
    private val gamesBFFApiClient: GamesBFFApiClient,
    private val globalInfo: GlobalInfo,
    private val errorHelper: ErrorDialogAnalyticsHelper,
    val analyticsManager: TWAnalyticManager,
    val accessibilityUtils: AccessibilityUtils,
    val navigationManager: NavigationManager,
    private val appConfigPreferences: AppConfigPreferences,
    private val appApiMonitor: AppApiMonitor,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    private val errorSnackbarHelper: ErrorSnackbarHelper
) : BaseViewModel(appConfigPreferences) {

    val count = mutableIntStateOf(0)
    val showIntro = mutableStateOf(true)
    /**
     * Each piece offset wraps a whole Animatable in mutable state, so the screen can replace the
     * animatable itself as well as animate it.
     */
    val firstPieceOffset = mutableStateOf(Animatable(Offset.Zero, Offset.VectorConverter))
    val secondPieceOffset = mutableStateOf(Animatable(Offset.Zero, Offset.VectorConverter))
    val posX = mutableFloatStateOf(0f)
    val posY = mutableFloatStateOf(0f)
    val boardSize = mutableStateOf(IntSize(0, 0))

    val isReset = mutableStateOf(false)

    val isEnabled = mutableStateOf(true)
    val isRevealed = mutableStateOf(false)
    val isPlaying = mutableStateOf(false)
    val isNetworkError = mutableStateOf(false)

    val alphaVisible = mutableStateOf(false)

    val fastClick = mutableStateOf(false)

    val isPlayPause = mutableStateOf(false)
    val happyDialog = mutableStateOf(false)
    val isGameComplete = mutableStateOf(false)

    private val startTimerCount = mutableStateOf(false)
    val coverProgress = mutableStateOf(false)

    val isPrizeShown = mutableStateOf(false)
    val isError = mutableStateOf(false)
    val isWinner = mutableStateOf(false)
    val isDialogShown = mutableStateOf(false)
    val isFastMode = mutableStateOf(false)
    val isGameActive = mutableStateOf(false)
    val isSpinning = mutableStateOf(false)
    val isLoadingPrize = mutableStateOf(false)
    val isPaused = mutableStateOf(false)
    val isTimerRunning = mutableStateOf(false)
    val startPositionX = mutableFloatStateOf(0f)
    val startPositionY = mutableFloatStateOf(0f)
    /**
     * togglePendingCount adds one to this counter on each call.
     */
    var pendingCount = 0
    var rowCount = 0
    var columnCount = 0
    /**
     * Delegated to Compose int state; onMuteClicked sets it to 0 while sound is checked and to 1
     * otherwise.
     */
    var volumeIndex by mutableIntStateOf(0)
    /**
     * Bitmaps keyed by prize id; onBitmapDraw paints only on entries whose bitmap is mutable.
     */
    val mapPrizeBitmap = mutableMapOf<Int, Bitmap>()
    val mapPrizeBrush = mutableMapOf<Int, Shader>()
    val pivotX = mutableListOf<Float>()
    val pivotY = mutableListOf<Float>()
    val alPrize = mutableMapOf<Int, Int>()
    val limitedTimingAlpha = mutableMapOf<Int, Double>()

    private var remainingCount = 0
    private var maxRows = 50
    private var maxColumns = 50
    val boardWidth = 300
    val boardHeight = 200

    var gameIncentiveName: String? = null
    private var revealType: String? = null
    var locationParameters: LocationParameters? = null
    /**
     * Starts with no animations and no paint; init fills in the two Lottie animation specs right
     * after construction.
     */
    val brickBreakFlow = MutableStateFlow(BrickBreakInfo(null, null, 0, 0, null))
    /**
     * Eager sharing seeded with the current value, so collectors get a state at once without
     * waiting for an emission.
     */
    val gameData = brickBreakFlow.stateIn(viewModelScope, SharingStarted.Eagerly, brickBreakFlow.value)

    /**
     * These starting values are the same ones initRouletteGame restores.
     */
    private val _rouletteInfo = MutableStateFlow(RouletteGameInfo(0, 0, 0f, GameEnums.SLOW, 0f, 0f, 0, 0))
    val rouletteInfo = _rouletteInfo.stateIn(viewModelScope, SharingStarted.Eagerly, _rouletteInfo.value)

    private val _gameDataIntent = MutableStateFlow(
        GameDataState(false, false, null, RevealInfo(null, null, null), GamePlayInfo(), null, false, true, null)
    )
    /**
     * Read-only view for the UI; every write in this class goes through _gameDataIntent.update.
     */
    val gameDataIntent = _gameDataIntent.stateIn(viewModelScope, SharingStarted.Eagerly, _gameDataIntent.value)

    /**
     * Sets the raw Lottie resources for the brick intro and the game intro animations.
     */
    init {
        brickBreakFlow.update {
            it.copy(
                brickIntroAnimation = LottieCompositionSpec.RawRes(R.raw.break_brick_info),
                gameIntroAnimation = LottieCompositionSpec.RawRes(R.raw.brick_game_initial),
            )
        }
    }

    /**
     * Compares only the eleven injected dependencies, so two instances that share them are equal
     * whatever their game state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameViewModel) return false

        if (gamesBFFApiClient != other.gamesBFFApiClient) return false
        if (globalInfo != other.globalInfo) return false
        if (errorHelper != other.errorHelper) return false
        if (analyticsManager != other.analyticsManager) return false
        if (accessibilityUtils != other.accessibilityUtils) return false
        if (navigationManager != other.navigationManager) return false
        if (appConfigPreferences != other.appConfigPreferences) return false
        if (appApiMonitor != other.appApiMonitor) return false
        if (languageService != other.languageService) return false
        if (snackBarDelegate != other.snackBarDelegate) return false
        if (errorSnackbarHelper != other.errorSnackbarHelper) return false

        return true
    }

    /**
     * Folds the same eleven fields with the usual multiplier 31, so equal instances get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = gamesBFFApiClient.hashCode()
        result = 31 * result + globalInfo.hashCode()
        result = 31 * result + errorHelper.hashCode()
        result = 31 * result + analyticsManager.hashCode()
        result = 31 * result + accessibilityUtils.hashCode()
        result = 31 * result + navigationManager.hashCode()
        result = 31 * result + appConfigPreferences.hashCode()
        result = 31 * result + appApiMonitor.hashCode()
        result = 31 * result + languageService.hashCode()
        result = 31 * result + snackBarDelegate.hashCode()
        result = 31 * result + errorSnackbarHelper.hashCode()
        return result
    }

    override fun toString(): String {
        return "GameViewModel(gamesBFFApiClient=$gamesBFFApiClient, globalInfo=$globalInfo, errorHelper=$errorHelper, analyticsManager=$analyticsManager, accessibilityUtils=$accessibilityUtils, navigationManager=$navigationManager, appConfigPreferences=$appConfigPreferences, appApiMonitor=$appApiMonitor, languageService=$languageService, snackBarDelegate=$snackBarDelegate, errorSnackbarHelper=$errorSnackbarHelper)"
    }

    /**
     * Does nothing when the location, its parameters or its gameId is null.
     */
    fun loadGameFromLocation(entry: Location?) {
        entry?.let { location ->
            val gameIdModifierValue = location.parameters?.gameId

            gameIdModifierValue?.let { id ->
                if (_gameDataIntent.value.gameId == null || _gameDataIntent.value.gameId != id) {
                    callToRevealGameApi(id)
                }

                // The id is stored after the request is launched; the request's own first update
                // touches only the loading and error fields, so the two writes do not overwrite
                // each other.
                _gameDataIntent.update {
                    it.copy(gameId = id)
                }
            }
        }
    }


    /**
     * First clears the old error flags and marks loading. Then it reveals the game, checks the
     * reveal code, and only for a usable reveal runs prize play in a nested coroutine; each branch
     * ends by writing a loading-false state or by calling handleGameApiError.
     */
    fun callToRevealGameApi(id: String) {
        _gameDataIntent.update { it.copy(isLoading = true, isNetworkError = false, errorMessage = null, isErrorState = false) }

        viewModelScope.launch {
            when (val result = gamesBFFApiClient.revealGame(id)) {
                is NetworkResult.Success -> {
                    // A lock can come back inside a successful reveal; turning it into an
                    // ErrorResponse lets it share handleGameApiError's lock dialog with the
                    // play-error path.
                    when (result.response?.revealInfo?.reveal?.code) {
                        // Game is locked
                        "BFF_TUESDAY_ERR_30005" -> {
                            val errorInstant = ErrorResponse(code = "BFF_TUESDAY_ERR_30005")
                            handleGameApiError(errorInstant)
                        }
                        else -> {
                            // The reveal model is held until play succeeds and is written in the
                            // same update as the play data, so this path never stores reveal data
                            // without play data.
                            val revealResponse = result.response?.revealInfo
                            revealType = revealResponse?.reveal?.type
                            viewModelScope.launch {
                                // Play starts only after reveal has returned, because it runs in a
                                // coroutine launched from inside the reveal coroutine.
                                when (val playResult = gamesBFFApiClient.prizePlay(id)) {
                                    is NetworkResult.Success -> {
                                        // Home refresh is flagged after a successful play, and
                                        // also below when play reports the lock code.
                                        appApiMonitor.updateHomeRefresh(VolatileAction.PLAY_GAME)
                                        _gameDataIntent.update { state ->
                                            state.copy(
                                                isLoading = false,
                                                revealGameBaseModel = revealResponse,
                                                gamePlayBaseModel = playResult.response?.data,
                                                isErrorState = false
                                            )
                                        }
                                    }

                                    is NetworkResult.ApiError -> {
                                        // A play ApiError carrying no error object falls to the
                                        // elvis branch: error state with no message and no handler
                                        // call.
                                        playResult.error?.let { er ->
                                            if (er.code == "BFF_TUESDAY_ERR_30005") {
                                                val errorInstant = ErrorResponse(code = "BFF_TUESDAY_ERR_30005")

                                                // For a lock during play, handleGameApiError clears
                                                // loading and sets the dialog info; isErrorState is
                                                // not set on this path.
                                                handleGameApiError(errorInstant)
                                                appApiMonitor.updateHomeRefresh(VolatileAction.PLAY_GAME)
                                            } else {

                                                // Other play error codes store their code (empty
                                                // when null) with the HTTP status, and the handler
                                                // then shows a snackbar.
                                                _gameDataIntent.update { state ->
                                                    state.copy(
                                                        isLoading = false,
                                                        errorMessage = BFFAPIError(
                                                            code = er.code ?: "",
                                                            httpStatusCode = er.httpStatusCode
                                                        ),
                                                        isErrorState = true
                                                    )
                                                }
                                                handleGameApiError(er)
                                            }
                                        } ?: _gameDataIntent.update { state ->
                                            state.copy(
                                                isLoading = false,
                                                errorMessage = null,
                                                isErrorState = true
                                            )
                                        }
                                    }

                                    else -> {
                                        // Any other play result type ends loading in an error
                                        // state without a message.
                                        _gameDataIntent.update { state ->
                                            state.copy(
                                                isLoading = false,
                                                errorMessage = null,
                                                isErrorState = true
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                is NetworkResult.ApiError -> {
                    // A reveal ApiError with an error object stores its code and status, then
                    // passes it to the handler for a dialog or snackbar.
                    result.error?.let { er ->
                        _gameDataIntent.update { state ->
                            state.copy(
                                isLoading = false,
                                errorMessage = BFFAPIError(
                                    code = er.code ?: "",
                                    httpStatusCode = er.httpStatusCode
                                ),
                                isErrorState = true
                            )
                        }
                        handleGameApiError(er)
                    }
                }

                is NetworkResult.NetworkError -> {
                    // A network failure that carries an error marks isNetworkError and stores the
                    // code "503".
                    val err = result.error
                    if (err != null) {
                        _gameDataIntent.update { state ->
                            state.copy(
                                isLoading = false,
                                isNetworkError = true,
                                errorMessage = BFFAPIError("503"),
                                isErrorState = true
                            )
                        }
                    }
                }

                else -> {
                    // Every remaining result type is logged and stored with the code "502".
                    Timber.d("API call failed.")
                    _gameDataIntent.update { state ->
                        state.copy(
                            isLoading = false,
                            errorMessage = BFFAPIError("502"),
                            isErrorState = true
                        )
                    }
                }
            }
        }
    }

    /**
     * An explicitly set name wins; otherwise the play response's incentive name is used, or an
     * empty string when any link is null.
     */
    fun getIncentiveName(): String =
        gameIncentiveName ?: gameDataIntent.value.gamePlayBaseModel?.incentive?.incentiveName.orEmpty()

    /**
     * Both reveal getters return an empty string while no reveal model is stored.
     */
    fun getRevealType(): String = gameDataIntent.value.revealGameBaseModel?.reveal?.type.orEmpty()
    fun getRevealCode(): String = gameDataIntent.value.revealGameBaseModel?.reveal?.code.orEmpty()

    /**
     * Only an isWinner of exactly true gives "game_win"; false or a missing play model gives
     * "lose".
     */
    fun getIsGameResult() =
        if (gameDataIntent.value.gamePlayBaseModel?.isWinner == true) "game_win" else "lose"



    /**
     * Puts the roulette back to its starting values when its screen opens.
     */
    fun initRouletteGame() {
        _rouletteInfo.value = RouletteGameInfo(0, 0, 0f, GameEnums.SLOW, 0f, 0f, 0, 0)
    }

    /**
     * Thresholds: below 2000 is SLOW, 2000 up to but not including 6000 is MEDIUM, anything higher
     * is FAST. For example 4500 gives 15000 ms and 2160 degrees, six full turns; SLOW gives four
     * turns and FAST twelve. Only SLOW starts the pin at stage 1; the others start at 0.
     */
    fun setRouletteSpeed(speed: Float) {
        when {
            speed < 2000f -> {
                _rouletteInfo.update {
                    it.copy(
                        pinAnimationNo = 1,
                        wheelSpinTime = 12000,
                        wheelAngle = 1440f,
                        wheelForceType = GameEnums.SLOW,
                    )

                }
            }

            speed < 6000f -> {
                _rouletteInfo.update {
                    it.copy(
                        pinAnimationNo = 0,
                        wheelSpinTime = 15000,
                        wheelAngle = 2160f,
                        wheelForceType = GameEnums.MEDIUM,
                    )
                }
            }

            else -> {
                _rouletteInfo.update {
                    it.copy(
                        pinAnimationNo = 0,
                        wheelSpinTime = 18000,
                        wheelAngle = 4320f,
                        wheelForceType = GameEnums.FAST,
                    )
                }
            }
        }
    }



    /**
     * With false the pin stage moves up by one before the branch; with true the current stage is
     * applied again. Stages 0 to 3 set the pin angle, repeat count and duration, and any other
     * stage changes nothing more. For example, after a MEDIUM spin the stage is 0, and
     * advanceRoulette(false) moves it to 1: 12 degrees, 25 repeats, 200 ms each.
     */
    fun advanceRoulette(action: Boolean) {

        if (!action) {
            // The counter is raised in place on the current value; the copy made in the matching
            // branch below carries it into the new state.
            _rouletteInfo.value.pinAnimationNo += 1
        }
        when (_rouletteInfo.value.pinAnimationNo) {
            0 -> {
                _rouletteInfo.update {
                    it.copy(
                        pinAngleValue = -12f,
                        pinIteration = if (it.wheelForceType == GameEnums.FAST) 58 else 35,
                        pinAnimDuration = 100
                    )

                }
            }

            1 -> {
                _rouletteInfo.update {
                    it.copy(
                        pinAngleValue = 12f,
                        pinIteration = 25,
                        pinAnimDuration = 200
                    )

                }
            }

            2 -> {
                _rouletteInfo.update {
                    it.copy(
                        pinAngleValue = -20f,
                        pinIteration = 5,
                        pinAnimDuration = 600
                    )

                }
            }
            // Last stage: the pin returns to 0 degrees in a single 150 ms pass.
            3 -> _rouletteInfo.update {
                it.copy(
                    pinAngleValue = 0f,
                    pinIteration = 1,
                    pinAnimDuration = 150
                )
            }
        }
    }

    fun togglePendingCount() {
        pendingCount++
    }

    /**
     * Hides the intro and sets isEnabled to false in one step.
     */
    fun toggleIntroAnimation() {
        showIntro.value = false
        isEnabled.value = false
    }

    fun toggleGameStartAnimation() {
        isWinner.value = true
    }

    fun updateWinGameDialog(show: Boolean) {
        isTimerRunning.value = show
    }

    /**
     * soundChecked is flipped first and volumeIndex is derived from the new value, so after the
     * flip checked gives 0 and unchecked gives 1.
     */
    fun onMuteClicked() {
        _gameDataIntent.update { it.copy(soundChecked = !it.soundChecked) }
        volumeIndex = if (_gameDataIntent.value.soundChecked) 0 else 1
    }

    /**
     * isLoadingPrize is set to the opposite of play.
     */
    fun onWinSound(play: Boolean) {
        isLoadingPrize.value = !play
    }

    /**
     * Requests a 300 ms one-shot at the default amplitude; if the Vibrator service lookup returns
     * null, the safe call skips the vibration.
     */
    fun startVibration() {
        accessibilityUtils.context.getSystemService(Vibrator::class.java)
            ?.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    // The finished game is closed so that going back from the offer does not return to it
    fun getBrickGameRevealData(incentiveId: String) {
        navigationManager.closeScreen()
        // The offer destination receives the incentive id as its location parameters.
        navigationManager.navigateToLocation(Location("offer?parameters={parameters}", LocationParameters(incentiveId)))
    }

    /**
     * Returns quietly when no paint is set, when no bitmap exists for the prize id, or when that
     * bitmap is immutable.
     */
    fun onBitmapDraw(path: Path, prizeId: Int) {
        val paint = brickBreakFlow.value.paint ?: return
        mapPrizeBitmap[prizeId]?.takeIf { it.isMutable }?.let { Canvas(it).drawPath(path, paint) }
    }

    /**
     * Logs the code and message, then wraps the code in a BFFAPIError, using an empty code when
     * the response or its code is null. Errors that isValidError rejects stop here without any UI
     * change; the lock code becomes dialog state, and every other code leads to the snackbar
     * branch.
     */
    private suspend fun handleGameApiError(errorResponse: ErrorResponse?) {

        Timber.e("Network error code ${errorResponse?.code}, message: ${errorResponse?.message}")

        val bffError = BFFAPIError(errorResponse?.code ?: "")
        if (!bffError.isValidError()) return

        when (bffError.code) {
            // Game is locked: show the lock dialog instead of a snackbar
            "BFF_TUESDAY_ERR_30005" -> {
                // The dialog strings are resolved through the language service before the state
                // update that shows them.
                val title = languageService.getFormattedString(R.string.games_lock_error_title)
                val message = languageService.getFormattedString(R.string.games_lock_error_msg)
                val buttonTitle = languageService.getFormattedString(R.string.games_lock_btn)
                val apiError = APIError(code = "BFF_TUESDAY_ERR_30005")
                _gameDataIntent.update {
                    it.copy(
                        isLoading = false,
                        errorDialogInfo = ErrorDialogInfo(
                            title = title,
                            message = message,
                            resourceId = R.drawable.ic_lock,
                            buttonName = buttonTitle,
                            apiError = apiError
                        ),
                    )
                }
            }

            else -> {
                // The helper maps the error to a message id, and the current snackbar is dismissed
                // so the new one does not stack on it.
                val errorStringId = errorSnackbarHelper.getErrorMessage(errorResponse)
                snackBarDelegate.dismissCurrentSnackBar()

                // The snackbar appears only when pendingMessage contains "games"; when it is null
                // or lacks that text, only the dismissal happens.
                val currentRoute = snackBarDelegate.pendingMessage
                if (currentRoute?.contains("games") == true) {
                    // Stays on screen until acted on; tapping refresh calls callToRevealGameApi
                    // again with the gameId from locationParameters rather than the id stored in
                    // _gameDataIntent.
                    snackBarDelegate.showSnackBar(
                        message = errorStringId,
                        snackBarType = 1,
                        duration = SnackbarDuration.Indefinite,
                        leftIconRes = R.drawable.ic_refresh,
                        leftIconTintType = 1,
                        actionText = languageService.getFormattedString(R.string.refresh),
                        onActionClick = {
                            val id = locationParameters?.gameId ?: ""
                            callToRevealGameApi(id)
                        }
                    )
                }
            }
        }
    }
}
