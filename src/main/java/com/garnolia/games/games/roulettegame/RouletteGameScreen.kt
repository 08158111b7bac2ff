/*
 * Builds a spin-the-wheel game screen in Jetpack Compose and drives it through a small state
 * machine held in gameState. The state starts at IDLE and becomes SPIN_START from either the
 * footer button or a fast rightward fling on the wheel. It becomes SPIN_END when the wheel
 * rotation animation settles. HeaderImages and SpinGameFooterElements receive the current status
 * and run their own slide animations from it. The rotation target, spin time and pin swing values
 * come from the view model's rouletteInfo flow. At SPIN_END a winner sees the win animation and is
 * then sent to the offer screen; anyone else sees the lose screen.
 */
package com.garnolia.games.games.roulettegame

import android.content.Context
import android.content.res.Resources
import android.media.MediaPlayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.Coil
import coil.compose.AsyncImagePainter
import coil.size.Size
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.images.createRequestBuilder
import com.meldalio.tworld.reusables.images.networkImagePainterWithLoader
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.enums.GameEnums
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.brightMagenta
import com.valsaro.core.ui.theme.defaultDimensions
import com.garnolia.games.R
import com.garnolia.games.analytics.logGamePlayClick
import com.garnolia.games.analytics.logGameScreenView
import com.garnolia.games.analytics.logImpressionsNoError
import com.garnolia.games.games.lose.GameLoseScreen
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel
import com.garnolia.games.games.win.GameWinAnimations
import kotlinx.coroutines.launch
import unnamed.Dimens

/**
 * Fills whatever area the caller's modifier gives with the theme background color and centers a
 * spinning indicator in the theme primary color; the modifier has no default, so the caller always
 * decides the size.
 */
@Composable
fun CircularProgressBar(
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .background(TMTTheme.colors.background, shape = RectangleShape)
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = TMTTheme.colors.primary
        )
    }
}


@Composable
fun DebugScreenValues() {

}

/**
 * Header column with one tinted image whose height follows the column's measured width. Once the
 * status becomes SPIN_END, the image slides up by the column's own height. Every size change is
 * reported through onHeaderMeasured, which the roulette screen stores and uses to place the wheel
 * background.
 */
