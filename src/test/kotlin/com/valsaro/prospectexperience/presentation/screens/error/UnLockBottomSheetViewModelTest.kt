package com.valsaro.prospectexperience.presentation.screens.error

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.prospectContent
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnLockBottomSheetViewModelTest {

    @Test
    fun theUnlockSheetShowsTheCarrierUnlockHelpAndReportsTheSheetOnce() {
        val content = prospectContent()
        val analytics = mockk<NPAnalyticsManager>(relaxed = true)
        val vm = UnLockBottomSheetViewModel(mockk(relaxed = true), content, analytics)
        awaitMain { vm.state.value.unBSContent != null }
        assertEquals(content.repository.getUnLockBottomSheetContent(), vm.state.value.unBSContent)
        verify(exactly = 1) {
            analytics.trackEvent(eventName = "Get Details To Unlock Phone", action = "Popup", label = any(),
                pageView = "1", screenName = "Error", modalName = any())
        }
    }
}
