package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class PresetMessagesScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    private fun settle(until: () -> Boolean) {
        awaitMain { until() }
    }

    @Test
    fun theWatchsSavedMessagesAreListedAndEditOpensTheEditorForThatWatch() {
        val interactor = PresetMessagesInteractor(
            ConnectModule().providesKidsWatchRepository(
                SyncUpApiClient(
                    CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                    OkHttpClient(), server.baseUrl(), arrayOf(), null
                )
            ), StandardDispatchersImpl()
        )
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val viewModel = PresetMessagesViewModel(
            mockk(relaxed = true), navigationManager, mockk(relaxed = true), interactor, SnackBarDelegate(),
            language, SavedStateHandle(mapOf("SELECTED_THING_ID" to "thing-watch"))
        )
        settle { viewModel.state.value.presetMessageId != null && !viewModel.state.value.loading }
        viewModel.onEvent(PresetMessagesEvent.OnSavePresetMessageClick(emptyList(), "On my way", true))
        settle { !viewModel.state.value.presetMessageList.isNullOrEmpty() && !viewModel.state.value.loading }

        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                val state by viewModel.state.collectAsState()
                PresetMessagesScreen(state, viewModel, viewModel::onEvent)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val all = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(all.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "On my way" } == true })

        val edit = all.first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("text-2132021340") == true }
        generateSequence(edit) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        verify { navigationManager.navigateToRoute("watch_edit_preset_messages?SELECTED_THING_ID=thing-watch") }
    }
}
