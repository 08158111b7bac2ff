package com.meldalio.tworld.connect.kids_watch.profile

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.Gson
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class ProfileSettingsScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun all(root: View) = nodes(root.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)

    private fun click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun aNameTypedOnTheScreenIsSavedFromTheLeavePrompt() {
        val module = ConnectModule()
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val repository = module.providesKidsWatchRepository(apiClient)
        val watch = runBlocking {
            (module.providesPairingRepository(apiClient)
                .createOnboarding(CreateOnboardingRequest("Robin", null, relation = null, birthdate = null, coppa = null))
                as NetworkResult.Success).response.data!!
        }
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        var closed = false
        every { navigationManager.navigateToRoot() } answers { closed = true }
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val viewModel = ProfileSettingsViewModel(
            mockk(relaxed = true), navigationManager,
            ProfileSettingInteractor(repository, StandardDispatchersImpl()), StandardDispatchersImpl(),
            language, SnackBarDelegate(), mockk(relaxed = true)
        )
        val arguments = Bundle().apply { putString("SELECTED_WATCH", Gson().toJson(watch)) }
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                val state by viewModel.state.collectAsState()
                ProfileSettingsScreen(state, viewModel, arguments)
            }
        }
        idle()
        val field = all(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        assertEquals("Robin", field.config[SemanticsProperties.EditableText].text)

        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Robin Hood"))
        idle()
        assertTrue(viewModel.state.value.saveButtonEnableState)
        val back = "text-${R.string.subtitle_journey_planner_back}"
        click(all(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(back) == true })

        awaitMain(step = { idle() }) { ShadowDialog.getLatestDialog() != null }
        val save = "text-${R.string.save}"
        click(all(ShadowDialog.getLatestDialog().window!!.decorView)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == save } == true })
        awaitMain(step = { idle() }) { closed }

        assertTrue(closed)
        val stored = runBlocking { (repository.getKidsWatchDetails(watch.id) as NetworkResult.Success).response.data!! }
        assertEquals("Robin Hood", stored.name)
    }
}
