/*
 * Hosts a web-based game inside a Compose screen and reacts to how it ends. It logs analytics
 * once, builds the game address from the play model's url and token, and shows a WebView while the
 * shared result state is IDLE. The web view client writes GAME_WIN or GAME_LOOSE into that state.
 * That swaps the web view for the win animation or the lose screen. When the win animation reports
 * true, isGameEnd makes the screen navigate back.
 */
package com.garnolia.games.games.cataboom

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.enums.GameEnums
import com.valsaro.core.ui.components.TMTProgressIndicator
import com.valsaro.feature.shared.webview.WebViewViewModel
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealInfo
import com.garnolia.games.analytics.logGameScreenView
import com.garnolia.games.analytics.logImpressionsNoError
import com.garnolia.games.games.lose.GameLoseScreen
import com.garnolia.games.games.viewmodels.GameViewModel
import com.garnolia.games.games.win.GameWinAnimations

@Composable
fun CataboomGame(
    gameViewModel: GameViewModel,
    viewModel: WebViewViewModel = hiltViewModel()
) {

    // Keyed on Unit, so both analytics calls run once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        gameViewModel.logGameScreenView(
            screenName = "cataboom",
            canSkipMQTT = false
        )
        gameViewModel.logImpressionsNoError(
            screenName = "cataboom",
            gameType = gameViewModel.getRevealCode(),
            incentiveName = gameViewModel.getIncentiveName(),
            campaignId = gameViewModel.getRevealType(),
            gameOutcome = gameViewModel.getIsGameResult()
        )
    }
    // remember keeps these states across recompositions. gameResults is also written by the web
    // view client from outside composition.
    var isGameEnd = remember { mutableStateOf(false) }
    var gameResults = remember { mutableStateOf(GameEnums.IDLE) }


    val webViewUiState = viewModel.state.collectAsState().value
    val gameUiState = gameViewModel.gameDataIntent.collectAsState()
    val gameRevealBaseModel = gameUiState.value.revealGameBaseModel
    // Without a reveal model an empty win and lose model are used.
    val winModel =
        gameRevealBaseModel?.reveal?.game?.win ?: RevealInfo.Win(null)
    // An empty Asset stands in for a missing animation, so GameWinAnimations always gets a
    // non-null asset.
    val winAssetMedia =
        winModel.animation ?: Asset()

    val loseModel =
        gameRevealBaseModel?.reveal?.game?.lose ?: RevealInfo.Lose()
    // The progress indicator follows the web view view model's loading flag, which the web view
    // client sets.
    if (webViewUiState.isLoading)
        TMTProgressIndicator(true)

    val gamePlayBaseModel = gameUiState.value.gamePlayBaseModel
    // For example, url "base" with token "abc" gives "base?token=abc". A null token leaves
    // "base?token=", and a null url leaves this empty.
    var url = ""
    gamePlayBaseModel?.cataboom?.url?.let {
        url = it + "?token="
        gameUiState.value.gamePlayBaseModel?.cataboom?.token?.let { url += it }
    }
    // With no url, no web view is composed and the screen shows at most the progress indicator.
    if (url.isNotEmpty())
        webViewContent(url, false, viewModel, gameResults)
    // Names are compared, so IDLE matches neither branch and only the web view is shown.
    when (gameResults.value.name) {
        GameEnums.GAME_WIN.name -> {
            GameWinAnimations(
                gameViewModel = gameViewModel,
                winAsset = winAssetMedia
            ) { value ->
                if (value)
                    isGameEnd.value = true
            }
        }

        GameEnums.GAME_LOOSE.name -> {
            GameLoseScreen(loseModel,gameViewModel)
        }
    }
    // This check runs during composition, so navigateBack fires on the recomposition after the win
    // animation reports true.
    if (isGameEnd.value)
        gameViewModel.navigationManager.navigateBack()
}


@SuppressLint("SetJavaScriptEnabled")
@Composable
fun webViewContent(
    url: String,
    isWinner: Boolean,
    viewModel: WebViewViewModel,
    gameResults: MutableState<GameEnums>
) {
    // Once the client sets any result other than IDLE, the AndroidView leaves composition and the
    // web view is dropped.
    if (gameResults.value == GameEnums.IDLE) {
        AndroidView(
            factory = {
                WebView(it).apply {
                    settings.javaScriptEnabled = true
                    // Passing true also clears disk-cached files, so each new web view starts
                    // without cached game content.
                    clearCache(true)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    // The client receives the same MutableState that this screen observes, which
                    // is how the game's end reaches Compose.
                    webViewClient = CataboomWebViewClient(
                        isWinner,
                        url,
                        viewModel,
                        gameResults
                    )
                    this.loadUrl(url)
                }
            },
            update = {
                it.loadUrl(url)
            }
        )
    }

}
