/*
 * Builds the Compose UI for a tap game: a launch screen with an intro animation, a volume toggle,
 * legal text and a play button; a start animation; a canvas board; and the win or lose result.
 * Shared state lives in GameViewModel. This includes flags such as isFastMode, isPlaying and
 * isPaused, the brickBreakFlow holding brick sizes and a shared Paint, and per-prize alpha and
 * direction tables. A tap on the board runs whenGameStarted, which plays a sound, starts the blast
 * animation and sets posX and posY, which drawCanvas then passes to BricksTapAnimation. The value
 * 11 in pendingCount, stored when the start animation ends, is what checkGameEnd and
 * whenGameStarted compare against, while disposableEffect mirrors lifecycle events into state so
 * the music pauses and resumes with the screen.
 */
package com.garnolia.games.games.bricksbreak

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.view.MotionEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.core.graphics.scale
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.enums.GameEnums
import com.valsaro.core.ui.theme.brightMagenta
import com.valsaro.core.ui.theme.currentDimensions
import com.garnolia.games.R
import com.garnolia.games.analytics.logGamePlayClick
import com.garnolia.games.games.lose.GameLoseScreen
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel
import com.garnolia.games.games.win.GameWinAnimations
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Shows the blast AnimationDrawable centred on a point, sized to iconBackgroundSize on both axes;
 * for example positionX 300 with a measured width of 80 puts its left edge at 260.
 */
@Composable
fun BricksTapAnimation(
    animationDrawable: AnimationDrawable?,
    positionX: Float,
    positionY: Float
) {
    // This is remembered state, so it survives recomposition and a new size re-runs the offset. The
    // offset uses the last reported size, which is zero until the first size callback.
    var size by remember { mutableStateOf(IntSize.Zero) }
    Image(
        painter = rememberDrawablePainter(animationDrawable),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier
        .onSizeChanged { size = it }
        .offset {
                // The size is halved in integer arithmetic before the subtraction, so an odd width
                // of 81 shifts the image by 40, not 40.5.
                IntOffset(
                (positionX - size.width / 2).toInt(),
                (positionY - size.height / 2).toInt()
            )
        }
        .width(currentDimensions().iconBackgroundSize)
        .height(currentDimensions().iconBackgroundSize)
    )
    // Called on every composition of this function, after the painter for the same drawable is set
    // up; a null drawable skips it.
    animationDrawable?.start()
}

/**
 * Acts only while isTimerRunning is true; the LaunchedEffect keyed on Unit fires once each time
 * that branch enters composition, and clearing the flag at its end takes it out again, so a later
 * true starts a fresh run.
 */
@Composable
fun checkGameEnd(
    gameViewModel: GameViewModel,
    incentiveId: String
) {
    if (gameViewModel.isTimerRunning.value) {
        LaunchedEffect(key1 = Unit) {
            // Reveal data for incentiveId is requested only when pendingCount holds 11, the value
            // playAnimationOnStartGame stores when the start animation finishes;
            // togglePendingCount is called before the request.
            if (gameViewModel.pendingCount == 11) {
                gameViewModel.togglePendingCount()
                gameViewModel.getBrickGameRevealData(incentiveId)

            }
            // The flag is cleared on both paths, which removes this effect's branch on the next
            // recomposition.
            gameViewModel.isTimerRunning.value = false
        }
    }
}

/**
 * Copies each lifecycle event into latestLifecycleEvent and, on every recomposition, applies the
 * latest one to the pause flag, the background music and the boom player.
 */
