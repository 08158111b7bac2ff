/*
 * Runs a brick-breaking reveal game screen in Jetpack Compose, steered almost entirely by mutable
 * state flags on a shared GameViewModel. BricksBreakGame logs the screen view once and creates the
 * background music and win-sound players, releasing them when it leaves composition. It then
 * starts the round timer and hands everything to drawMainCanvas. On each recomposition
 * drawMainCanvas picks what to draw from isEnabled, isPlaying, isError and isWinner, and once
 * isPlaying turns true it stops the music, clears the round flags and settles the outcome from
 * gameResult. animateGame and sendGameAnalytics are not composables; they act on the same view
 * model when they are called.
 */
package com.garnolia.games.games.bricksbreak

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.model.common.enums.GameEnums
import com.valsaro.core.ui.theme.currentDimensions
import com.garnolia.games.R
import com.garnolia.games.analytics.logGameScreenView
import com.garnolia.games.analytics.logGamePlayClick
import com.garnolia.games.analytics.logImpressionsNoError
import com.garnolia.games.games.roulettegame.disableBackButton
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Random

/**
 * gameResult decides win or loss only once isPlaying turns true; gameModel defaults to a Game with
 * every argument null and is only passed on to gameWinOrLoose.
 */
@Composable
fun BricksBreakGame(
    gameViewModel: GameViewModel,
    gameResult: Boolean = false,
    gameModel: RevealInfo.Game = RevealInfo.Game(null, null, null)
) {
    val context: Context = LocalContext.current
    // Keyed on Unit, so the screen view and impression are logged once each time this screen
    // enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        gameViewModel.logGameScreenView("brick_break", false)
        gameViewModel.logImpressionsNoError(
            "brick_break",
            gameViewModel.getRevealCode(),
            gameViewModel.getIncentiveName(),
            "",
            ""
        )
    }

    val gameDataState by gameViewModel.gameDataIntent.collectAsState()
    // This assignment runs on every recomposition, so any other write to isLoadingPrize is
    // overwritten whenever this screen recomposes.
    gameViewModel.isLoadingPrize.value = !gameDataState.soundChecked
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val lifeCycleState = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // remember keeps a single player for the life of this composition, so recompositions reuse it
    // instead of creating new MediaPlayer instances.
    val mBrickBreakMusic: MediaPlayer = remember {
        MediaPlayer.create(
            context,
            R.raw.brick_breaker
        )
    }
    val mBoom: MediaPlayer = remember {
        MediaPlayer.create(
            context,
            R.raw.game_win
        )
    }
    // Keyed on both players, so they are released when this composable leaves composition, even if
    // drawMainCanvas already stopped and released the music player.
    DisposableEffect(mBrickBreakMusic, mBoom) {
        onDispose {
            mBrickBreakMusic.release()
            mBoom.release()
        }
    }

    disposableEffect(
        lifecycle,
        lifeCycleState,
        gameViewModel,
        mBrickBreakMusic,
        mBoom
    )
    // The timer loop starts only if isWinner is already true when this is composed.
    setMaxTimer(gameViewModel)

    drawMainCanvas(
        gameViewModel,
        context,
        gameModel,
        gameResult,
        mBrickBreakMusic,
        mBoom
    )
}