@Composable
fun HeaderImages(
    modifier: Modifier = Modifier.wrapContentSize(),
    gameStatus: GameEnums,
    onHeaderMeasured: (IntSize) -> Unit = {},
) {

    // Starts at 0x0, so on the first frame the image height works out to 0 dp until onSizeChanged
    // delivers a real size; for example, a 1080 px width at density 2.7 then gives 200 dp.
    var sizeInPx by remember {
        mutableStateOf(IntSize(0, 0))
    }

    // Pixel offset for the header image; it starts at zero and only the status branches below
    // animate it.
    val animatableCoinOffset = remember { Animatable(Offset(0f, 0f), Offset.VectorConverter) }
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .padding(top = Dimens.headerTopPadding)
            .onSizeChanged {
                sizeInPx = it
                // Fires on every size change, not only the first, so the parent's stored header
                // size follows later layout changes such as the constraint switch at SPIN_END.
                onHeaderMeasured(it)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {


        val iconAsset = Asset(
            AssetData(
                url = stringResource(id = R.string.url),
                localResource = R.drawable.img
            )
        )
        // Image height is half of the measured header width, converted to dp
        TWImageView(
            modifier = Modifier
                .focusable()
                .testTag(stringResource(id = R.string.image_test_tag))
                .fillMaxWidth()
                .height((sizeInPx.width / Resources.getSystem().displayMetrics.density / 2f).toInt().dp)
                .offset {
                    // The offset lambda is read during placement, so each animation frame moves
                    // the image without recomposing this column.
                    animatableCoinOffset.value.let { IntOffset(it.x.toInt(), it.y.toInt()) }
                },
            assetModel = iconAsset,
            color = TMTTheme.colors.primary,
            blendMode = BlendMode.SrcIn
        )

        // Each branch owns a LaunchedEffect keyed on Unit: it starts when the branch enters
        // composition and is cancelled when the status moves to another branch. SPIN_START returns
        // the image to zero, which does nothing if it never moved. SPIN_END moves it to minus the
        // column height; a 300 px tall header slides the image 300 px up.
        when (gameStatus) {
            GameEnums.SPIN_START -> LaunchedEffect(Unit) {
                // The animation runs in the scope from rememberCoroutineScope, which lives as long
                // as HeaderImages. It therefore keeps running even after the status leaves
                // SPIN_START and cancels the LaunchedEffect.
                scope.launch {
                    animatableCoinOffset.animateTo(Offset(0f, 0f))
                }
            }

            GameEnums.SPIN_END -> LaunchedEffect(Unit) {
                // The height is read once, when the effect starts; a later size change does not
                // retarget this slide. The animation runs in the effect's own coroutine, so
                // leaving SPIN_END stops it part-way.
                animatableCoinOffset.animateTo(Offset(0f, -sizeInPx.height.toFloat()))
            }

            else -> {}
        }
    }


}

/**
 * Two sources of game data are used. gameData is the caller's snapshot and decides win or lose,
 * the celebration URL and the analytics result key. currentGameData is collected from the view
 * model and supplies the incentive id and the network flag.
 */
@Composable
fun RouletteGameScreen(
    gameViewModel: GameViewModel,
    gameData: GameDataState
) {
    val context = LocalContext.current
    DebugScreenValues()
    // Keyed on Unit, so this runs once each time the screen enters composition: it sets up the
    // roulette in the view model, then logs the screen view and an impression carrying the result
    // key as gameData holds it at that moment.
    LaunchedEffect(Unit) {
        gameViewModel.initRouletteGame()
        gameViewModel.logGameScreenView("spin_the_wheel", false)
        gameViewModel.logImpressionsNoError(
            "spin_the_wheel",
            gameViewModel.getRevealCode(),
            gameViewModel.getIncentiveName(),
            gameViewModel.getRevealType(),
            getGameResultKey(gameData)
        )
    }
    // rouletteInfo supplies wheelAngle, wheelSpinTime, pinAngleValue, pinIteration and
    // pinAnimDuration; because it is collected as state, any new value retargets the wheel and pin
    // animations below.
    val gameRouletteState = gameViewModel.rouletteInfo.collectAsState()
    val currentGameData = gameViewModel.gameDataIntent.collectAsState().value
    val incentive = currentGameData.gamePlayBaseModel?.incentive
    // Falls back to an empty string when there is no incentive; the value is passed unchanged into
    // the offer location.
    val offerId = incentive?.incentiveId ?: ""
    // rememberSaveable keeps the game state across activity recreation through saved instance
    // state, while the remembered sizes and animatables below start again from their initial
    // values.
    var gameState = rememberSaveable { mutableStateOf(GameEnums.IDLE) }


    // Screen size in pixels, taken from the current configuration
    val windowDensity = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Converts the configuration's dp size to pixels; for example, 400 dp wide at density 2.75
    // gives 1100 px.
    val screenSize = IntSize(
        width = windowDensity.run { configuration.screenWidthDp.dp.roundToPx() },
        height = windowDensity.run { configuration.screenHeightDp.dp.roundToPx() }
    )

    val headerSize = remember {
        mutableStateOf(IntSize(0, 0))
    }

    var headerImagesSize = remember {
        mutableStateOf(IntSize(0, 0))
    }
    // coinSize is written by the coin image's onSizeChanged and headerImagesSize by the
    // HeaderImages callback; both feed headerElementsHeight, so the wheel background offset is
    // only final after both have been measured.
    var coinSize = remember {
        mutableStateOf(IntSize(0, 0))
    }

    var wheelSize = remember {
        mutableStateOf(IntSize(0, 0))
    }
    // Recomputed and written on every recomposition from the sizes measured so far.
    var wheelBackgroundTopOffsetValueY = remember { mutableFloatStateOf(0f) }
    var showDebugScreen = remember { mutableStateOf(true) }
    val isNavBarVisible = remember { mutableStateOf(false) }
    val isCelebrationVisible = remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()


    /*
    Vertical offset of the zoomed wheel background, so that it starts
    below the header elements
    */
    val imageWidth = screenSize.width - 0.06f * screenSize.width
    val zoomedFactor = 1.5f
    val imageHeightWithZoom = imageWidth * zoomedFactor
    val extraHeight = (imageHeightWithZoom - imageWidth) / 2
    val headerImageHeight = extraHeight + imageWidth
    // Ten percent of the screen height plus the measured coin and header heights; before the first
    // layout both sizes are 0, so only the ten percent counts.
    val headerElementsHeight =
        (screenSize.height * 0.1 + (coinSize.value.height + headerImagesSize.value.height)).toFloat()
    // Worked example for a 1000x2000 px screen with a 370 px coin and a 500 px header: imageWidth
    // is 940 and the zoomed height is 1410, so extraHeight is 235 and headerImageHeight is 1175.
    // headerElementsHeight is 200 + 870 = 1070. finalOffset is 1175 - (2000 - 1070) = 245, and
    // dividing by the zoom of 1.5 gives about 163 px.
    val finalOffset = headerImageHeight - (screenSize.height - headerElementsHeight)
    wheelBackgroundTopOffsetValueY.floatValue = finalOffset / zoomedFactor


    //Header animation
    val animatableHeaderOffset = remember(wheelBackgroundTopOffsetValueY.floatValue) {
        // The remember key is the offset value, so each new offset builds a fresh Animatable
        // already sitting at that value. The header images jump to the new position instead of
        // animating there, and in this function the animatable is only ever read.
        Animatable(Offset(0f, wheelBackgroundTopOffsetValueY.floatValue), Offset.VectorConverter)
    }


    //Wheel image
    val animatableRotationOffset = remember { Animatable(Offset(900f, 0f), Offset.VectorConverter) }
    // The wheel slides in from the right when the screen opens
    LaunchedEffect(Unit) {
        // The wheel starts 900 px right of its place and slides to zero over 1000 ms with the
        // tween's default easing.
        animatableRotationOffset.animateTo(Offset.Zero, tween(1000))
    }


    val scaleFactor = remember { mutableFloatStateOf(1.5f) }
    val targetSpinnerSize = screenSize.height * 0.8f
    val finalScale = targetSpinnerSize / headerSize.value.height

    // Both wheel scales read this value. It starts at 1.5 and only animates, over 1500 ms, if
    // scaleFactor is given a new value.
    val scaleX = animateFloatAsState(
        targetValue = scaleFactor.floatValue,
        animationSpec = tween(durationMillis = 1500),
        label = ""
    )


    /*
       Animation Rotate the wheel
   */
    val currentGameState = gameState.value
    // degreeValue is the whole rouletteInfo value. Its wheelAngle feeds rotationZ, so it is in
    // degrees, and a value of 1800 means five full turns. The easing below is a cubic ease-out: at
    // half the spin time, 1 - 0.5³ = 0.875, so 87.5% of the turn is already done and the wheel
    // slows toward the end.
    val degreeValue = gameRouletteState.value
    // The wheel turns to wheelAngle while the state is SPIN_START and stays there in SPIN_END; in
    // any other state the target is 0. When the animation settles, the state becomes SPIN_END.
    val wheelRotation = animateFloatAsState(
        targetValue = if (currentGameState == GameEnums.SPIN_START || currentGameState == GameEnums.SPIN_END) degreeValue.wheelAngle else 0f,
        animationSpec = tween(
            durationMillis = degreeValue.wheelSpinTime,
            // Decelerating curve for the wheel spin
            easing = Easing { fraction -> 1f - (1f - fraction) * (1f - fraction) * (1f - fraction) }
        ),
        finishedListener = {
            gameState.value = GameEnums.SPIN_END
        }, label = ""
    )

    /*
            Animation with pins
        */
    var animatableStarOffset =
        remember { Animatable(Offset(0f, 0f), Offset.VectorConverter) }

    // The pin angle below swings toward pinAngleValue pinIteration times with RepeatMode.Reverse.
    // With 3 iterations of 100 ms it goes start, target, start, target over 300 ms. When a run
    // finishes it calls advanceRoulette(false), and any new pin values that arrive through
    // rouletteInfo start the next swing.
    val starAnimationStarted = remember { mutableStateOf(false) }
    //Star image
    val starAnimationPinAngle = animateFloatAsState(
        targetValue = gameRouletteState.value.pinAngleValue,
        finishedListener = {
            gameViewModel.advanceRoulette(false)
        }, animationSpec = repeatable(
            iterations = gameRouletteState.value.pinIteration,
            animation = tween(
                durationMillis = gameRouletteState.value.pinAnimDuration,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )

    // Taken once from the first composition's isNetworkError; later changes to the collected game
    // data do not update it.
    val isNetworkAvailable = remember { mutableStateOf(!currentGameData.isNetworkError) }
    val playPauseSoundWhileSpinning = remember { mutableStateOf(false) }
    // A plain local that is reset to null on every recomposition; it only holds a player while the
    // branch below is composed.
    var rotateMediaPlayer: MediaPlayer? = null

    val initMediaPlayer = remember { mutableStateOf(false) }
    // remember inside this branch creates the player the first time the branch composes and keeps
    // it only while the branch stays in composition.
    if (initMediaPlayer.value) {
        rotateMediaPlayer = remember { MediaPlayer.create(context, R.raw.spinning_roulette) }
    }
    // Created once per entry into composition and released in onDispose when the screen leaves.
    // The safe call covers MediaPlayer.create returning null when creation fails.
    val spinMediaPlayer = remember { MediaPlayer.create(context, R.raw.spin_roulette) }
    DisposableEffect(spinMediaPlayer) {
        onDispose {
            spinMediaPlayer?.release()
        }
    }
    val showWinorLoseText = remember { mutableStateOf(false) }
    val initCelebrationImage = remember { mutableStateOf(false) }

    val gamePlayInfo = gameData.gamePlayBaseModel
    var celebrationImageUrl = ""

    // A winner's celebration image comes from the play result's spinner wheel asset; otherwise it
    // comes from the reveal game's base wheel asset. A missing link gives an empty URL.
    if (gamePlayInfo?.isWinner == true) {
        celebrationImageUrl = gamePlayInfo?.spinner?.wheel?.assetData?.url
            ?: ""
    } else {
        celebrationImageUrl =
            gameData.revealGameBaseModel?.reveal?.game?.base?.wheel
                ?.assetData?.url ?: ""
    }


    /*Check if image is available*/
    val isImageLoaded = remember {
        mutableStateOf(false)
    }

    // The request uses the app-wide Coil loader with Size.ORIGINAL, so the image is decoded at its
    // full size instead of being scaled to the view.
    val imageLoader = Coil.imageLoader(context)
    val builder = createRequestBuilder(LocalContext.current)
    builder.data(celebrationImageUrl)
    builder.size(Size.ORIGINAL)

    val imageRequest = builder.build()
    val painter = networkImagePainterWithLoader(data = imageRequest, imageLoader = imageLoader)
    // Once the image has been loaded, it stays marked as loaded
    isImageLoaded.value =
        if (painter.state is AsyncImagePainter.State.Success) true else isImageLoaded.value

    // Among siblings, higher zIndex draws on top and equal zIndex keeps declaration order. The
    // wheel (1) therefore draws above its background (1), and the coin and pin (0.4) draw beneath
    // both.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        val (
            gameTitleRef,
            wheelBG,
            coin,
            star,
            wheel,
            rotateImage
        ) = createRefs()


        // Until the spin ends, the header stretches down to the wheel background's top; at
        // SPIN_END it stretches to the wheel's top instead. Because the height uses
        // fillToConstraints, this changes the header size and re-triggers its size callback.
        val constraintBottomTopRef =
            if (currentGameState == GameEnums.SPIN_END) wheel.top else wheelBG.top
        HeaderImages(
            modifier = Modifier.constrainAs(gameTitleRef) {
                top.linkTo(parent.top)
                bottom.linkTo(constraintBottomTopRef)
                height = Dimension.fillToConstraints
                centerHorizontallyTo(parent)
            },
            gameStatus = gameState.value
        ) {
            // The trailing lambda is onHeaderMeasured, and storing the size here feeds
            // headerElementsHeight and so the background offset.
            headerImagesSize.value = it
        }

        //Header images
        /* Header Images start */
        TWImageView(modifier = Modifier
            .offset {
                // The offset comes before size and constrainAs, so it moves the drawn image
                // without moving the edges that the coin, pin and wheel link to.
                animatableHeaderOffset.value.let {
                    IntOffset(it.x.toInt(), it.y.toInt())
                }
            }
            .size(400.dp)
            .zIndex(1f)
            .constrainAs(wheelBG) {
                // The background hangs from the header's bottom edge, which moves whenever the
                // header is re-measured.
                top.linkTo(gameTitleRef.bottom)
            },
            assetModel = Asset(AssetData(url = "", localResource = R.drawable.roulette_wheel_bg)),
            contentScale = ContentScale.Fit
        )

        TWImageView(modifier = Modifier
            .offset {
                animatableHeaderOffset.value.let { IntOffset(it.x.toInt(), it.y.toInt()) }
            }
            .size(135.dp)
            .zIndex(0.4f)
            .onSizeChanged {
                coinSize.value = it
            }
            .constrainAs(coin) {
                // Negative margins pull the coin into the background. Its top sits 50 dp above the
                // background's bottom, and in left-to-right layouts its end sits 120 dp to the
                // right of the background's start.
                top.linkTo(wheelBG.bottom, margin = (-50).dp)
                end.linkTo(wheelBG.start, (-120).dp)
            },
            assetModel = Asset(AssetData(url = "", localResource = R.drawable.coin)),
            contentScale = ContentScale.Fit
        )

        TWImageView(modifier = Modifier
            .offset {
                animatableStarOffset.value.let { IntOffset(it.x.toInt(), it.y.toInt()) }
            }
            .size(60.dp)
            .zIndex(0.4f)
            .graphicsLayer { rotationZ = starAnimationPinAngle.value }
            .constrainAs(star) {
                // The pin is centered on the wheel background, and the graphicsLayer above rotates
                // it about its own center by the animated pin angle in degrees.
                centerTo(wheelBG)
            },
            assetModel = Asset(AssetData(url = "", localResource = R.drawable.pin)),
            contentScale = ContentScale.Fit
        )

        // Slide-in offset, scale and rotation are applied in one graphicsLayer, so the wheel spins
        // about its center at its scaled size. Layout and the other elements' constraints keep its
        // unscaled size.
        TWImageView(
            modifier = Modifier
                .offset {
                    animatableRotationOffset.value.let { IntOffset(it.x.toInt(), it.y.toInt()) }
                }
                .graphicsLayer {
                    this.scaleX = scaleX.value
                    this.scaleY = scaleX.value
                    rotationZ = wheelRotation.value
                }
                .zIndex(1f)
                .onSizeChanged {
                    // Records the layout size before the graphicsLayer scale, because scaling in
                    // graphicsLayer does not change measured size.
                    wheelSize.value = it
                }
                .pointerInput(Unit) {
                    // Drags are tracked until a fling to the right faster than 100 px/s spins the
                    // wheel at the fling's speed
                    awaitPointerEventScope {
                      // Each pass waits for a new touch and follows it until the drag ends. Slow
                      // or leftward drags loop back for another try. A qualifying fling breaks
                      // out, and since pointerInput is keyed on Unit it is not restarted, so the
                      // wheel ignores further touches.
                      while (true) {
                        val down = awaitFirstDown()
                        val velocityTracker = VelocityTracker()
                        drag(down.id, VelocityDragHandler(velocityTracker))
                        val velocity = velocityTracker.calculateVelocity()
                        // Velocity is in pixels per second, so a 1500 px/s swipe to the right
                        // spins the wheel, while a leftward swipe at -2000 px/s does not.
                        if (velocity.x > 100f) {
                            // The fling speed goes to the view model before the state changes; the
                            // footer button passes a fixed 2000f in the same units instead.
                            gameViewModel.setRouletteSpeed(velocity.x)
                            gameState.value = GameEnums.SPIN_START
                            gameViewModel.logGamePlayClick(
                                gameViewModel.getRevealCode(),
                                gameViewModel.getIncentiveName(),
                                gameViewModel.getRevealType(),
                                getGameResultKey(gameData),
                                BaseImpressionInfo(screenName = "spin_the_wheel", element = "start_spin", descriptor = "gesture")
                            )
                            break
                        }
                      }
                    }
                }
                .constrainAs(wheel) {
                    top.linkTo(wheelBG.top, 0.dp)
                    start.linkTo(wheelBG.start)
                    end.linkTo(wheelBG.end)
                },
            assetModel = Asset(AssetData(url = "", localResource = R.drawable.roulette_wheel)),
            contentScale = ContentScale.Fit
        )
        /* Header Images end */

        SpinGameFooterElements(
            gameViewModel = gameViewModel,
            gameData = gameData,
            context = context,
            modifier = Modifier
                .constrainAs(rotateImage) {
                    // The footer is pinned to the bottom of the layout, independent of the header
                    // and wheel chain above it.
                    bottom.linkTo(parent.bottom)
                }
                .offset {
                    animatableStarOffset.value.let { IntOffset(it.x.toInt(), it.y.toInt()) }
                },
            gameStatus = gameState.value,
            isSpinAllowed = true,
            onClick = {
                gameViewModel.setRouletteSpeed(2000f)
                gameState.value = GameEnums.SPIN_START
                //Play sound
                spinMediaPlayer.start()
            }
        )

        if (gameState.value == GameEnums.SPIN_END) {
            whiteBoxVisibility(isCelebrationVisible.value, wheelBG)
        }
    }

    // Once the wheel stops a win plays its animation and then opens the offer; a loss shows the
    // lose screen
    if (gameState.value == GameEnums.SPIN_END) {
        val game = gameData.revealGameBaseModel?.reveal?.game
        // The win path remembers its own end flag. GameWinAnimations sets it through its callback,
        // and navigateToRedeemOffer then opens the offer once that flag is true.
        if (gameData.gamePlayBaseModel?.isWinner == true) {
            val isGameEnd = remember { mutableStateOf(false) }
            GameWinAnimations(gameViewModel, game?.win?.animation ?: Asset()) { isGameEnd.value = true }
            navigateToRedeemOffer(isGameEnd.value, gameViewModel, offerId)
        } else {
            GameLoseScreen(game?.lose ?: RevealInfo.Lose(), gameViewModel)
        }
    }

    // The spinning text is composed only while the state is SPIN_START and disappears once the
    // wheel settles.
    manageSpinningTextVisibility(gameState.value == GameEnums.SPIN_START, context)

    //Disable backPress
    disableBackButton(showDebugScreen.value)

    // Pause and resume the spinning sound with the screen lifecycle
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Starts as ON_ANY so nothing happens until a real event arrives. A newly added observer is
    // sent the events up to the lifecycle's current state, so a resumed screen receives ON_RESUME
    // right away. The when below runs during composition, so it repeats on every recomposition
    // while the last event stays the same.
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEvent.value = event
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    when (lifecycleEvent.value) {
        Lifecycle.Event.ON_RESUME -> {
            playPauseSoundWhileSpinning.value = false
            // Starts the rotation sound on resume only when the network was unavailable at first
            // composition and a player exists.
            if (!isNetworkAvailable.value) {
                rotateMediaPlayer?.start()
            }
        }

        Lifecycle.Event.ON_PAUSE -> {
            playPauseSoundWhileSpinning.value = true
            // Pauses the rotation sound, if a player exists, whenever the screen is paused.
            rotateMediaPlayer?.pause()
        }

        else -> {}
    }
}


/**
 * Footer with the spin button, a daily-limit message and a legal text. Its background is a
 * gradient in IDLE and black in every other state. At SPIN_START the button slides down by the
 * footer's height and the legal text goes away. At SPIN_END the limit message rises into view from
 * below.
 */
@Composable
fun SpinGameFooterElements(
    gameViewModel: GameViewModel,
    gameData: GameDataState,
    context: Context,
    modifier: Modifier,
    gameStatus: GameEnums = GameEnums.IDLE,
    isSpinAllowed: Boolean,
    onClick: () -> Unit = {}
) {

    // The footer's measured height in pixels; it sets how far the button slides out and how far
    // the message starts below.
    var buttonSize = remember { mutableStateOf(IntSize(0, 0)) }
    val animatableStarOffset =
        remember { Animatable(Offset(0f, 0f), Offset.VectorConverter) }
    var animatableCoinOffset =
        remember { Animatable(Offset(0f, 0f), Offset.VectorConverter) }
    var showSpinToEarnReward = remember { mutableStateOf(false) }
    // Starts true and is set to false at SPIN_START; nothing in this function sets it back, so the
    // legal text stays hidden for as long as the footer stays composed.
    val playFirstFreeSpin = remember { mutableStateOf(true) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .testTag(stringResource(id = R.string.button_test_tag))
            .onSizeChanged { buttonSize.value = it }
            .then(
                if (gameStatus == GameEnums.IDLE) {
                    // Three colors spread evenly across the width: magenta blends into brand
                    // primary over the first half, and the second half is solid brand primary.
                    Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    brightMagenta,
                                    LocalTWTheme.current.colors.brand.primary,
                                    LocalTWTheme.current.colors.brand.primary
                                )
                            )
                        )
                } else {
                    Modifier
                        .background(
                            color = Color.Black,
                            shape = RectangleShape
                        )
                }
            )

    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = defaultDimensions.horizontalPadding,
                    end = defaultDimensions.horizontalPadding
                )
                .align(Alignment.BottomCenter)
        ) {

            Box(
                modifier = Modifier.fillMaxWidth()
            ) {

                // Taps do nothing when isSpinAllowed is false; otherwise the click is logged
                // before the caller's onClick runs.
                Button(
                    onClick = {
                        if (isSpinAllowed) {
                            gameViewModel.logGamePlayClick(
                                gameViewModel.getRevealCode(),
                                gameViewModel.getIncentiveName(),
                                gameViewModel.getRevealType(),
                                getGameResultKey(gameData),
                                BaseImpressionInfo(
                                    screenName = "spin_the_wheel",
                                    element = "play now",
                                    descriptor = "button"
                                )
                            )
                            onClick()
                        }
                    },
                    modifier = Modifier
                        .focusable()
                        .testTag(stringResource(id = R.string.spin_button))
                        .fillMaxWidth()
                        .offset {
                            // This offset comes before the padding, so the whole padded button
                            // slides with the animation.
                            animatableStarOffset.value.let { IntOffset(it.x.toInt(), it.y.toInt()) }
                        }
                        .padding(defaultDimensions.buttonPadding)
                        .heightIn(min = TMOTheme.dimens.buttonMinHeight),
                    shape = RoundedCornerShape(TMOTheme.dimens.buttonCornerRadius),
                    border = null,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.White,
                        contentColor = LocalTWTheme.current.colors.brand.primary
                    )
                ) {
                    TWTextView(
                        Text(
                            textStyle = TextStyle(
                                align = "CENTER"
                            )
                        ),
                        TMOTheme.typography.button,
                        LocalTWTheme.current.colors.brand.primary
                    )
                }

                // Display text based on status
                if (showSpinToEarnReward.value) {
                    // Shown only after SPIN_END sets the flag; the text rides its own offset so it
                    // can rise from below the footer.
                    val todayLimitExceededText = context.getString(R.string.spin_today_limit_text)

                    TWTextView(
                        Text(
                            textStyle = TextStyle(
                                align = "CENTER"
                            ),
                            value = todayLimitExceededText
                        ),
                        TMOTheme.typography.body,
                        TMOTheme.colors.text.primary,
                        Modifier
                            .padding(vertical = defaultDimensions.spacingSmall)
                            .fillMaxWidth()
                            .testTag(stringResource(id = R.string.spin_limit_text_tag))
                            .focusable()
                            .offset {
                                animatableCoinOffset.value.let { IntOffset(it.x.toInt(), it.y.toInt()) }
                            }
                    )

                }
            }

            if (playFirstFreeSpin.value) {
                // Uses the legal text from the app config, falling back to the string resource
                // when any part of that chain is null.
                val freeSpinLeftInfoText =
                    gameViewModel.getAppConfig()?.games?.config?.spinWheel
                        ?.legalText ?: context.getString(
                        R.string.free_promo_text
                    )

                TWTextView(
                    Text(
                        textStyle = TextStyle(
                            align = "CENTER"
                        ),
                        value = freeSpinLeftInfoText
                    ),
                    TMOTheme.typography.caption,
                    TMOTheme.colors.text.primary,
                    Modifier
                        .focusable()
                        .testTag(stringResource(id = R.string.legal_text_tag))
                        .fillMaxWidth()
                        .padding(vertical = defaultDimensions.spacingSmall)
                )

            }

            when (gameStatus) {
                GameEnums.SPIN_START -> {
                    // Written during composition, so the legal text leaves on the same frame the
                    // spin starts.
                    playFirstFreeSpin.value = false
                    LaunchedEffect(Unit) {
                        showSpinToEarnReward.value = false
                        // Slides the button down by the footer height; with a 300 px footer the
                        // button ends 300 px lower, below the footer's visible bottom.
                        animatableStarOffset.animateTo(Offset(0f, buttonSize.value.height.toFloat()))
                    }
                }

                GameEnums.SPIN_END -> {
                    LaunchedEffect(Unit) {
                        // Snapping below the footer before setting the flag means the message's
                        // first visible frame is already in the hidden position, and it then rises
                        // to zero.
                        animatableCoinOffset.snapTo(Offset(0f, buttonSize.value.height.toFloat()))
                        showSpinToEarnReward.value = true
                        animatableCoinOffset.animateTo(Offset(0f, 0f))
                    }
                }

                else -> {}
            }

        }
    }
}

