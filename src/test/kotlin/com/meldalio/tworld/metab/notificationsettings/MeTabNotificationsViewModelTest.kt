package com.meldalio.tworld.metab.notificationsettings

import android.app.Application
import com.meldalio.tworld.cmsinterface.data.LPChatBotNotificationSettings
import com.meldalio.tworld.cmsinterface.data.Me
import com.meldalio.tworld.cmsinterface.data.NotificationSettings
import com.meldalio.tworld.cmsinterface.data.SyncUpKidsNotificationSettings
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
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
class MeTabNotificationsViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val coreUtility = mockk<CoreUtility>()
    private lateinit var viewModel: MeTabNotificationsViewModel

    private fun viewModel(authLevel: String): MeTabNotificationsViewModel {
        val me = mockk<Me> {
            every { notifications } returns NotificationSettings(
                syncUpKids = SyncUpKidsNotificationSettings(enabled = true),
                lpChatbot = LPChatBotNotificationSettings(enabled = true)
            )
        }
        val cmsRepository = mockk<ICmsRepository> {
            every { getConfig().modules.me } returns me
        }
        val authServiceProvider = mockk<AuthServiceProvider>(relaxed = true) {
            every { this@mockk.getAuthLevel() } returns authLevel
            every { getStoredUserProfile() } returns null
        }
        val languageService = mockk<LanguageService> {
            every { getTranslationWithArgs(any(), *anyVararg()) } returns "Chat"
        }
        viewModel = MeTabNotificationsViewModel(
            mockk(relaxed = true),
            languageService,
            coreUtility,
            authServiceProvider,
            navigationManager,
            cmsRepository,
            mockk(relaxed = true),
            mockk(relaxed = true)
        )
        return viewModel
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
    }

    @Test
    fun menuListsOnlyTheCategoriesTheUserCanUse() {
        val state = viewModel(AuthorizationLevels.LOA0.code).currentState

        // SyncUP needs LOA2 or LOA3 and a watch on the profile; the chat entry needs only its flag.
        assertEquals(listOf("Chat"), state.menuItems.map { it.label })
        assertTrue(state.menuItems.single().deeplink!!.endsWith("?SETTING_TYPE=LP_CHAT_BOT"))
        assertTrue(state.notificationPermissionRequested)

        viewModel.sendEvent(MeTabNotificationsEvent.OnDeeplinkClicked(state.menuItems.single().deeplink!!))
        verify { navigationManager.handleUrl(state.menuItems.single().deeplink!!) }
    }

    @Test
    fun permissionCheckAndUnreadCountUpdateTheState() {
        val viewModel = viewModel(AuthorizationLevels.LOA2.code)

        every { coreUtility.isPushNotificationPermissionGranted() } returns false
        viewModel.sendEvent(MeTabNotificationsEvent.CheckNotificationPermission)
        assertFalse(viewModel.currentState.loading)

        viewModel.sendEvent(MeTabNotificationsEvent.UpdateNotificationPermission(granted = true, requested = false))
        assertTrue(viewModel.currentState.loading)
        assertFalse(viewModel.currentState.notificationPermissionRequested)

        viewModel.onEventBusEvent(NotificationUnreadMessageCount.onUnreadMessageuccess)
        assertEquals(1, viewModel.currentState.unreadMessageBadgeCount)
    }

    @Test
    fun permissionGrantedInSettingsHidesTheGoToSettingsBanner() {
        val viewModel = viewModel(AuthorizationLevels.LOA2.code)

        every { coreUtility.isPushNotificationPermissionGranted() } returns true
        viewModel.sendEvent(MeTabNotificationsEvent.CheckNotificationPermission)

        assertTrue(viewModel.currentState.notificationPermissionGranted)
    }
}
