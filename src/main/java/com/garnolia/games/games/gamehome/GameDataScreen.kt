/*
 * Loads a game from a JSON location string and shows the screen that fits the result: a progress
 * indicator, an error dialog, the matching game, or an already-played dialog. GameDataScreen
 * parses the string into a Location, passes it to GameViewModel, and then renders from the
 * GameDataState that the view model exposes. PlayGame reads the view model's reveal code to pick a
 * game composable. Both dialog composables log their analytics once, when they first appear. Their
 * buttons either call the reveal API again with the stored game id or log the action and navigate
 * back.
 */
package com.garnolia.games.games.gamehome

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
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
import com.valsaro.core.ui.components.TMTProgressIndicator
import com.valsaro.core.ui.theme.TMTTheme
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
import com.garnolia.games.games.roulettegame.RouletteGameScreen
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel
import java.io.IOException
import timber.log.Timber

/**
 * Stops the system back press from doing its usual back navigation; BackHandler calls
 * onBackButtonClick instead.
 */
@Composable
fun DisableBackButton(onBackButtonClick: () -> Unit) {
    BackHandler { onBackButtonClick() }
}

/**
 * The view model comes from Hilt, so it is scoped to the navigation entry. The screen's branches
 * are chosen from the collected state each time that state changes.
 */
@Composable
fun GameDataScreen(parameters: String? = null) {
    val gameViewModel: GameViewModel = hiltViewModel()
    // With null parameters nothing is loaded here, and the screen shows whatever state the view
    // model already holds. The JSON is parsed and handed to loadGameFromLocation on each
    // composition in which parameters is non-null.
    parameters?.let {
        try {
            val location = Gson().fromJson(it, Location::class.java)
            gameViewModel.loadGameFromLocation(location)
            gameViewModel.locationParameters = location?.parameters
            // The override is set only for a non-empty name; a missing name leaves any earlier
            // override as it was.
            if (!location?.parameters?.incentiveName.isNullOrEmpty()) {
                gameViewModel.gameIncentiveName = gameViewModel.locationParameters?.incentiveName
            }
        } catch (ex: IOException) {
            Timber.e(ex)
        }
    }
    // collectAsState makes each new GameDataState recompose this function and re-run the branch
    // selection below.
    val gameDataState by gameViewModel.gameDataIntent.collectAsState()
    // The indicator and the status bar colour are set while loading, but the when block below
    // still runs. Only its else branch checks isLoading again.
    if (gameDataState.isLoading) {
        TMTProgressIndicator()
        SetStatusBarColor(LocalTWTheme.current.currentColours().background.backgroundColor)
    }
    // Logs the current reveal code through the analytics extension each time this function
    // composes.
    gameViewModel.logGameType(gameViewModel.getRevealCode())
    when {
        // A network error takes priority over the general error flag. The error code falls back to
        // "503" when the state has no code.
        gameDataState.isNetworkError -> OpenErrorScreen(
            gameViewModel,
            errorMessage = LocalLanguageService.current.getFormattedString(R.string.game_err_no_connection),
            errorCode = gameDataState.errorMessage?.code ?: "503",
            gameDataState = gameDataState,
        )

        gameDataState.isErrorState -> {
            // The message is chosen by HTTP status: 500 and 503 each map to their own string
            // resource, and any other status, including a null errorMessage, uses the remaining
            // resource. The code shown falls back to "502".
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
            // Shows a game only when the state is neither loading nor an error. For example,
            // isLoading true with no error flags shows just the progress indicator.
            if (!gameDataState.isLoading && !gameDataState.isErrorState) {
                PlayGame(gameViewModel = gameViewModel, gameData = gameDataState)
            }
        }
    }
}

/**
 * Full-screen error dialog. Back logs a "back" interaction and pops the navigation stack. "Try
 * again" logs the outcome and calls the reveal API again with the location's gameId, or an empty
 * string when no location parameters were stored.
 */
@Composable
fun OpenErrorScreen(
    gameViewModel: GameViewModel,
    errorMessage: String,
    errorCode: String,
    gameDataState: GameDataState
) {
    //Analytics
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs this block once per entry into composition, so recompositions
        // with a new message do not log the impression again.
        gameViewModel.logImpressions(
            "api_error",
            gameViewModel.getRevealCode(),
            gameViewModel.getIncentiveName(),
            gameViewModel.getRevealType(),
            "",
            errorCode = errorCode
        )
        // Starts from the view model's shared MQTT attributes and overrides only the type, title
        // and status for the error screen.
        val gameErrorMqt = gameViewModel.buildMqttAttribute().copy(
            type = "Screen",
            title = "Unable To Load Game ",
            status = "Unable To Load Game "
        )
        gameViewModel.analyticsManager.trackMqttImpression(
            MQTTAnalyticInfo("Game Error", gameErrorMqt),
            null
        )
    }
    val temErrorAlertInfo =
        ErrorDialogInfo(
            title = LocalLanguageService.current.getFormattedString(R.string.game_error_title),
            message = errorMessage,
            resourceId = R.drawable.ic_error_illustration,
            footerText = LocalLanguageService.current.getFormattedString(R.string.game_err_desc),
        )
    // dismissOnBackPress is true, so the system back press also goes through onBackPress.
    TWFullScreenDialog(
        info = temErrorAlertInfo,
        dismissOnBackPress = true,
        backButtonText = LocalLanguageService.current.getFormattedString(R.string.btn_back),
        onBackPress = {
            gameViewModel.logGameInteraction(
                gameType = gameViewModel.getRevealCode(),
                incentiveName = gameViewModel.getIncentiveName(),
                campaignId = gameViewModel.getRevealType(),
                gameOutcome = "",
                logInteraction = BaseImpressionInfo(
                    screenName = "api_error",
                    element = "back",
                    descriptor = "button",
                    errorCode = errorCode
                ),
                mqttScreenName = "Unable To Load Game ",
                mqttEventAction = "Game Error Back"
            )
            gameViewModel.navigationManager.navigateBack()
        },
        onPressPositiveButton = {
            gameViewModel.logGameInteraction(
                gameType = gameViewModel.getRevealCode(),
                incentiveName = gameViewModel.getIncentiveName(),
                campaignId = gameViewModel.getRevealType(),
                gameOutcome = if (gameDataState.gamePlayBaseModel?.isWinner == true) "game_win" else "lose",
                logInteraction = BaseImpressionInfo(
                    screenName = "api_error",
                    element = "try again",
                    descriptor = "button",
                    errorCode = errorCode
                ),
                mqttScreenName = "Unable To Load Game ",
                mqttEventAction = "Game Error Try Again",
            )
            val gameId = gameViewModel.locationParameters?.gameId.orEmpty()
            gameViewModel.callToRevealGameApi(gameId)
        },
    )
}