@Composable
fun drawMainCanvas(
    gameViewModel: GameViewModel,
    context: Context,
    gameModel: RevealInfo.Game,
    gameResult: Boolean,
    mBrickBreakMusic: MediaPlayer,
    mBoom: MediaPlayer
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .background(Color.Transparent)
            .onSizeChanged { gameViewModel.boardSize.value = it }
    ) {
        // Each createRefs call destructures into as many references as requested, so these three
        // calls yield six independent references.
        val (canvasRef, launchRef1, launchRef2) = createRefs()
        val (launchRef3, launchRef4, startGameRef) = createRefs()
        val (launchRef5) = createRefs()

        val gameDataState by gameViewModel.gameDataIntent.collectAsState()
        val gamePlayBaseModel = gameDataState.gamePlayBaseModel
        val incentiveName = gamePlayBaseModel?.incentive?.incentiveId ?: ""

        // Built once per composition, so a later change to isPrizeShown does not rebuild the
        // frames.
        val animationFrames = remember {
            drawBricksFrames(context, gameViewModel.isPrizeShown.value)
        }

        val gameState = remember {
            mutableStateOf(GameEnums.IDLE)
        }
        val boomStarted = remember { mutableStateOf(false) }

        // drawCanvas runs only while the game is neither launching nor finished, and only after
        // the board has a non-zero width and height.
        if (!gameViewModel.isEnabled.value && !gameViewModel.isPlaying.value &&
            gameViewModel.boardSize.value.width != 0 && gameViewModel.boardSize.value.height != 0
        ) {
            drawCanvas(context, canvasRef, gameViewModel, animationFrames)
        }
        if (gameViewModel.isError.value) {
            Image(
                painter = rememberDrawablePainter(
                    ContextCompat.getDrawable(context, R.drawable.tp_games_bb_brick_piece1)
                ),
                contentDescription = null,
                modifier = Modifier
                    .offset {
                        // Reading the Animatable inside the offset lambda defers the read to
                        // layout, so animateGame can move the pieces without forcing a
                        // recomposition; the pixel coordinates are truncated to Int.
                        IntOffset(
                            gameViewModel.firstPieceOffset.value.value.x.toInt(),
                            gameViewModel.firstPieceOffset.value.value.y.toInt()
                        )
                    }
                    .width(currentDimensions().imageSize)
                    .height(currentDimensions().imageSize),
                contentScale = ContentScale.Crop
            )
            Image(
                painter = rememberDrawablePainter(
                    ContextCompat.getDrawable(context, R.drawable.tp_games_bb_brick_piece2)
                ),
                contentDescription = null,
                modifier = Modifier
                    .offset {
                        IntOffset(
                            gameViewModel.secondPieceOffset.value.value.x.toInt(),
                            gameViewModel.secondPieceOffset.value.value.y.toInt()
                        )
                    }
                    .width(currentDimensions().imageSize)
                    .height(currentDimensions().imageSize),
                contentScale = ContentScale.Crop
            )
        }

        // Runs on every recomposition; the incentive id is an empty string when the play model or
        // its incentive is missing.
        checkGameEnd(gameViewModel, incentiveName)

        if (gameViewModel.isEnabled.value) {
            playAnimationOnGameLaunch(
                launchRef1,
                launchRef2,
                launchRef3,
                launchRef4,
                launchRef5,
                gameViewModel,
                context
            )
        }

        // The start-game box is shown only while the launch animation is off and the player is not
        // a winner. Linking both start and end centres it horizontally at the top of the parent.
        if (!gameViewModel.isEnabled.value && !gameViewModel.isWinner.value) {
            Box(
                modifier = Modifier
                    .semantics {
                        contentDescription = context.getString(R.string.tp_games_error)
                    }
                    .constrainAs(startGameRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                playAnimationOnStartGame(startGameRef, gameViewModel)
            }
        }

        playMusicWhenGameStarts(gameViewModel, mBrickBreakMusic)
        // gameState is passed as the state holder rather than its value, so the GAME_WIN or
        // GAME_LOOSE assignments further down reach the same object.
        gameWinOrLoose(gameState, gameViewModel, gameModel)

        // Once the game is over: stop the music, reset the flags and show the result
        if (gameViewModel.isPlaying.value) {
            // isDialogShown is tested first, so after the release below, later recompositions
            // short-circuit before querying a player that has already been released.
            if (!gameViewModel.isDialogShown.value && mBrickBreakMusic.isPlaying) {
                mBrickBreakMusic.stop()
                mBrickBreakMusic.release()
                gameViewModel.isDialogShown.value = true
            }

            // These flags are reset on every recomposition while isPlaying stays true, not just
            // once.
            gameViewModel.isFastMode.value = false
            gameViewModel.isGameActive.value = false
            gameViewModel.isError.value = false

            if (gameResult) {
                // boomStarted acts as a latch so mBoom starts only once across recompositions.
                // BricksBreakGame also reassigns isLoadingPrize from soundChecked on every recomposition,
                // and a true value (sound off) keeps mBoom silent.
                if (!boomStarted.value && !gameViewModel.isLoadingPrize.value) {
                    boomStarted.value = true
                    mBoom.start()
                    gameViewModel.isLoadingPrize.value = true
                }
                gameState.value = GameEnums.GAME_WIN
            } else {
                gameState.value = GameEnums.GAME_LOOSE
            }
        }

        if (gameViewModel.isSpinning.value) {
            // Called on each recomposition while isSpinning is true; nothing in this function
            // turns the back button on again.
            disableBackButton(true)
        }
    }
}

@Composable
fun playMusicWhenGameStarts(gameViewModel: GameViewModel, mBrickBreakMusic: MediaPlayer) {
    // A LaunchedEffect inside an if is cancelled when the condition turns false and relaunched
    // when it turns true again, so whenGameStarts runs afresh each time isEnabled goes back to
    // false.
    if (!gameViewModel.isEnabled.value) {
        LaunchedEffect(Unit) {
            this.whenGameStarts(gameViewModel, mBrickBreakMusic)
        }
    }
}

/**
 * With isPrizeShown true this yields 17 tiles at 40 ms each, about 680 ms in total; a tile whose
 * drawable cannot be loaded is skipped. With isPrizeShown false it returns an AnimationDrawable
 * with no frames.
 */
