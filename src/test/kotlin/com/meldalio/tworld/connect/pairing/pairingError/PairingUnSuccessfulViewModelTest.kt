package com.meldalio.tworld.connect.pairing.pairingError

import android.app.Application
import com.meldalio.tworld.twcore.base.DashboardSharedDataHolder
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationCommand
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PairingUnSuccessfulViewModelTest {

    @Test
    fun aWatchPairedToYouOpensItOnTheMapAndAnImeiMismatchGoesBackToEntry() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val holder = DashboardSharedDataHolder()
        val viewModel = PairingUnSuccessfulViewModel(mockk(relaxed = true), navigationManager, mockk(relaxed = true), mockk(relaxed = true), holder)
        val context = RuntimeEnvironment.getApplication()

        viewModel.onEvent(PairingUnSuccessfulEvent.GetViews("REGISTERED_TO_YOU_ERROR", "Scan"))
        viewModel.onEvent(PairingUnSuccessfulEvent.OnPrimaryButtonClicked(context, "REGISTERED_TO_YOU_ERROR", "Scan", false))
        assertEquals("Scan", holder.sessionId)
        assertEquals("", holder.accountNumber)
        verify { navigationManager.navigateWithOptions(any(), "connect") }

        viewModel.onEvent(PairingUnSuccessfulEvent.OnPrimaryButtonClicked(context, "ICCID_IMEI_DONT_MATCH", "Imei", false))
        val command = slot<NavigationCommand>()
        verify { navigationManager.dispatchCommand(capture(command)) }
        assertEquals(NavigationBase.enterImeiCode.destination, command.captured.navOptions?.popUpToRoute)
        assertEquals(true, command.captured.navOptions?.isPopUpToInclusive())
    }
}