@Composable
fun disposableEffect(
    lifecycle: Lifecycle,
    latestLifecycleEvent: MutableState<Lifecycle.Event>,
    gameViewModel: GameViewModel,
    mBrickBreakMusic:MediaPlayer,
    mBoom: MediaPlayer,
) {
    // Keyed on lifecycle, so for a new lifecycle the old observer is removed in onDispose before
    // the next one is added.
    DisposableEffect(key1 = lifecycle) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            latestLifecycleEvent.value = event
        }
        lifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    // Remembered per mBoom, so a new player starts with the flag false; the flag is tested first,
    // so a player already released here is neither queried nor released again.
    val boomReleased = remember(mBoom) { mutableStateOf(false) }
    // This when runs on every recomposition, not only when the event changes, so while the last
    // event stays ON_RESUME or ON_PAUSE its branch is applied again each time.
    when (latestLifecycleEvent.value) {
        Lifecycle.Event.ON_RESUME -> {
            gameViewModel.isPaused.value = false
            when {
                // Music starts only when no prize is loading, no dialog is up and the game is not
                // yet playing; otherwise, with no dialog, playing music is paused. With a dialog
                // shown, neither branch acts.
                !gameViewModel.isLoadingPrize.value && !gameViewModel.isDialogShown.value &&
                    !gameViewModel.isPlaying.value -> {
                    mBrickBreakMusic.start()
                }

                (!gameViewModel.isDialogShown.value && mBrickBreakMusic.isPlaying) -> {
                    mBrickBreakMusic.pause()
                }
            }
        }

        Lifecycle.Event.ON_PAUSE -> {
            gameViewModel.isPaused.value = true
            // When a dialog is shown the music is left as it is, even though the screen is paused.
            if (!gameViewModel.isDialogShown.value) {
                mBrickBreakMusic.pause()
            }
            // The boom player is released only for a winner whose prize is not loading, and only
            // while it is playing.
            if (!boomReleased.value && gameViewModel.isWinner.value &&
                !gameViewModel.isLoadingPrize.value && mBoom.isPlaying) {
                mBoom.release()
                boomReleased.value = true
            }
        }

        else -> {
        }
    }
}

/**
 * Renders the board: a scaled background, a white circle and a prize bitmap for each prize id, a
 * fading path handed to onBitmapDraw, and the power image; it also shows the blast animation while
 * fast mode is on.
 */
