package com.meldalio.tworld.scamshield.ui.call_detail

import android.app.Application
import android.os.Bundle
import com.google.gson.Gson
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldCallDetailViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))
    private val viewModel = ScamShieldCallDetailViewModel(
        RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), backEnd.repository,
        backEnd.preference, mockk(relaxed = true), mockk(relaxed = true)
    )

    @After
    fun tearDown() {
        backEnd.server.close()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun anOpenedCallerIsLookedUpOnTheBackEnd() {
        viewModel.unpackArguments(Bundle().apply {
            putString("CALLER_DETAIL", Gson().toJson(
                CallLogModelWithProfilePic("1", "5550100103", "", "2026-12-15T10:00:00Z", "SCAM", 90, "", 0, 0, 0, false)
            ))
        })
        awaitMain { !viewModel.state.value.isLoading && viewModel.state.value.lookupNumber.isNotEmpty() }

        assertEquals("5550100103", viewModel.callDetail.value.callerNumber)
        assertFalse(viewModel.state.value.isErrorLookup)
        assertTrue(viewModel.state.value.lookupNumber.endsWith("5550100103"))
    }
}
