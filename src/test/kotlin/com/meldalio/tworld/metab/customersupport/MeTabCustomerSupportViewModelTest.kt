package com.meldalio.tworld.metab.customersupport

import android.app.Application
import com.meldalio.tworld.cmsinterface.data.Support
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import io.mockk.every
import io.mockk.mockk
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeTabCustomerSupportViewModelTest {

    private val cmsRepository = mockk<ICmsRepository> {
        every { getConfig().modules.hsi?.more?.support } returns Support(
            enabled = true,
            contactCustomerCareHomeNumber = "1-800-555-0100",
            contactCustomerCareMetroNumber = "1-800-555-0199"
        )
    }
    private val viewModel = MeTabCustomerSupportViewModel(
        cmsRepository,
        mockk(relaxed = true),
        mockk(relaxed = true),
        mockk(relaxed = true),
        mockk(relaxed = true)
    )

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
    }

    @Test
    fun supportNumberFromTheCmsOpensTheCallSheetUntilClosed() {
        viewModel.sendEvent(MeTabCustomerSupportEvent.OnSupportNumberClickedHome())
        assertEquals("1-800-555-0100", viewModel.currentState.actualNumber)
        assertTrue(viewModel.currentState.openBottomSheetDialog)

        viewModel.sendEvent(MeTabCustomerSupportEvent.OnClosedBottomSheet())
        assertFalse(viewModel.currentState.openBottomSheetDialog)

        viewModel.sendEvent(MeTabCustomerSupportEvent.OnSupportNumberClickedMetro())
        assertEquals("1-800-555-0199", viewModel.currentState.actualNumber)
    }

    @Test
    fun unreadChatMessageShowsTheBadge() {
        EventBus.getDefault().post(NotificationUnreadMessageCount.onUnreadMessageuccess)

        assertEquals(1, viewModel.currentState.unreadMessageBadgeCount)
    }
}
