package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.Manifest
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.azure.android.communication.calling.PushNotificationInfo
import com.garnolia.videocallingengine.DaggerVideoCallDataSourceModule
import com.garnolia.videocallingengine.model.CallType
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.connect.data.remote.repository.VideoCallingRepository
import com.meldalio.tworld.connect.utils.LocalActivity
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.base.BaseComponentActivity
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class IncomingCallScreenTest {

    /** The call screens run in the app's own activities, which they find through LocalActivity. */
    class CallActivity : BaseComponentActivity<VideoCallingEvent, VideoCallingState, VideoCallingViewModel>()

    @get:Rule
    val screen = ScreenActivityRule()

    private fun settle(until: () -> Boolean) {
        awaitMain { until() }
    }

    @Test
    fun aPushedCallShowsTheWatchAndAcceptingConnectsAndOpensTheCall() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val repository = VideoCallingRepository(DaggerVideoCallDataSourceModule.provideVideoCallServiceProvider(application))
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val viewModel = VideoCallingViewModel(mockk(relaxed = true), SavedStateHandle(), repository, language, application)
        viewModel.initialize(application)
        val push = PushNotificationInfo.fromMap(mapOf("callId" to "call-7", "displayName" to "Mia", "videoCall" to "true"))
        runBlocking { repository.startCall("thing-1", "e30.eyJleHAiOiA0MTAyNDQ0ODAwfQ.c2ln", false, push, viewModel, CallType.INBOUND) }
        val navController = mockk<NavHostController>(relaxed = true)
        val arguments = Bundle().apply { putString("SELECTED_THING_NAME", "Mia") }

        screen.start()
        val controller = Robolectric.buildActivity(CallActivity::class.java).setup()
        try {
            val activity = controller.get()
            activity.setContent {
                CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language, LocalActivity provides activity,
                    LocalQuarara provides Quarara(false, mockk(relaxed = true))) {
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    IncomingCallScreen(viewModel, state, arguments, navController)
                }
            }
            settle { viewModel.navController != null }
            val all = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            assertTrue(all.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.contains("Mia") } == true })

            val accept = all.first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("text-${R.string.accept_call_icon}") == true }
            generateSequence(accept) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            settle { viewModel.state.value.isConnected }

            assertEquals("CONNECTED", viewModel.state.value.callState)
            val route = slot<String>()
            verify { navController.navigate(capture(route), any<(NavOptionsBuilder) -> Unit>()) }
            assertTrue(route.captured, route.captured.contains("incoming"))
        } finally {
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
