/*
 * Lays out a roulette wheel game screen inside a caller-owned ConstraintLayout scope and stages
 * its animations from one shared game status. All state arrives as holders owned by the caller.
 * invoke reads them during composition and writes measured sizes back through onSizeChanged, so
 * later recompositions can compute the hand, wheel and pin offsets. The status moves from IDLE to
 * START when the footer reports an interaction. It moves from START to SPIN_START when the wheel
 * tap area is tapped, the hand's accessibility click fires or Enter is released on the hand, and
 * STOP shows the win or lose result. Each status branch launches effects that drive the caller's
 * Animatables and the music players.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garnolia.games.games.roulettegame

import android.content.Context
import android.content.res.Resources
import android.media.MediaPlayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animate
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImagePainter
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealInfo
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.enums.GameEnums
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.currentDimensions
import com.garnolia.games.R
import com.garnolia.games.games.lose.GameLoseScreen
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel
import com.garnolia.games.games.win.GameWinAnimations
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import unnamed.Dimens

/**
 * Holds no state of its own: every field is a state holder, animation or player passed in by the
 * caller, so changes made here (sizes, status, mute flag, scale) are seen by the caller and
 * survive recomposition of this content.
 */
@Suppress("ktlint")
class RouletteGameScreenConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val boxSizeDelegate: MutableState<IntSize>,
    private val context: Context,
    private val headerTextSizeDelegate: MutableState<IntSize>,
    private val screenSize: IntSize,
    private val painter: AsyncImagePainter,
    private val gameData: GameDataState,
    private val wheelImageSizeDelegate: MutableState<IntSize>,
    private val angle: State<Float>,
    private val canSpinWheelDelegate: MutableState<Boolean>,
    private val gameViewModel: GameViewModel,
    private val targetWheelScale: Float,
    private val pinSizeDelegate: MutableState<IntSize>,
    private val gameStatusDelegate: MutableState<GameEnums>,
    private val wheelScaleState: MutableFloatState,
    private val roulettePlayer: Ref.ObjectRef<MediaPlayer?>,
    private val isWhiteBoxVisibleDelegate: MutableState<Boolean>,
    private val isGameEndDelegate: MutableState<Boolean>,
    private val incentiveId: String,
    private val scaleDelegate: State<Float>,
    private val wheelOffsetAnimation: Animatable<Float, AnimationVector1D>,
    private val showPinDelegate: MutableState<Boolean>,
    private val pinOffsetAnimation: Animatable<Float, AnimationVector1D>,
    private val pinAngleDelegate: State<Float>,
    private val isSoundMutedDelegate: MutableState<Boolean>,
    private val isOnPauseLifecycleStateDelegate: MutableState<Boolean>,
    private val isMusicInitDelegate: MutableState<Boolean>,
    private val isDisableBackButtonDelegate: MutableState<Boolean>,
    private val handOffsetAnimation: Animatable<Float, AnimationVector1D>,
    private val wheelScale: Float,
    private val isSpinningTextVisibleDelegate: MutableState<Boolean>,
    private val isWheelImageLoadedDelegate: MutableState<Boolean>,
    private val boom: MediaPlayer
) {
    // Must be called from composition inside the caller's ConstraintLayout content. It rebuilds
    // every reference and guideline on each call, and the layout reads the values and modifiers
    // the current status selects.
    @Composable
    operator fun invoke() {
        // The hash is taken before reset so it can be compared after the guidelines are recreated
        // below; only a change in helpers triggers onHelpersChanged.
        val previousHelpersHashCode = scope.helpersHashCode
        // Clears the refs and helpers from the previous composition so that createRefs and the
        // guidelines below start fresh each time.
        scope.reset()
        with(scope) {
            // Refs are created in groups of three; their order in each destructuring only decides
            // which name gets which ref, not layout order.
            val (headerBoxRef, wheelRef, footerRef) = createRefs()
            val (handRef, pinRef, startSpinRef) = createRefs()
            val (muteButtonRef, whiteBoxRef, headerTextRef) = createRefs()
            // Guidelines are fractions of the parent: 1% from the top, and 20% and 80% from the
            // start, so the header box spans the middle 60% of the width.
            val topGuideline = createGuidelineFromTop(0.01f)
            val startGuideline = createGuidelineFromStart(0.2f)
            val endGuideline = createGuidelineFromStart(0.8f)

            // Background image
            TWImageView(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .clearAndSetSemantics {}
                    .constrainAs(createRef()) { centerTo(parent) },
                imageAsset = Asset(AssetData(localItem = R.drawable.bg_game_wheel)),
                contentScale = ContentScale.Crop,
            )

            // The header box reports its size into boxSizeDelegate; its height is used later in
            // START to compute where the hand and wheel slide to.
            showHeaderBox(
                Modifier.constrainAs(headerBoxRef) {
                    top.linkTo(topGuideline)
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                    width = Dimension.fillToConstraints
                },
                gameStatusDelegate.value,
                { boxSizeDelegate.value = it },
            )

            // These guidelines give the header text a 3% margin on each side, wider than the
            // header box above it.
            val headerTextStartGuideline = createGuidelineFromStart(0.03f)
            val headerTextEndGuideline = createGuidelineFromStart(0.97f)
            TWTextView(
                text = Text(
                    TextStyle(alignment = "CENTER"),
                    rawText = context.getString(R.string.gamesJourneyLevelReadText),
                ),
                textColor = TMOTheme.getColorScheme().textColors.primary,
                style = TMOTheme.getTypeScheme().headlineText,
                modifier = Modifier
                    // The header text is only shown before the game starts
                    .alpha(if (gameStatusDelegate.value == GameEnums.IDLE) 1f else 0f)
                    .focusable()
                    .testTag(stringResource(R.string.gm_tree_grid_level_specific_banner))
                    .padding(
                        start = Dimens.headerTextHorizontalPadding,
                        top = Dimens.headerTextTopPadding,
                        end = Dimens.headerTextHorizontalPadding,
                    )
                    .onSizeChanged {
                        // Recorded so the caller can use the header text size; the text keeps its
                        // layout space even when hidden by alpha 0, so the tap area below can
                        // still anchor to its bottom.
                        headerTextSizeDelegate.value = it
                    }
                    .constrainAs(headerTextRef) {
                        top.linkTo(headerBoxRef.bottom)
                        start.linkTo(headerTextStartGuideline)
                        end.linkTo(headerTextEndGuideline)
                        width = Dimension.fillToConstraints
                    },
            )

            // Wheel size in dp: 94% of the screen width
            val screenWidth = screenSize.width.toFloat()
            // Uses the system display density rather than LocalDensity. Example: a 1080 px wide
            // screen at density 3 gives (1080 − 64.8) / 3 = 338.4, truncated to 338 dp, about 94%
            // of the width.
            val wheelSize =
                ((screenWidth - 0.06f * screenWidth) / Resources.getSystem().displayMetrics.density).toInt()
            // The wheel's measured size feeds the pin width and the hand, wheel and pin offsets.
            // It is scaled by scaleDelegate, shifted vertically by wheelOffsetAnimation, and
            // rotated only while the status is SPIN_START.
            Image(
                painter = painter,
                contentDescription = gameData.gamePlayInfo?.spinner?.wheel?.assetData?.accessibilityValue,
                modifier = Modifier
                    .onSizeChanged { wheelImageSizeDelegate.value = it }
                    .testTag(stringResource(R.string.gm_spin_wheel))
                    .focusable()
                    .constrainAs(wheelRef) { centerTo(parent) }
                    .width(wheelSize.dp)
                    .height(wheelSize.dp)
                    .then(Modifier.scale(scaleDelegate.value))
                    .offset { IntOffset(0, wheelOffsetAnimation.value.roundToInt()) }
                    .then(
                        if (gameStatusDelegate.value == GameEnums.SPIN_START) {
                            // angle is read here, so every change of the caller's angle state
                            // redraws the wheel at the new rotation.
                            Modifier.rotate(angle.value)
                        } else {
                            Modifier
                        },
                    ),
                contentScale = ContentScale.FillWidth,
            )
            // The tap area exists only in START. canSpinWheelDelegate is set by an effect, so the
            // area appears on the recomposition after the START branch first enters composition.
            if (gameStatusDelegate.value == GameEnums.START) {
                // Keyed on Unit, so it runs once each time START enters composition; nothing here
                // sets the flag back to false.
                LaunchedEffect(Unit) {
                    canSpinWheelDelegate.value = true
                }
                // Half the wheel width wide and the full wheel height tall, centred on the wheel
                // between the header text and the footer.
                if (canSpinWheelDelegate.value) {
                    // Tap area over the wheel that starts the spin
                    Box(
                        modifier = Modifier
                            .width((wheelSize / 2).dp)
                            .height(wheelSize.dp)
                            .testTag(stringResource(2132025025))
                            .constrainAs(startSpinRef) {
                                top.linkTo(headerTextRef.bottom)
                                bottom.linkTo(footerRef.top)
                                centerHorizontallyTo(wheelRef)
                            }
                            .pointerInput(Unit) {
                                // Any tap starts the game in the view model, then moves the status
                                // to SPIN_START, which removes this box and starts the zoom and
                                // pin effects.
                                detectTapGestures {
                                    gameViewModel.startGame()
                                    gameStatusDelegate.value = GameEnums.SPIN_START
                                }
                            },
                    )
                }
            }
            // Receives the current pin flag, which the SPIN_START effect sets to true once the
            // wheel has finished moving.
            showPinVisibility(showPin = showPinDelegate.value, gameViewModel)

            // Example: a 900 px wheel with targetWheelScale 2 gives 900 × 2 / 2 = 900 px, half the
            // wheel's width after zooming.
            val halfScaledWheelWidth = wheelImageSizeDelegate.value.width * targetWheelScale / 2f
            // Continuing the example on a 1080 px screen: 1080 − 900 + 36 = 216 px, converted to
            // dp below through LocalDensity so the pin keeps that pixel width.
            val pinWidth = screenSize.width - halfScaledWheelWidth + 36
            val pinModifier = Modifier
                .clearAndSetSemantics {}
                .testTag(stringResource(R.string.gm_pin))
                .width(with(LocalDensity.current) { pinWidth.toDp() })
                .onSizeChanged { pinSizeDelegate.value = it }
                .offset { IntOffset(0, pinOffsetAnimation.value.roundToInt()) }
            // The pin is pinned to the parent's end and centred vertically on the wheel, then
            // moved by pinOffsetAnimation.
            TWImageView(
                modifier = (
                    if (showPinDelegate.value) {
                        // Rotates about the pin's vertical middle on its right edge, so the tip
                        // swings while the end at the screen edge stays in place; the rotation is
                        // only applied once the pin is shown.
                        pinModifier.graphicsLayer(
                            rotationZ = pinAngleDelegate.value,
                            transformOrigin = TransformOrigin(pivotFractionX = 1f, pivotFractionY = 0.5f),
                        )
                    } else {
                        pinModifier
                    }
                    ).constrainAs(pinRef) {
                        centerVerticallyTo(wheelRef)
                        end.linkTo(parent.end)
                    },
                imageAsset = Asset(AssetData(localItem = R.drawable.laserbg)),
            )
            // Each branch's effects are tied to that branch; when the status changes, the old
            // branch leaves composition and its effects are cancelled.
            when (gameStatusDelegate.value) {
                GameEnums.IDLE -> {
                    // Restarts whenever the mute or paused flag changes, so music pauses on mute
                    // or pause and resumes when both are false again.
                    LaunchedEffect(
                        isSoundMutedDelegate.value,
                        isOnPauseLifecycleStateDelegate.value,
                    ) {
                        val player = roulettePlayer.element
                        // Pauses only when the player is playing; a null player is skipped by the
                        // safe calls in both branches.
                        if (isSoundMutedDelegate.value || isOnPauseLifecycleStateDelegate.value) {
                            if (player?.isPlaying == true) player.pause()
                        } else {
                            player?.start()
                            isMusicInitDelegate.value = true
                        }
                    }
                }
                // START shows the hand and slides both the hand and the wheel to the same target
                // offset.
                GameEnums.START -> {
                    val handDescription = stringResource(R.string.GmOutOfFreeSpins)
                    // Set during composition, so it holds for as long as the status stays START
                    // and is not reset here.
                    isDisableBackButtonDelegate.value = true
                    val handPainter = painterResource(id = R.drawable.bg_funnel)
                    // The hand repeats the wheel tap action for accessibility: its semantic click
                    // starts the game and returns true to report the action as handled.
                    val handModifier = Modifier
                        .semantics(mergeDescendants = false) {
                            contentDescription = handDescription
                            onClick {
                                gameViewModel.startGame()
                                gameStatusDelegate.value = GameEnums.SPIN_START
                                true
                            }
                        }
                        .testTag(stringResource(2132025029))
                        .size(TMTTheme.dimens.handImageSize)
                        .graphicsLayer()
                        .offset { IntOffset(0, handOffsetAnimation.value.roundToInt()) }
                        .focusable()
                        .constrainAs(handRef) {
                            top.linkTo(wheelRef.bottom)
                            centerHorizontallyTo(wheelRef)
                        }
                    // Key handling mirrors the tap: only Enter on key release starts the game, and
                    // returning false for other keys lets them pass on.
                    Image(
                        painter = handPainter,
                        contentDescription = handDescription,
                        modifier = handModifier.onKeyEvent { event ->
                            if (event.key == Key.Enter && event.type == KeyEventType.KeyUp) {
                                gameViewModel.startGame()
                                gameStatusDelegate.value = GameEnums.SPIN_START
                                true
                            } else {
                                false
                            }
                        },
                    )
                    // The hand starts 60 px below the screen height. halfBoxHeight uses integer
                    // division, so a 201 px box gives 100.
                    val handStartOffset = screenSize.height + 60f
                    val halfBoxHeight = boxSizeDelegate.value.height / 2
                    // Example: a 2400 px screen, 900 px wheel and 200 px box give (2460 − (900 +
                    // 100)) / 2 = 730 px.
                    val handTargetOffset =
                        (handStartOffset - (wheelImageSizeDelegate.value.height + halfBoxHeight)) / 2f
                    // These are two separate effects, so the hand and the wheel animate at the
                    // same time, not one after the other.
                    LaunchedEffect(Unit) {
                        handOffsetAnimation.animateTo(handTargetOffset)
                    }
                    LaunchedEffect(Unit) {
                        wheelOffsetAnimation.animateTo(handTargetOffset)
                    }
                }
                // SPIN_START keeps the same music handling as IDLE and adds the zoom, wheel shift
                // and pin entrance.
                GameEnums.SPIN_START -> {
                    LaunchedEffect(
                        isSoundMutedDelegate.value,
                        isOnPauseLifecycleStateDelegate.value,
                    ) {
                        val player = roulettePlayer.element
                        if (isSoundMutedDelegate.value || isOnPauseLifecycleStateDelegate.value) {
                            if (player?.isPlaying == true) player.pause()
                        } else {
                            player?.start()
                            isMusicInitDelegate.value = true
                        }
                    }

                    // Example with a 1080 px width and scale 2: 1080 / 2 / 2 = 270 px.
                    val wheelTargetOffset = screenSize.width / targetWheelScale / 2f
                    val scaledWheelHeight = wheelImageSizeDelegate.value.height * targetWheelScale
                    val heightGrowth = (scaledWheelHeight - wheelImageSizeDelegate.value.height) / 2f
                    // Example with a 2400 px height, a 900 px wheel and scale 2: the scaled height
                    // is 1800, the growth is 450, and the result is (1200 + (450 − 900)) / 2 = 375
                    // px.
                    val pinTargetOffset = (
                        screenSize.height / targetWheelScale +
                            (2 * (heightGrowth / targetWheelScale) - scaledWheelHeight / targetWheelScale)
                        ) / 2f

                    // The steps run in order inside one coroutine: show the spinning text, zoom,
                    // move the wheel, reveal the pin, then slide the pin. Each animation suspends
                    // until it ends.
                    LaunchedEffect(Unit) {
                        isSpinningTextVisibleDelegate.value = true
                        // Writes each animated value into the caller's wheelScaleState, moving it
                        // from wheelScale to targetWheelScale.
                        animate(wheelScale, targetWheelScale) { value, _ ->
                            wheelScaleState.floatValue = value
                        }
                        wheelOffsetAnimation.animateTo(wheelTargetOffset)
                        // The pin is revealed only after the wheel reaches its offset, which also
                        // enables the pin rotation modifier above.
                        showPinDelegate.value = true
                        pinOffsetAnimation.animateTo(pinTargetOffset)
                    }
                }
                else -> {
                    // Do Nothing
                }
            }

            // Footer buttons
            val footerGuideline = createGuidelineFromTop(0.75f)
            // The footer's interaction callback is what moves IDLE to START;
            // isWheelImageLoadedDelegate controls its tap prompt.
            showSpinGameFooterElements(
                gameViewModel = gameViewModel,
                gameState = gameData,
                context = context,
                modifier = Modifier.constrainAs(footerRef) {
                    top.linkTo(footerGuideline)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                gameEnum = gameStatusDelegate.value,
                isTapToUnscratchVisible = isWheelImageLoadedDelegate.value,
                onGameInteraction = { gameStatusDelegate.value = GameEnums.START },
            )
            // The icon and its description both follow the mute flag, so the description always
            // names the action a click would take.
            val sound =
                if (isSoundMutedDelegate.value) R.drawable.sound_off else R.drawable.sound_on
            val contentDescSound =
                if (isSoundMutedDelegate.value) {
                    stringResource(R.string.gm_button_unmute)
                } else {
                    stringResource(R.string.gm_button_mute)
                }
            // Mute / unmute button
            TWImageView(
                modifier = Modifier
                    .semantics(mergeDescendants = false) { role = Role.Button }
                    .testTag(stringResource(R.string.gm_mute_btn))
                    .height(currentDimensions.soundIconHeight)
                    .padding(horizontal = currentDimensions.soundIconHorizontalPadding)
                    .width(currentDimensions.soundIconWidth)
                    .clickable {
                        // Flipping the flag also restarts the keyed music effects in IDLE or
                        // SPIN_START, which pause or resume the player.
                        isSoundMutedDelegate.value = !isSoundMutedDelegate.value
                        // The view model is given the game data on each toggle, after the flag has
                        // already changed.
                        gameViewModel.handleScoveGameMuteEvent(gameData)
                    }
                    .constrainAs(muteButtonRef) {
                        top.linkTo(headerBoxRef.top)
                        bottom.linkTo(headerBoxRef.bottom)
                        end.linkTo(parent.end)
                    },
                imageAsset = Asset(
                    AssetData(
                        altText = contentDescSound,
                        localItem = sound,
                    ),
                ),
                contentScale = ContentScale.Fit,
            )

            // The white box is shown by the win animation's onSound callback below.
            showWhiteBoxVisibility(
                showWhiteLightBox = isWhiteBoxVisibleDelegate.value,
                lightBoxRef = whiteBoxRef,
            )
            // STOP shows the result screen. The branch is taken only if the status has reached
            // STOP.
            if (gameStatusDelegate.value == GameEnums.STOP) {
                // Runs during composition, so the player is stopped again on every recomposition
                // while the status stays STOP.
                roulettePlayer.element?.stop()
                // A null play info or a null winner flag both lead to the lose screen.
                if (gameData.gamePlayInfo?.isWinner == true) {
                    // Plays once when the win branch enters composition, and only if sound is not
                    // muted at that moment.
                    LaunchedEffect(Unit) {
                        if (!isSoundMutedDelegate.value) {
                            boom.start()
                        }
                    }
                    // Falls back to an empty Asset when the win asset is missing. The callback
                    // keeps the two flags opposite: a visible white box means the game has not
                    // ended, and a hidden one marks the end.
                    GameWinAnimations(
                        gameViewModel = gameViewModel,
                        asset = gameData.revealInfo?.reveal?.game?.win?.asset ?: Asset(),
                        onSound = { isVisible ->
                            isWhiteBoxVisibleDelegate.value = isVisible
                            isGameEndDelegate.value = !isVisible
                        },
                    )
                } else {
                    // Falls back to a default Lose reveal when the lose data is missing.
                    GameLoseScreen(
                        reveal = gameData.revealInfo?.reveal?.game?.lose ?: RevealInfo.Lose(),
                        gameViewModel = gameViewModel,
                    )
                }
            }
            // Receives the end flag that the win animation's callback sets to true once the white
            // box is hidden.
            navigateToRedeemOffer(
                isGameEnd = isGameEndDelegate.value,
                gameViewModel = gameViewModel,
                incentiveId = incentiveId,
            )
            // Shows the spinning text once the SPIN_START effect has set the flag to true.
            manageSpinningTextVisibility(isSpinningTextVisibleDelegate.value, context = context)
            // Shows the loading indicator according to the wheel image loaded flag.
            showLoadingCircularProgressbar(isWheelImageLoadedDelegate.value)
        }
        // Re-measure when the helpers (guidelines, barriers) changed
        if (scope.helpersHashCode != previousHelpersHashCode) {
            // Signals the caller to re-measure, since the layout's constraints rely on the helpers
            // created in this pass.
            onHelpersChanged()
        }
    }
}
