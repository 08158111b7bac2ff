package com.garnolia.games.games.viewmodels

import android.app.Application
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.view.MotionEvent
import com.garnolia.games.games.bricksbreak.whenGameStarted
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.model.common.enums.GameEnums
import com.garnolia.games.network.GamesBFFApiClient
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealInfo
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameViewModelTest {

    private val client = mockk<GamesBFFApiClient>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    // Compose's main dispatcher may have posted work to the main looper, which Robolectric clears after each test
    // (and that dispatcher then never posts again for the later tests of this JVM): run it now.
    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        Dispatchers.resetMain()
    }

    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    private fun viewModel() = GameViewModel(
        client, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        navigationManager, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true)
    )

    @Test
    fun spinSpeedPicksTheWheelForceAndPinStages() {
        val viewModel = viewModel()

        viewModel.setRouletteSpeed(5000f)
        viewModel.advanceRoulette(true)
        assertEquals(GameEnums.MEDIUM, viewModel.rouletteInfo.value.wheelForceType)
        assertEquals(15000, viewModel.rouletteInfo.value.wheelSpinTime)
        assertEquals(35, viewModel.rouletteInfo.value.pinIteration)

        viewModel.setRouletteSpeed(9000f)
        viewModel.advanceRoulette(true)
        assertEquals(58, viewModel.rouletteInfo.value.pinIteration)
        viewModel.advanceRoulette(false)
        assertEquals(200, viewModel.rouletteInfo.value.pinAnimDuration)
    }

    @Test
    fun lockedGameShowsTheLockDialogWithoutPlaying() {
        val locked = RevealInfo(null, null, RevealInfo.Reveal(null, null, null, "BFF_TUESDAY_ERR_30005"))
        coEvery { client.revealGame("g1") } returns NetworkResult.Success(RevealResponse(locked))
        val viewModel = viewModel()

        viewModel.callToRevealGameApi("g1")

        val state = viewModel.gameDataIntent.value
        assertFalse(state.isLoading)
        assertEquals("BFF_TUESDAY_ERR_30005", state.errorDialogInfo?.apiError?.code)
        coVerify(exactly = 0) { client.prizePlay(any()) }
    }

    @Test
    fun aPlayErrorWithoutAnErrorBodyEndsLoadingInTheErrorState() {
        val reveal = RevealInfo(null, null, RevealInfo.Reveal(null, null, null, null))
        coEvery { client.revealGame("g1") } returns NetworkResult.Success(RevealResponse(reveal))
        coEvery { client.prizePlay("g1") } returns NetworkResult.ApiError(null)
        val viewModel = viewModel()

        viewModel.callToRevealGameApi("g1")

        val state = viewModel.gameDataIntent.value
        assertFalse(state.isLoading)
        assertTrue(state.isErrorState)
    }

    @Test
    fun tapsBreakBricksUntilTheLastTapEndsTheGameAndAWinOpensTheOffer() {
        val viewModel = viewModel()
        val tap = { event: MotionEvent? ->
            whenGameStarted(viewModel, event, CoroutineScope(Dispatchers.Main), AnimationDrawable(), mockk<MediaPlayer>(relaxed = true))
        }

        tap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40f, 60f, 0))
        assertEquals(40f, viewModel.posX.floatValue)
        assertTrue(viewModel.isFastMode.value && viewModel.isError.value)
        repeat(10) { tap(null) }
        assertEquals(11, viewModel.pendingCount)
        assertTrue(viewModel.posY.floatValue in 0f..viewModel.boardHeight * 11f)
        assertFalse(viewModel.isPlaying.value)

        tap(null)
        assertTrue(viewModel.isPlaying.value)
        viewModel.getBrickGameRevealData("inc-1")
        verify { navigationManager.navigateToLocation(match { it.parameters?.incentiveId == "inc-1" }) }
    }

    @Test
    fun tapsWithoutATouchEventPlaceTheBlastInsideTheBoard() {
        val viewModel = viewModel()

        repeat(10) {
            whenGameStarted(viewModel, null, CoroutineScope(Dispatchers.Main), AnimationDrawable(), mockk<MediaPlayer>(relaxed = true))
            assertTrue(viewModel.posX.floatValue < viewModel.boardWidth && viewModel.posY.floatValue < viewModel.boardHeight)
        }
    }
}
