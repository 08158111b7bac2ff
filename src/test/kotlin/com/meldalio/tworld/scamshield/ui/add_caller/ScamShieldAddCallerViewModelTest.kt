package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.core.os.bundleOf
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ui.manage_lists.ListScreenFilters
import android.app.Application
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import com.meldalio.tworld.scamshieldinterface.models.model.CallLog
import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferenceData
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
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
class ScamShieldAddCallerViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))

    @After
    fun tearDown() = backEnd.server.close()

    @Test
    fun aSelectedCallerIsAddedToTheListTheRouteNamesAndTheScreenCloses() {
        backEnd.preference.saveNetworkCallLogList(listOf(
            CallLog("log-1", "5550100105", "Survey Line", "", "SURVEY", 60, "", 0, 4, 1001, false),
            CallLog("log-2", "5550100108", "Lee Carter", "", "PERSON", 0, "", 1, 3, 1002, true)
        ))
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = ScamShieldAddCallerViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), navigationManager, backEnd.preference, backEnd.repository
        )
        viewModel.unpackBundleArgs(bundleOf("tab_selected" to ListScreenFilters.BLOCKED.key, "SCREEN_NAME" to "scam_shield_manage_list_screen"))
        viewModel.getUserPreference(RuntimeEnvironment.getApplication(), 1)
        awaitMain { !viewModel.state.value.isLoading }

        viewModel.onEvent(ScamShieldAddCallerEvent.ToggleItemSelected("log-1"))
        viewModel.onEvent(ScamShieldAddCallerEvent.OnAdd)
        awaitMain { false }

        verify { navigationManager.dispatchCommand(NavigationBase.closeScreen) }
        val prefs = runBlocking { (backEnd.repository.getUserPrefs() as NetworkResult.Success).response.data as UserPreferenceData }
        assertEquals(1, prefs.userPreferences.single { it.callerNumber == "5550100105" }.preferenceDisposition)
    }

    @Test
    fun clearingTheSearchKeepsTheCallLogs() {
        backEnd.preference.saveNetworkCallLogList(listOf(
            CallLog("log-1", "5550100105", "Survey Line", "", "SURVEY", 60, "", 0, 4, 1001, false),
            CallLog("log-2", "5550100199", "Dana Reed", "", "PERSON", 0, "", 1, 3, 1002, true)
        ))
        val viewModel = ScamShieldAddCallerViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), backEnd.preference, backEnd.repository
        )
        viewModel.getUserPreference(RuntimeEnvironment.getApplication(), 1)
        awaitMain { !viewModel.state.value.isLoading && viewModel.callLogs.size == 2 }

        // The search field's clear button sends the view model's own list back.
        viewModel.onEvent(ScamShieldAddCallerEvent.UpdateCallLogs(viewModel.callLogs))

        assertEquals(listOf("log-1", "log-2"), viewModel.callLogs.map { it.callLogId })
    }
}
