package com.meldalio.tworld.scamshield.ui.manage_lists

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import androidx.core.os.bundleOf
import com.meldalio.tworld.scamshieldinterface.models.model.CallLog
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldManageListViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))

    @After
    fun tearDown() = backEnd.server.close()

    @Test
    fun calledNumbersAreSortedIntoTheAllowedAndBlockedListsByTheirSavedPreference() {
        backEnd.preference.saveNetworkCallLogList(listOf(
            CallLog("log-1", "5550100108", "Lee Carter", "", "PERSON", 0, "", 1, 3, 1001, true),
            CallLog("log-2", "5550100103", "Scam Likely", "", "SCAM", 95, "", 0, 0, 1002, false),
            CallLog("log-3", "5550100105", "Survey Line", "", "SURVEY", 60, "", 0, 4, 1003, false)
        ))
        val viewModel = ScamShieldManageListViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), backEnd.preference, backEnd.repository,
            mockk(relaxed = true), mockk(relaxed = true)
        )
        viewModel.getUserPreference(1, RuntimeEnvironment.getApplication())
        awaitMain { viewModel.state.value.manageListBlocked.isNotEmpty() }

        assertEquals(listOf("5550100108"), viewModel.state.value.manageListAllowed.map { it.callerNumber })
        assertEquals(listOf("5550100103"), viewModel.state.value.manageListBlocked.map { it.callerNumber })
        assertEquals(viewModel.state.value.manageListAllowed, viewModel.state.value.manageList)
    }

    @Test
    fun theRoutesTabOpensWithItsTitleAndShowsThatTabsCallers() {
        backEnd.preference.saveNetworkCallLogList(listOf(
            CallLog("log-2", "5550100103", "Scam Likely", "", "SCAM", 95, "", 0, 0, 1002, false)
        ))
        val viewModel = ScamShieldManageListViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), backEnd.preference, backEnd.repository,
            mockk(relaxed = true), mockk(relaxed = true)
        )
        viewModel.unpackBundleArgs(bundleOf("tab_selected" to ListScreenFilters.BLOCKED.key), "Blocked callers", "Blocked")
        viewModel.getCallLogsFromSharedPreference(RuntimeEnvironment.getApplication())
        awaitMain { viewModel.state.value.manageList.isNotEmpty() }

        assertEquals("Blocked", viewModel.state.value.title)
        assertEquals(listOf("5550100103"), viewModel.state.value.manageList.map { it.callerNumber })
    }
}
