package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.SavedStateHandle
import com.azure.android.communication.calling.PushNotificationInfo
import com.garnolia.videocallingengine.DaggerVideoCallDataSourceModule
import com.garnolia.videocallingengine.model.CallType
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.connect.data.remote.repository.VideoCallingRepository
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCallingViewModelTest {

    private val application = RuntimeEnvironment.getApplication()
    private val repository = VideoCallingRepository(
        DaggerVideoCallDataSourceModule.provideVideoCallServiceProvider(application)
    )
    private val viewModel = VideoCallingViewModel(
        mockk(relaxed = true), SavedStateHandle(), repository, mockk(relaxed = true), application
    )

    private fun settle(until: () -> Boolean) {
        awaitMain { until() }
    }

    @Test
    fun anOutgoingCallRingsConnectsAndEndsOnHangUp() {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        viewModel.initialize(application)
        assertTrue(viewModel.state.value.isCameraAllowed)
        val preview = viewModel.state.value.localPreview as ViewGroup
        // The renderer view attaches its stream view on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, preview.childCount)

        viewModel.onEvent(VideoCallingEvent.StartCall(CallType.OUTBOUND, "e30.eyJleHAiOiA0MTAyNDQ0ODAwfQ.c2ln", "watch-acs-id", "contact-1"))
        // The call connects on the main looper while the call's own coroutine is still finishing;
        // the active call id is recorded at its end.
        settle { viewModel.state.value.isConnected && viewModel.activeCallId != null }

        assertEquals("CONNECTED", viewModel.state.value.callState)
        assertEquals("watch-acs-id", viewModel.activeCallId)

        viewModel.onEvent(VideoCallingEvent.HangUp)
        settle { viewModel.state.value.callState == "DISCONNECTED" }

        assertFalse(viewModel.state.value.isConnected)
        assertFalse(viewModel.state.value.isCallFailure)
        assertEquals(0, preview.childCount)
    }

    @Test
    fun aPushedCallRingsAndConnectsOnceAccepted() {
        val push = PushNotificationInfo.fromMap(mapOf("callId" to "call-7", "displayName" to "Mia", "videoCall" to "true"))
        runBlocking { repository.startCall("thing-1", "e30.eyJleHAiOiA0MTAyNDQ0ODAwfQ.c2ln", false, push, viewModel, CallType.INBOUND) }
        assertEquals("call-7", viewModel.state.value.callId)

        viewModel.acceptCall(application)
        settle { viewModel.state.value.isConnected }

        assertEquals("CONNECTED", viewModel.state.value.callState)
    }
}