/**
 * Picks a game by exact, case-sensitive match on the reveal code and sets the status bar colour
 * for it. Any value not listed falls through to the already-played dialog.
 */
@Composable
fun PlayGame(gameViewModel: GameViewModel, gameData: GameDataState) {
    when (gameViewModel.getRevealCode()) {
        "SPINNER" -> {
            SetStatusBarColor(TMTTheme.colors.background)
            RouletteGameScreen(gameViewModel, gameData)
        }

        "ETW" -> {
            SetStatusBarColor(white)
            // With no reveal model, enterToWin gets a RevealInfo whose three fields are all null.
            enterToWin(gameData.revealGameBaseModel ?: RevealInfo(null, null, null), gameViewModel)
        }
        "CATABOOM" -> {
            SetStatusBarColor(Color.Unspecified)
            CataboomGame(gameViewModel)
        }

        "BRICK_BREAK" -> {
            SetStatusBarColor(TMTTheme.colors.background)
            // A missing play result counts as not a winner, and a missing game becomes one with
            // no base, lose or win.
            BricksBreakGame(
                gameViewModel,
                gameData.gamePlayBaseModel?.isWinner ?: false,
                gameData.revealGameBaseModel?.reveal?.game ?: RevealInfo.Game(
                    base = null,
                    lose = null,
                    win = null
                )
            )
        }

        else -> {
            // An unrecognised reveal code leads here, so the already-played dialog also covers
            // codes this screen has no game for.
            showAlreadyPlayed(gameViewModel, gameData)
        }
    }
}

/**
 * Dialog shown when no known game can be played. The screen view and the impressions are logged
 * once on entry, and the screen view passes canSkipMQTT = true.
 */
@Composable
fun showAlreadyPlayed(gameViewModel: GameViewModel, gameData: GameDataState) {
    //Analytics
    LaunchedEffect(Unit) {
        gameViewModel.logGameScreenView(
            screenName = "game_already_played",
            canSkipMQTT = true
        )
        gameViewModel.logImpressionsNoError(
            "game_already_played",
            gameViewModel.getRevealCode(),
            gameViewModel.getIncentiveName(),
            gameViewModel.getRevealType(),
            ""
        )
        val entryMqt = gameViewModel.buildMqttAttribute().copy(
            type = "Screen",
            title = "Game Already Played",
            status = "Already Entered"
        )
        gameViewModel.analyticsManager.trackMqttImpression(MQTTAnalyticInfo("Game Already Played", entryMqt), null)
    }

    // With no errorDialogInfo in the state, the dialog is built from a default ErrorDialogInfo().
    // The positive callback receives a Boolean that, together with the API error code, decides
    // between retrying and closing.
    TWFullScreenDialog(
        gameData.errorDialogInfo ?: ErrorDialogInfo(),
        true,
        onPressPositiveButton = {
            val isAlreadyPlayedSubtype = gameData.errorDialogInfo?.apiError?.code == "BFF_TUESDAY_ERR_30005"
            if (isAlreadyPlayedSubtype.not() && it) {
                // Retry path: taken only when the API error code is not "BFF_TUESDAY_ERR_30005"
                // and the callback flag is true. A missing gameId becomes an empty string.
                val gameId = gameViewModel.locationParameters?.gameId ?: ""
                gameViewModel.callToRevealGameApi(gameId)
            } else {
                // Close path: taken for that error code, or whenever the flag is false. It logs a
                // "close" interaction with the win or lose outcome from the play model, where a
                // null model counts as "lose", and then navigates back.
                gameViewModel.logGameInteraction(
                    gameType = gameViewModel.getRevealCode(),
                    incentiveName = gameViewModel.getIncentiveName(),
                    campaignId = gameViewModel.getRevealType(),
                    gameOutcome = if (gameData.gamePlayBaseModel?.isWinner == true) "game_win" else "lose",
                    logInteraction = BaseImpressionInfo(
                        screenName = "game_already_played",
                        element = "close",
                        descriptor = "button"
                    ),
                    mqttScreenName = "Game Already Played",
                    mqttEventAction = "Game Already Played"
                )
                gameViewModel.navigationManager.navigateBack()
            }
        },
    )
}