/**
 * While isVisible is true, calls advanceRoulette(false) once each time this enters composition,
 * because the effect is keyed on Unit.
 */
@Composable
fun isPinVisible(
    isVisible: Boolean,
    model: GameViewModel,
) {
    if (isVisible) {
        LaunchedEffect(Unit) {
            model.advanceRoulette(false)
        }
    }
}

@Composable
fun loadCircularProgressbar(
    isLoaded: Boolean,
) {
    if (!isLoaded) {
        ConstraintLayout(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth()
        ) {
            val (progressIndicator) = createRefs()
        }
    }
}

/**
 * Composed only while isVisible is true. The layout fills the available height, so the text's
 * constraint set positions it within that full height.
 */
@Composable
fun manageSpinningTextVisibility(isVisible: Boolean, context: Context) {
    if (isVisible) {
        ConstraintLayout(
            Modifier.fillMaxHeight()
        ) {
            val (spinning) = createRefs()
            TWTextView(
                Text(
                    textStyle = TextStyle(
                        align = "CENTER"
                    ),
                    value = context.getString(R.string.shows_spinning)
                ),
                TMOTheme.typography.button,
                LocalTWTheme.current.colors.brand.primary,
                Modifier
                    .constrainAs(spinning, ManageSpinningTextVisibilityConstraints)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Keyed on Unit, so this runs once when shouldNavigate first becomes true. It closes the current
 * screen first and then opens the offer location with the offer id as its parameter.
 */
@Composable
fun navigateToRedeemOffer(shouldNavigate: Boolean, model: GameViewModel, offerId: String) {
    if (shouldNavigate) {
        LaunchedEffect(Unit) {
            model.navigationManager.closeScreen()
            model.navigationManager.navigateToLocation(
                Location(
                    "offer?parameters={parameters}",
                    LocationParameters(offerId)
                )
            )
        }
    }
}

@Composable
fun whiteBoxVisibility(isVisible: Boolean, rouletteGameScreen: ConstrainedLayoutReference) {
    if (isVisible) {
        ConstraintLayout(
            modifier = Modifier
        ) {
            val (box) = createRefs()
        }
    }
}

/**
 * While isDisabled is true, the empty BackHandler consumes back presses so back does nothing. The
 * roulette screen passes a flag that starts true, which blocks back on that screen.
 */
@Composable
fun disableBackButton(isDisabled: Boolean) {
    if (isDisabled) {
        BackHandler {}
    }

}

/**
 * Maps the play result to an analytics key: a winner gives "game_win", while a non-winner or a
 * missing play model gives "lose".
 */
fun getGameResultKey(gameData: GameDataState): String {
    val data = gameData.gamePlayBaseModel
    return if (data?.isWinner == true) {
        "game_win"
    } else {
        "lose"
    }
}