fun drawBricksFrames(context: Context, isPrizeShown: Boolean): AnimationDrawable {
    val animationFrames = AnimationDrawable()
    if (isPrizeShown) {
        val frames = listOf(
            R.drawable.tp_games_bb_tile0,
            R.drawable.tp_games_bb_tile1,
            R.drawable.tp_games_bb_tile2,
            R.drawable.tp_games_bb_tile3,
            R.drawable.tp_games_bb_tile4,
            R.drawable.tp_games_bb_tile5,
            R.drawable.tp_games_bb_tile6,
            R.drawable.tp_games_bb_tile7,
            R.drawable.tp_games_bb_tile8,
            R.drawable.tp_games_bb_tile9,
            R.drawable.tp_games_bb_tile10,
            R.drawable.tp_games_bb_tile11,
            R.drawable.tp_games_bb_tile12,
            R.drawable.tp_games_bb_tile13,
            R.drawable.tp_games_bb_tile14,
            R.drawable.tp_games_bb_tile15,
            R.drawable.tp_games_bb_tile16,
        )
        // One-shot, so playback stops on the last tile instead of looping.
        animationFrames.isOneShot = true
        for (frame in frames) {
            ContextCompat.getDrawable(context, frame)?.let {
                animationFrames.addFrame(it, 40)
            }
        }
    }
    return animationFrames
}

/**
 * Not composable: the caller supplies the scope, so the piece animations last only as long as that
 * scope.
 */
fun animateGame(coroutineScope: CoroutineScope, gameViewModel: GameViewModel) {
    coroutineScope.launch {
        // Both pieces snap to 250 px left of and 100 px above the start position. snapTo suspends,
        // so both snaps finish before either flight is launched and the two pieces set off from
        // the same point.
        gameViewModel.firstPieceOffset.value.snapTo(
            Offset(
                gameViewModel.startPositionX.floatValue - 250,
                gameViewModel.startPositionY.floatValue - 100
            )
        )
        gameViewModel.secondPieceOffset.value.snapTo(
            Offset(
                gameViewModel.startPositionX.floatValue - 250,
                gameViewModel.startPositionY.floatValue - 100
            )
        )
        // The first piece flies randomly to the left or to the right
        val targetValue = (if (Random().nextInt(2) == 0) {
            // An Int width divided by 1.5 gives a Double, which is converted to Float after the
            // sign is chosen; for a 1080 px board this is 720.0, so the first piece lands at x =
            // 720 or x = -720 on the bottom edge.
            gameViewModel.boardSize.value.width / 1.5
        } else {
            -(gameViewModel.boardSize.value.width / 1.5)
        }).toFloat()
        // Each animateTo runs in its own child coroutine, so the two 2000 ms tweens play at the
        // same time; the outer launch completes only after both children finish.
        launch {
            gameViewModel.firstPieceOffset.value.animateTo(
                Offset(targetValue, gameViewModel.boardSize.value.height.toFloat()),
                tween(2000, 0)
            )
        }
        launch {
            // Unlike the first piece, the second always lands on the board's bottom-right corner.
            gameViewModel.secondPieceOffset.value.animateTo(
                Offset(
                    gameViewModel.boardSize.value.width.toFloat(),
                    gameViewModel.boardSize.value.height.toFloat()
                ),
                tween(2000, 0)
            )
        }
    }
}

fun sendGameAnalytics(
    gameViewModel: GameViewModel,
    gameDataState: GameDataState
) {
    val revealCode = gameViewModel.getRevealCode()
    val incentiveName = gameViewModel.getIncentiveName()
    val revealType = gameViewModel.getRevealType()
    // Logs "game_win" only when isWinner is exactly true; a missing play model or a null or false
    // flag logs "lose".
    gameViewModel.logGamePlayClick(
        revealCode,
        incentiveName,
        revealType,
        if (gameDataState.gamePlayBaseModel?.isWinner == true) "game_win" else "lose",
        BaseImpressionInfo(
            screenName = "brick_break",
            element = "brick_break_tap",
            descriptor = "gesture",
        )
    )
}

// Counts the seconds and ends the game after 20 of them
@Composable
fun setMaxTimer(gameViewModel: GameViewModel) {
    // The LaunchedEffect sits inside this if, so the loop is cancelled as soon as isWinner turns
    // false.
    if (gameViewModel.isWinner.value) {
        LaunchedEffect(Unit) {
            delay(1000)
            while (true) {
                // Starting from 0, count reaches 20 at about 20 s and isPlaying is set at about 21
                // s, then set again every second until the effect is cancelled. If count ever
                // passes 20 elsewhere, the equality never matches and counting goes on.
                if (gameViewModel.count.intValue == 20) {
                    gameViewModel.isPlaying.value = true
                } else {
                    gameViewModel.count.intValue++
                }
                delay(1000)
            }
        }
    }
}
