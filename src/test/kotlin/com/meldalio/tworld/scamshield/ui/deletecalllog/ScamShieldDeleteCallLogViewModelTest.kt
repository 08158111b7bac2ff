package com.meldalio.tworld.scamshield.ui.deletecalllog

import android.app.Activity
import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.scamshieldinterface.models.model.Data
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldDeleteCallLogViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))

    @After
    fun tearDown() = backEnd.server.close()

    private fun remoteLogs(): List<String> = runBlocking {
        val result = backEnd.repository.getCallRecord(1, 100, "") as NetworkResult.Success
        (result.response.data as Data).callLog!!.map { it.callLogId }
    }

    @Test
    fun onlyTheSelectedCallIsDeletedFromTheBackEnd() {
        val logs = remoteLogs()
        backEnd.preference.saveCallLogList(logs.take(2).mapIndexed { i, id ->
            CallLogModelWithProfilePic(id, "555010010$i", "Caller", "", "", 0, "", 0, 3, 1001 + i, false)
        })
        val viewModel = ScamShieldDeleteCallLogViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), backEnd.preference, backEnd.repository,
            mockk(relaxed = true), mockk(relaxed = true)
        )

        assertFalse(viewModel.isDeleteEnabled)
        viewModel.onEvent(ScamShieldDeleteCallLogEvent.ToggleItemSelected(logs[1]))
        assertTrue(viewModel.isDeleteEnabled)
        viewModel.onEvent(ScamShieldDeleteCallLogEvent.ScamShieldDeleteCallLogFinalDeleteDialogClick(1))
        awaitMain { remoteLogs().size < logs.size && !viewModel.state.value.isLoading }

        assertEquals(logs - logs[1], remoteLogs())
    }

    @Test
    fun aShorterSearchFindsTheCallsALongerOneLeftOut() {
        backEnd.preference.saveCallLogList(listOf("5550100100", "5550100111").mapIndexed { i, number ->
            CallLogModelWithProfilePic("log-$i", number, "Caller", "", "", 0, "", 0, 3, 1001 + i, false)
        })
        val viewModel = ScamShieldDeleteCallLogViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), backEnd.preference, backEnd.repository,
            mockk(relaxed = true), mockk(relaxed = true)
        )
        val activity = mockk<Activity>(relaxed = true)

        viewModel.onEvent(ScamShieldDeleteCallLogEvent.OnCallSearchTextChanged("555010011", activity))
        viewModel.onEvent(ScamShieldDeleteCallLogEvent.OnCallSearchTextChanged("55501001", activity))

        assertEquals(listOf("5550100100", "5550100111"), viewModel.callLogs.map { it.callerNumber })
    }
}
