package com.meldalio.tworld.connect.nbl.manage_track_line

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.connect.utils.PhoneUtil
import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectNBLManageTrackLineViewModelTest {

    @Test
    fun mixedLinesAskConsentOnlyForTheEnabledChildLines() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = ConnectNBLManageTrackLineViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            navigationManager, SavedStateHandle(mapOf("IS_MANAGE_TRACK_LINE" to true))
        )
        viewModel.onEvent(
            ConnectNBLManageTrackLineEvent.MixedLineFlowEvent(
                listOf(
                    NBLLinesNew(true, "2065550101", "Robin", true, "05"),
                    NBLLinesNew(true, "2065550102", "Alex", false, ""),
                    NBLLinesNew(false, "2065550103", "Sam", true, "07")
                )
            )
        )
        verify { navigationManager.navigateToRoute("nbl_legal_screen?TRACKED_LINES=${Uri.encode("Robin : " + PhoneUtil.formatPhoneNumber("2065550101"))}") }
    }

    @Test
    fun aLineThatWasNeverEditedKeepsItsChildStatusAndMonthOfBirth() {
        val state = ConnectNBLManageTrackLineUIState(
            isLoading = false, isManageTrackLine = true, selectedLines = false,
            availableLines = listOf(NBLLinesNew(true, "2065550101", "Robin", true, "05/2015")),
            currentEditedState = HashMap(), showBackButtonDialog = false, showOnboardingDialog = false,
            destinationLine = DestinationLine.NONE
        )

        val line = state.toEditedLines().single()
        assertEquals(true, line.isChild)
        assertEquals("05/2015", line.mob)
    }
}