@Composable
fun drawCanvas(
    context: Context,
    canvasMain: ConstrainedLayoutReference,
    gameViewModel: GameViewModel,
    animationBlast: AnimationDrawable,
) {
    // Read once per composition; the onDraw lambda below captures this snapshot of rugIds.
    val state = gameViewModel.gameDataIntent.collectAsState().value
    val gameBgImageSource: ImageBitmap = ImageBitmap.imageResource(id = R.drawable.ic_game_bg)
    val size = gameViewModel.boardSize.value
    // remember has no key, so both bitmaps are scaled to the board size seen on the first
    // composition and kept even if boardSize later changes.
    val gameBgImage = remember {
        mutableStateOf(
            gameBgImageSource
                .asAndroidBitmap()
                .scale(size.width, size.height)
                .asImageBitmap()
        )
    }.value
    val powerImageSource: ImageBitmap = ImageBitmap.imageResource(id = R.drawable.ic_power)
    val powerImage = remember {
        mutableStateOf(
            powerImageSource
                .asAndroidBitmap()
                .scale(size.width, size.height)
                .asImageBitmap()
        )
    }.value


    val brickBreakFlow = gameViewModel.brickBreakFlow

    // Rewritten on every composition with a fresh Paint. Brick sizes use integer division, so a
    // 500 by 900 board gives bricks 100 wide and 30 high, and a stroke width of 50.
    brickBreakFlow.update { brickBreakData ->
        brickBreakData.copy(
            brickWidth = size.width / 5,
            brickHeight = size.height / 30,
            paint = Paint().apply {
                color = 0
                isAntiAlias = false
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.BEVEL
                strokeCap = Paint.Cap.SQUARE
                strokeWidth = size.width / 10f
                // SRC_IN keeps what is drawn with this paint only where the canvas already has
                // content.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            }
        )
    }

    // Created anew on each composition and captured by onDraw; the first loop fills it and the
    // second resets it after onBitmapDraw.
    val canvasPath = Path()
    val scope = rememberCoroutineScope()
    // One tap-sound player per time this is in composition, released by the DisposableEffect below
    // when it leaves composition.
    val mBrickBreak = remember {
        MediaPlayer.create(context, R.raw.bricks)
    }
    DisposableEffect(mBrickBreak) {
        onDispose {
            mBrickBreak.release()
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize(),
    ) {


        Canvas(
            modifier = Modifier
                .constrainAs(canvasMain) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .clickable {
                    // The first tap reveals the game and logs its play click once
                    if (!gameViewModel.isRevealed.value) {
                        gameViewModel.isRevealed.value = true
                        sendGameAnalytics(gameViewModel, state)
                    }
                    // Clicks carry no MotionEvent, so whenGameStarted falls back to the random
                    // rowCount and columnCount for the blast position.
                    whenGameStarted(
                        gameViewModel = gameViewModel,
                        event = null,
                        scope,
                        animationBlast,
                        mBrickBreak
                    )
                },
            onDraw = {
                drawImage(gameBgImage)
                var row = 0
                var column: Int
                for (prize in state.rugIds.indices) {
                    // Setting column to 32 and row to 5 after the first column ends both loops, so
                    // each prize is handled once with row and column both 0, and temp only ever
                    // marks index 0.
                    row = 0
                    while (row < 5) {
                        column = 0
                        val temp = BooleanArray(30)
                        run {
                            while (column < 30) {
                                if (!temp[column]) {
                                    temp[column] = true
                                    gameViewModel.apply {
                                        // Ids equal to 3 draw nothing here but still end the
                                        // loops, since the exit assignments sit outside this
                                        // check.
                                        if (state.rugIds[prize] != 3) {
                                            // The rect is added only while the path is empty, so
                                            // in one pass only the first drawn prize adds it; with
                                            // bricks 100 by 30 at row and column 0 it spans 10 to
                                            // 90 across and 6 to 24 down.
                                            if (canvasPath.isEmpty) {
                                                Path.Direction.CW.let { direction ->
                                                    canvasPath.addRect(
                                                        row.times(
                                                            brickBreakFlow.value.brickWidth
                                                        )
                                                            .toFloat() + brickBreakFlow.value.brickWidth.times(
                                                            0.1
                                                        ).toFloat(),
                                                        column * brickBreakFlow.value.brickHeight.toFloat() + brickBreakFlow.value.brickHeight * 0.2f,
                                                        row * brickBreakFlow.value.brickWidth.toFloat() + brickBreakFlow.value.brickWidth * 0.9f,
                                                        column * brickBreakFlow.value.brickHeight.toFloat() + brickBreakFlow.value.brickHeight * 0.8f,
                                                        direction,
                                                    )
                                                }
                                            }
                                            // A prize id missing from mapPrizeBitmap skips both
                                            // the circle and the bitmap; a found bitmap is
                                            // rescaled to one brick on every draw.
                                            mapPrizeBitmap[state.rugIds[prize]]?.scale(
                                                brickBreakFlow.value.brickWidth,
                                                brickBreakFlow.value.brickHeight
                                            )
                                                ?.asImageBitmap()?.let {
                                                    // The circle sits at the prize's pivot moved down by
                                                    // 6.6% of the board height, 59.4 px on a 900 px
                                                    // board, with a radius of 15% of the width, 75 px
                                                    // for a width of 500.
                                                    drawCircle(
                                                        color = Color.White,
                                                        center = Offset(
                                                            gameViewModel.pivotX[state.rugIds[prize]].toFloat(),
                                                            (gameViewModel.pivotY[state.rugIds[prize]] + size.height * 0.066f).toFloat()
                                                        ),
                                                        radius = size.width * 0.15f,
                                                    )

                                                    drawContext.canvas.nativeCanvas.apply {
                                                        // Drawn at the canvas origin with the shared paint
                                                        // from brickBreakFlow.
                                                        drawBitmap(
                                                            it.asAndroidBitmap(),
                                                            0f,
                                                            0f,
                                                            brickBreakFlow.value.paint
                                                        )
                                                    }
                                                }
                                        }
                                        column = 32
                                        row = 5
                                    }
                                }
                                column++
                            }
                        }
                        row++
                    }
                }
                var currentAlpha: Float
                for (prize in state.rugIds.indices) {
                    row = 0
                    while (row < 5) {
                        column = 0
                        val temp = BooleanArray(30)
                        run {
                            while (column < 30) {
                                if (!temp[column]) {
                                    temp[column] = true
                                    gameViewModel.apply {
                                        // Here the exit assignments sit inside the check, so an id
                                        // of 3 lets the loops run through all 5 rows and 30
                                        // columns without drawing.
                                        if (state.rugIds[prize] != 3) {
                                            brickBreakFlow.value.paint?.shader =
                                                mapPrizeBrush[state.rugIds[prize]]
                                            // alPrize picks the direction. With 0, alpha falls by
                                            // 0.1 per draw until it reaches 0 or below, then
                                            // switches to 1. With 1, it climbs by 0.001 per draw
                                            // until it reaches 0.9. From 0.9 the fade takes about
                                            // 9 draws and the climb back about 900.
                                            if (gameViewModel.alPrize[state.rugIds[prize]] == 0) {
                                                // Each drawn id must already have an entry in
                                                // limitedTimingAlpha, or the !! throws
                                                // NullPointerException.
                                                currentAlpha =
                                                    gameViewModel.limitedTimingAlpha[state.rugIds[prize]]
                                                        ?.toFloat()!!
                                                currentAlpha -= 0.1f
                                                gameViewModel.limitedTimingAlpha[state.rugIds[prize]] =
                                                    currentAlpha.toDouble()

                                                // The alpha is scaled to the 0 to 255 range and
                                                // truncated, so 0.5 gives 127.
                                                brickBreakFlow.value.paint?.alpha =
                                                    (255f * gameViewModel.limitedTimingAlpha[state.rugIds[prize]]!!).toInt()

                                                if (gameViewModel.limitedTimingAlpha[state.rugIds[prize]]!! <= 0) {
                                                    gameViewModel.alPrize[state.rugIds[prize]] = 1
                                                }
                                            } else {
                                                currentAlpha =
                                                    gameViewModel.limitedTimingAlpha[state.rugIds[prize]]
                                                        ?.toFloat()!!
                                                currentAlpha += 0.001f
                                                gameViewModel.limitedTimingAlpha[state.rugIds[prize]] =
                                                    currentAlpha.toDouble()

                                                brickBreakFlow.value.paint?.alpha =
                                                    (255f * gameViewModel.limitedTimingAlpha[state.rugIds[prize]]!!).toInt()

                                                if (gameViewModel.limitedTimingAlpha[state.rugIds[prize]]!! >= 0.9) {
                                                    gameViewModel.alPrize[state.rugIds[prize]] = 0
                                                }
                                            }
                                            // The path is reset after each call, so in this pass
                                            // only the first prize drawn receives the rect added
                                            // by the first loop; later prizes get the reset path.
                                            gameViewModel.onBitmapDraw(
                                                canvasPath,
                                                state.rugIds[prize],
                                            )
                                            canvasPath.reset()
                                            column = 32
                                            row = 5
                                        }
                                    }
                                }
                                column++
                            }
                        }
                        row++
                    }
                }

                drawImage(
                    powerImage,
                    Offset(
                        x = (brickBreakFlow.value.brickWidth * 2.5).toFloat(),
                        y = (brickBreakFlow.value.brickHeight * 7.5).toFloat()
                    ),
                )
            }
        )


    }

    // While fast mode is on, each composition announces the tapped text for accessibility and
    // overlays the blast at posX and posY.
    if (gameViewModel.isFastMode.value) {
        val tappedText = context.getString(R.string.h5_tapped)
        gameViewModel.accessibilityUtils.setAccessibilityTextToRead(messageToAnnounce = tappedText)
        BricksTapAnimation(
            animationDrawable = animationBlast,
            positionX = gameViewModel.posX.floatValue,
            positionY = gameViewModel.posY.floatValue
        )
    }
}

/**
 * Clears focus on every composition, then shows the win animation, the lose screen, or nothing for
 * any other result.
 */
@Composable
fun gameWinOrLoose(
    gameResults: MutableState<GameEnums>,
    gameViewModel: GameViewModel,
    game: RevealInfo.Game?
) {
    val focusManager = LocalFocusManager.current
    focusManager.clearFocus()

    when (gameResults.value) {
        GameEnums.GAME_WIN -> {
            // Missing win data falls back to an empty Asset; when the animation completes, the win
            // dialog is requested.
            GameWinAnimations(gameViewModel = gameViewModel, winAsset = game?.win?.animation
                ?: Asset(), animationCompleted = {
                gameViewModel.updateWinGameDialog(true)
            })
        }

        GameEnums.GAME_LOOSE -> {
            // A missing lose section falls back to a default RevealInfo.Lose.
            val lose = game?.lose ?: RevealInfo.Lose()
            GameLoseScreen(loseData = lose, gameViewModel = gameViewModel)
        }
        else -> {
        }
    }
}

/**
 * Launch screen: the intro animation fills the layout, the gradient box covers it, and the volume
 * icon, legal text and play button sit on top, as later children draw over earlier ones.
 */
@Composable
fun playAnimationOnGameLaunch(
    introAnimation: ConstrainedLayoutReference,
    btnPlayNow: ConstrainedLayoutReference,
    textViewDisclaimer: ConstrainedLayoutReference,
    gradientBox: ConstrainedLayoutReference,
    imageVolume: ConstrainedLayoutReference,
    gameViewModel: GameViewModel,
    context: Context,
) {


    val state = gameViewModel.gameDataIntent.collectAsState().value
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalTWTheme.current.colors().background.primary)
            .semantics {
                // One description for the whole layout, exposed to accessibility services with the
                // Image role.
                contentDescription = context.getString(R.string.descriptor_play_game)
                role = Role.Image
            },
    ) {
        // When the intro finishes, toggleIntroAnimation is called once.
        GameAnimation(
            animationData = gameViewModel.gameData.value.gameIntroAnimation,
            onAnimComplete = {
                gameViewModel.toggleIntroAnimation()
            },
            modifier = Modifier
                .constrainAs(introAnimation) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    alpha = 0f
                    height = Dimension.fillToConstraints
                    visibility = Visibility.Visible
                }
        )
        Box(modifier = Modifier
            .constrainAs(gradientBox) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
            .background(
                getGameCardBackgroundBrush()
            )) {
        }
        setVolumeImage(volumeIndex = gameViewModel.volumeIndex,
            gameViewModel = gameViewModel,
            imageVolume = imageVolume,
            gameDataState = state,
            textViewDisclaimer = textViewDisclaimer,
            btnPlayNow = btnPlayNow
        )
    }
}

