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
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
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

    private val repository = ConnectModule().providesKidsWatchRepository(
        SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
    )

    private fun stored() = runBlocking {
        (repository.fetchWatchStatus("thing-watch") as NetworkResult.Success).response.data!!.presetMessages.map { it.text }
    }

    /** Edits the watch's one message to "Running late", goes back from the edit screen and taps [label] in the dialog. */
    private fun editGoBackAndTap(label: Int, navigationManager: NavigationManager = mockk(relaxed = true)) {
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        fun viewModel(navigationManager: NavigationManager) = PresetMessagesViewModel(
            mockk(relaxed = true), navigationManager, mockk(relaxed = true),
            PresetMessagesInteractor(repository, StandardDispatchersImpl()), SnackBarDelegate(),
            language, SavedStateHandle(mapOf("SELECTED_THING_ID" to "thing-watch"))
        )
        val seeding = viewModel(mockk(relaxed = true))
        settle { seeding.state.value.presetMessageId != null && !seeding.state.value.loading }
        seeding.onEvent(PresetMessagesEvent.OnSavePresetMessageClick(listOf(PresetMessage(id = "1", text = "On my way")), "", false))
        settle { seeding.state.value.refreshPresetMessage }
        val viewModel = viewModel(navigationManager)
        settle { !viewModel.state.value.presetMessageList.isNullOrEmpty() && !viewModel.state.value.loading }
        val list = viewModel.state.value.presetMessageList
        viewModel.onEvent(PresetMessagesEvent.OnPresetMessageItemClicked(list!!.single(), list))
        viewModel.onEvent(PresetMessagesEvent.OnDoneButtonClick(list.single(), list, "Running late"))
        viewModel.onEvent(PresetMessagesEvent.OnBackClick(true))

        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                val state by viewModel.state.collectAsState()
                EditPresetMessagesScreen(state, viewModel, viewModel::onEvent)
            }
        }
        fun button() = ShadowDialog.getShownDialogs().flatMap { nodes(it.window!!.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "text-$label" } == true }
        settle { button() != null }
        generateSequence(button()) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun savingInTheSaveChangesDialogSendsTheEditedMessage() {
        editGoBackAndTap(R.string.label_save)

        settle { stored() == listOf("Running late") }
        assertEquals(listOf("Running late"), stored())
    }

    @Test
    fun continuingWithoutSavingLeavesForTheListAndSendsNothing() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        editGoBackAndTap(R.string.label_continue_without_save, navigationManager)
        shadowOf(Looper.getMainLooper()).idle()

        verify { navigationManager.navigateToRoute("watch_preset_messages?SELECTED_THING_ID=thing-watch") }
        assertEquals(listOf("On my way"), stored())
    }
}
