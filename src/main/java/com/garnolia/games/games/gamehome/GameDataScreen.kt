package com.garnolia.games.games.gamehome

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import apptentive.com.android.util.StringUtilsKt
import com.google.gson.Gson
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWFullScreenDialog
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealInfo
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.ui.common.dialog.ErrorDialogInfo
import com.valsaro.core.ui.common.SetStatusBarColor
import com.valsaro.core.ui.components.tmtProgressIndicator
import com.valsaro.core.ui.theme.gameBarColor
import com.valsaro.core.ui.theme.white
import com.garnolia.games.R
import com.garnolia.games.analytics.buildMqttAttribute
import com.garnolia.games.analytics.logGameInteraction
import com.garnolia.games.analytics.logGameScreenView
import com.garnolia.games.analytics.logGameType
import com.garnolia.games.analytics.logImpressions
import com.garnolia.games.analytics.logImpressionsNoError
import com.garnolia.games.games.bricksbreak.BricksBreakGame
import com.garnolia.games.games.cataboom.CataboomGame
import com.garnolia.games.games.etw.enterToWin
import com.garnolia.games.games.roulettegame.showRouletteGameScreen
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel
import java.io.IOException
import timber.log.Timber

/**
 * System back is intercepted while this is in composition, and only the callback runs, so back
 * does nothing unless the callback acts.
 */
@Composable
fun DisableBackButton(onBackButtonClick: () -> Unit) {
    BackHandler { onBackButtonClick() }
}

@Composable
fun GameDataScreen(parameters: String? = null) {
    val gameViewModel: GameViewModel = hiltViewModel()
    parameters?.let {
        try {
            val location = Gson().fromJson(it, Location::class.java)
            gameViewModel.loadGameFromLocation(location)
            gameViewModel.locationParameters = location?.parameters
            // The override is set only when StringUtilsKt.b returns true for the name; a missing
            // name leaves any earlier override as it was.
            if (location?.parameters?.incentiveName?.let { name -> StringUtilsKt.b(name) } == true) {
                gameViewModel.incentiveNameOverride = gameViewModel.locationParameters?.incentiveName
            }
        } catch (ex: IOException) {
            Timber.e(ex)
        }
    }
    val gameDataState by gameViewModel.gameDataState.collectAsState()
    // The spinner does not end the composable. The branches below still run, and the last one
    // re-checks isLoading so no game is drawn under the spinner.
    if (gameDataState.isLoading) {
        tmtProgressIndicator()
        SetStatusBarColor(LocalTWTheme.current.currentColours().background.statusBar)
    }
    // This runs on every composition, including loading and error states.
    logGameType(gameViewModel, gameViewModel.getRevealCode())
    when {
        // This is checked before isErrorState, so a state with both flags shows the connection
        // message. The code falls back to "503" when the error or its code is null.
        gameDataState.isNetworkError -> OpenErrorScreen(
            gameViewModel,
            errorMessage = LocalLanguageService.current.getFormattedString(R.string.game_err_no_connection),
            errorCode = gameDataState.errorMessage?.code ?: "503",
            gameDataState = gameDataState,
        )

        gameDataState.isErrorState -> {
            // Only httpStatusCode picks the text; any status other than 500 or 503, including
            // null, gets the last string.
            val errorMessage = when (gameDataState.errorMessage?.httpStatusCode) {
                500 -> {
                    LocalLanguageService.current.getFormattedString(R.string.game_err_invalid_revealCode)
                }

                503 -> {
                    LocalLanguageService.current.getFormattedString(R.string.game_err_404)
                }

                else -> LocalLanguageService.current.getFormattedString(R.string.game_err_503)
            }
            OpenErrorScreen(
                gameViewModel,
                errorMessage = errorMessage,
                errorCode = gameDataState.errorMessage?.code ?: "502",
                gameDataState = gameDataState,
            )
        }

        else -> {
            // The isErrorState check always holds here because of the branch order; the isLoading
            // check does the work.
            if (!gameDataState.isLoading && !gameDataState.isErrorState) {
                PlayGame(gameViewModel = gameViewModel, gameData = gameDataState)
            }
        }
    }
}

