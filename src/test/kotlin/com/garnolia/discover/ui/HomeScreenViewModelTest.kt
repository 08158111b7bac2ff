package com.garnolia.discover.ui

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import android.os.Looper
import com.google.android.gms.ads.AdListener
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.navigation.NavigationManager
import io.mockk.verify
import io.mockk.slot
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.pelvimex.userprofileinterface.utils.isTuesdaysEligible
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import com.garnolia.discover.network.DiscoverBFFApiClient
import com.meldalio.tworld.feature.discoverinterface.models.reaction.ReactionResponse
import com.meldalio.tworld.feature.discoverinterface.util.AppState
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.components.Interactive
import com.valsaro.core.model.components.Reveal
import com.valsaro.core.model.models.home.group.JumpGroup
import com.valsaro.core.model.models.action.Reactions
import com.valsaro.core.model.models.home.HomeModel
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsaro.core.model.models.action.ReactionResponse as CReactionResponse

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeScreenViewModelTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val client = mockk<DiscoverBFFApiClient>()
    private val globalInfo = mockk<GlobalInfo>(relaxed = true) {
        every { appState } returns MutableStateFlow(AppState())
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun viewModel() = HomeScreenViewModel(
        client, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), globalInfo, null,
        navigation, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
    )
    private val navigation = mockk<NavigationManager>(relaxed = true)

    @Test
    fun theHomeScreenLoadsTheHomeAndItsWalletButtonOpensMyStuff() {
        coEvery { client.getDiscoverHomeList() } returns NetworkResult.Success(HomeModel().apply { modelList = arrayListOf(JumpGroup(), Reveal()) })
        val viewModel = viewModel()
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true)) {
                HomeScreen(viewModel, object : AdListener() {})
            }
        }
        // The home comes from the stand-in back end, off the main thread.
        awaitMain { viewModel.homeStateFlow.value.modelList != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, viewModel.homeStateFlow.value.modelList?.size)

        val fab = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        fab.config[SemanticsActions.OnClick].action?.invoke()
        verify { navigation.navigateTo("mystuff?parameters={parameters}") }
    }

    @Test
    fun loadedHomeShowsItsCardsAndAClosingReactionRemovesTheCard() {
        val interactive = Interactive()
        val home = HomeModel().apply { modelList = arrayListOf(interactive, Reveal()) }
        coEvery { client.getDiscoverHomeList() } returns NetworkResult.Success(home)
        coEvery { client.interactionAction(hashMapOf("id" to "close-1")) } returns NetworkResult.Success(
            ReactionResponse(CReactionResponse(Reactions(type = "INTERACTIVE", moduleAction = "CLOSE")))
        )
        val viewModel = viewModel()

        viewModel.loadHomeContent()
        assertEquals(2, viewModel.homeStateFlow.value.modelList?.size)
        assertFalse(viewModel.homeStateFlow.value.isLoading)

        viewModel.handleActionReactionClick(interactive, "close-1")
        assertEquals(listOf("REVEAL"), viewModel.homeStateFlow.value.modelList?.map { it::class.simpleName?.uppercase() })
    }

    @Test
    fun aCustomSuccessOfAnActionShowsNoErrorSnackbar() {
        coEvery { client.interactionAction(hashMapOf("id" to "act-1")) } returns NetworkResult.CustomSuccess<ReactionResponse>(null, 204)
        val snackBar = mockk<SnackBarDelegate>(relaxed = true) { every { pendingMessage } returns "discover" }
        val viewModel = HomeScreenViewModel(
            client, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), globalInfo, null,
            navigation, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            snackBar, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )

        viewModel.handleActionReactionClick(Interactive(), "act-1")
        verify(exactly = 0) { snackBar.showSnackBar(any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), any()) }
    }

    @Test
    fun anIneligibleCodeStoresTheUserAsIneligibleAndTheSnackbarOpensTheIneligibleScreen() {
        coEvery { client.getDiscoverHomeList() } returns NetworkResult.ApiError(ErrorResponse(code = "BFF_TUESDAY_ERR_20002"))
        val snackBar = mockk<SnackBarDelegate>(relaxed = true) { every { pendingMessage } returns "discover" }
        val auth = mockk<AuthServiceProvider>(relaxed = true) { every { getUserProfile() } returns null }
        val stored = slot<UserProfileData>()
        val actions = mutableListOf<(() -> Unit)?>()
        val viewModel = HomeScreenViewModel(
            client, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), globalInfo, null,
            navigation, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            snackBar, mockk(relaxed = true), mockk(relaxed = true), auth,
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )

        viewModel.loadHomeContent()
        verify { auth.setUserProfile(capture(stored)) }
        assertFalse(stored.captured.isTuesdaysEligible())
        verify { snackBar.showSnackBar(any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), captureNullable(actions), any(), any(), any(), any(), any(), any()) }
        actions.last()!!()
        verify { navigation.navigateToRoute("ineligibleUser?parameters={parameters}") }
    }
}