/**
 * Plays the start animation; its end calls toggleGameStartAnimation and stores 11 in pendingCount,
 * after which taps set isPlaying in whenGameStarted and checkGameEnd can request reveal data.
 */
@Composable
fun playAnimationOnStartGame(
    gameStartAnimation: ConstrainedLayoutReference,
    gameViewModel: GameViewModel,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize(),
    ) {

        GameAnimation(
            animationData = gameViewModel.gameData.value.brickIntroAnimation,
            onAnimComplete = {
                gameViewModel.toggleGameStartAnimation()
                gameViewModel.pendingCount = 11
            },
            modifier = Modifier
                .constrainAs(gameStartAnimation) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    alpha = 0f
                    height = Dimension.fillToConstraints
                    visibility = Visibility.Visible
                }
                .background(Color.Transparent)
        )
    }
}

/**
 * Lays out the disclaimer at the top, the play button at the bottom, and the volume icon between
 * them, 8 dp below the disclaimer.
 */
@Composable
fun setVolumeImage(
    volumeIndex: Int,
    gameViewModel: GameViewModel,
    imageVolume: ConstrainedLayoutReference,
    gameDataState: GameDataState,
    textViewDisclaimer: ConstrainedLayoutReference,
    btnPlayNow: ConstrainedLayoutReference,
) {
    // The sound is toggled, then logged with its new state and the game's result
    val onVolumeClick = {
        gameViewModel.onMuteClicked()
        gameViewModel.logGamePlayClick(
            gameViewModel.getRevealCode(),
            gameViewModel.getIncentiveName(),
            gameViewModel.getRevealType(),
            if (gameDataState.gamePlayBaseModel?.isWinner == true) "game_win" else "lose",
            BaseImpressionInfo(
                screenName = "brick_break",
                element = if (gameViewModel.gameDataIntent.value.soundChecked) "unmute" else "mute",
                descriptor = "button"
            )
        )
    }
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {

        // volumeIndex 0 shows the volume-on icon and any other value shows the mute icon; both
        // share the same constraints, size and click handler.
        if (volumeIndex == 0) Icon(imageVector = ImageVector.vectorResource(id = R.drawable.volume_on),
            tint = Color.White,
            contentDescription = stringResource(id = R.string.utils_volume_on),
            modifier = Modifier
                .constrainAs(imageVolume) {
                    top.linkTo(textViewDisclaimer.bottom, margin = 8.dp)
                    bottom.linkTo(btnPlayNow.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .size(
                    currentDimensions().iconSize,
                    currentDimensions().iconSize
                )
                .clickable {
                    onVolumeClick()
                })
        else Icon(imageVector = ImageVector.vectorResource(id = R.drawable.mute),
            contentDescription = stringResource(id = R.string.utils_volume_off),
            tint = Color.White,
            modifier = Modifier
                .constrainAs(imageVolume) {
                    top.linkTo(textViewDisclaimer.bottom, margin = 8.dp)
                    bottom.linkTo(btnPlayNow.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .size(
                    currentDimensions().iconSize,
                    currentDimensions().iconSize
                )
                .clickable {
                    onVolumeClick()
                })
        // The app config is read once and remembered; if any step on the way to legalText is null,
        // the bundled string is shown instead.
        Text(
            text = remember { gameViewModel.getAppConfig() }?.games?.config?.brickBreak?.legalText
                ?: stringResource(id = R.string.brick_break_legal),
            color = Color.White,
            modifier = Modifier.constrainAs(textViewDisclaimer) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        // The click is logged before the flags change, so it reports the game as not yet started
        Button(
            onClick = {
                gameViewModel.logGamePlayClick(
                    gameViewModel.getRevealCode(),
                    gameViewModel.getIncentiveName(),
                    "",
                    "",
                    BaseImpressionInfo(screenName = "brick_break", element = "play now", descriptor = "button")
                )
                gameViewModel.isEnabled.value = false
                gameViewModel.isSpinning.value = true
            },
            modifier = Modifier.constrainAs(btnPlayNow) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
        ) {
            Text(text = stringResource(id = R.string.play_now))
        }
    }
}

/**
 * Handles one tap on the board. As a plain function it can be called from the click handler, and
 * the blast position comes from the MotionEvent when one is given, otherwise from the random
 * fallback.
 */
fun whenGameStarted(
    gameViewModel: GameViewModel,
    event: MotionEvent?,
    coroutineScope: CoroutineScope,
    animationBlast: AnimationDrawable,
    player: MediaPlayer,
) {
    // A running blast is stopped and fast mode cleared first, so the start below plays it from the
    // beginning.
    if (animationBlast.isRunning) {
        animationBlast.stop()
        gameViewModel.isFastMode.value = false
    }
    // Random fallback position, used when the tap comes without a touch event
    gameViewModel.rowCount = Random.nextInt(
        0,
        gameViewModel.boardWidth
    )
    // These fallback coordinates stay within the board. For example, boardHeight 800 gives a
    // value in [0, 800).
    // nextInt throws IllegalArgumentException when boardWidth or boardHeight is zero or negative.
    gameViewModel.columnCount = Random.nextInt(
        0,
        gameViewModel.boardHeight
    )

    // Below 11, a tap plays the effects and calls togglePendingCount in the given scope; at 11 it
    // only sets isPlaying; above 11 nothing happens.
    val pendingCount = gameViewModel.pendingCount
    when {
        pendingCount < 11 -> {
            // A playing sound is rewound to 0 so each tap is heard from the start, and it is
            // started only when no prize is loading.
            if (player.isPlaying) {
                player.seekTo(0)
            }
            if (!gameViewModel.isLoadingPrize.value) {
                player.start()
            }
            gameViewModel.isFastMode.value = true
            gameViewModel.isError.value = true
            animationBlast.start()
            // With no event, for example rowCount 120 and columnCount 430, the blast is centred at
            // 120, 430.
            gameViewModel.posX.floatValue = event?.x ?: gameViewModel.rowCount.toFloat()
            gameViewModel.posY.floatValue = event?.y ?: gameViewModel.columnCount.toFloat()

            coroutineScope.launch {
                gameViewModel.togglePendingCount()
            }
        }

        pendingCount == 11 -> {
            gameViewModel.isPlaying.value = true
        }
    }
}

/**
 * For a winner, once per entry into composition, pauses the music, starts vibration and plays the
 * win sound.
 */
@Composable
fun whenGameStarts(
    gameViewModel: GameViewModel,
    mBrickBreakMusic: MediaPlayer,
) {
    if (gameViewModel.isWinner.value) {
        LaunchedEffect(key1 = Unit) {
            mBrickBreakMusic.pause()
            gameViewModel.startVibration()
            gameViewModel.onWinSound(true)
        }
    }
}

// Plays the animation once and reports its end
@Composable
fun GameAnimation(
    animationData: LottieCompositionSpec?,
    onAnimComplete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null spec returns before anything is drawn, so the callback never fires.
    val composition = rememberLottieComposition(animationData ?: return).value
    val progress by animateLottieCompositionAsState(composition = composition, iterations = 1)
    LottieAnimation(composition = composition, progress = { progress }, modifier = modifier)
    // Progress reaches 1f only at the end of the single iteration, and the Unit key makes the
    // callback run once while it stays there.
    if (progress == 1f) {
        LaunchedEffect(Unit) { onAnimComplete() }
    }
}

/**
 * Three evenly spaced stops give magenta at the top, fading into the primary background by the
 * middle, which then holds to the bottom.
 */
@Composable
fun getGameCardBackgroundBrush(): Brush = Brush.verticalGradient(
    listOf(
        brightMagenta,
        LocalTWTheme.current.colors.background.primary,
        LocalTWTheme.current.colors.background.primary,
    )
)