@Composable
fun OpenErrorScreen(
    gameViewModel: GameViewModel,
    errorMessage: String,
    errorCode: String,
    gameDataState: GameDataState
) {
    //Analytics
    LaunchedEffect(Unit) {
        logImpressions(
            gameViewModel,
            "api_error",
            gameViewModel.getRevealCode(),
            gameViewModel.getIncentiveName(),
            gameViewModel.getRevealType(),
            "",
            errorCode = errorCode
        )
        val gameErrorMqt = gameViewModel.buildMqttAttribute().copy(
            category = "Screen",
            title = "Unable To Load Game ",
            actionResult = "Unable To Load Game "
        )
        gameViewModel.analyticsManager.logMqttEvent(
            MQTTAnalyticInfo("Game Error", gameErrorMqt),
            null
        )
    }
    val temErrorAlertInfo =
        ErrorDialogInfo(
            title = LocalLanguageService.current.getFormattedString(R.string.game_error_title),
            message = errorMessage,
            illustrationId = R.drawable.ic_error_illustration,
            description = LocalLanguageService.current.getFormattedString(R.string.game_err_desc),
        )
    TWFullScreenDialog(
        tmtAlertInfo = temErrorAlertInfo,
        isActive = true,
        topAppBarTitleText = LocalLanguageService.current.getFormattedString(R.string.btn_back),
        onBackPress = {
            logGameInteraction(
                gameViewModel = gameViewModel,
                revealCode = gameViewModel.getRevealCode(),
                incentiveName = gameViewModel.getIncentiveName(),
                revealType = gameViewModel.getRevealType(),
                isWin = "",
                baseImpressionInfo = BaseImpressionInfo(
                    screen = "api_error",
                    element = "back",
                    elementType = "button",
                    errorCode = errorCode
                ),
                gameActionResult = "Unable To Load Game ",
                interactionKey = "Game Error Back"
            )
            gameViewModel.navigationManager.navigateBack()
        },
        buttonOneClick = {
            logGameInteraction(
                gameViewModel = gameViewModel,
                revealCode = gameViewModel.getRevealCode(),
                incentiveName = gameViewModel.getIncentiveName(),
                revealType = gameViewModel.getRevealType(),
                isWin = if (gameDataState.gamePlayBaseModel?.isWinner == true) "game_win" else "lose",
                baseImpressionInfo = BaseImpressionInfo(
                    screen = "api_error",
                    element = "try again",
                    elementType = "button",
                    errorCode = errorCode
                ),
                gameActionResult = "Unable To Load Game ",
                interactionKey = "Game Error Try Again",
            )
            val gameId = gameViewModel.locationParameters?.gameId.orEmpty()
            gameViewModel.callToRevealGameApi(gameId)
        },
    )
}

@Composable
fun PlayGame(gameViewModel: GameViewModel, gameData: GameDataState) {
    // Each branch sets the status bar colour before drawing its game. A null or unknown reveal
    // code goes to the already-played dialog.
    when (gameViewModel.getRevealCode()) {
        "SPINNER" -> {
            SetStatusBarColor(gameBarColor)
            showRouletteGameScreen(gameViewModel, gameData)
        }

        "ETW" -> {
            SetStatusBarColor(white)
            // A null reveal model becomes an all-null RevealInfo, so enterToWin never gets null.
            enterToWin(gameData.revealGameBaseModel ?: RevealInfo(null, null, null), gameViewModel)
        }
        "CATABOOM" -> {
            SetStatusBarColor(Color.m)
            CataboomGame(gameViewModel)
        }

        "BRICK_BREAK" -> {
            SetStatusBarColor(gameBarColor)
            // A missing play result counts as not a winner, and a missing game becomes one with
            // null url, title and subtitle.
            BricksBreakGame(
                gameViewModel,
                gameData.gamePlayBaseModel?.isWinner ?: false,
                gameData.revealGameBaseModel?.reveal?.game ?: RevealInfo.Game(
                    url = null,
                    title = null,
                    subTitle = null
                )
            )
        }

        else -> {
            showAlreadyPlayed(gameViewModel, gameData)
        }
    }
}

@Composable
fun showAlreadyPlayed(gameViewModel: GameViewModel, gameData: GameDataState) {
    //Analytics
    LaunchedEffect(Unit) {
        logGameScreenView(
            gameViewModel = gameViewModel,
            screenName = "game_already_played",
            isLaunchOnce = true
        )
        logImpressionsNoError(
            gameViewModel,
            "game_already_played",
            gameViewModel.revealCode.orEmpty(),
            gameViewModel.getIncentiveName(),
            gameViewModel.getRevealType(),
            ""
        )
        val entryMqt = gameViewModel.buildMqttAttribute().copy(
            category = "Screen",
            title = "Game Already Played",
            actionResult = "Already Entered"
        )
        gameViewModel.analyticsManager.logMqttEvent(MQTTAnalyticInfo("Game Already Played", entryMqt), null)
    }

    // A null errorDialogInfo falls back to a default ErrorDialogInfo, so this dialog is always
    // shown here.
    TWFullScreenDialog(
        gameData.errorDialogInfo ?: ErrorDialogInfo(),
        true,
        buttonOneClick = {
            val isAlreadyPlayedSubtype = gameData.errorDialogInfo?.apiError?.code == "BFF_TUESDAY_ERR_30005"
            if (isAlreadyPlayedSubtype.not() && it) {
                val gameId = gameViewModel.locationParameters?.gameId ?: ""
                gameViewModel.callToRevealGameApi(gameId)
            } else {
                logGameInteraction(
                    gameViewModel = gameViewModel,
                    revealCode = gameViewModel.revealCode.orEmpty(),
                    incentiveName = gameViewModel.getIncentiveName(),
                    revealType = gameViewModel.getRevealType(),
                    isWin = if (gameData.gamePlayBaseModel?.isWinner == true) "game_win" else "lose",
                    baseImpressionInfo = BaseImpressionInfo(
                        screen = "game_already_played",
                        element = "close",
                        elementType = "button"
                    ),
                    gameActionResult = "Game Already Played",
                    interactionKey = "Game Already Played"
                )
                gameViewModel.navigationManager.navigateBack()
            }
        },
    )
}
