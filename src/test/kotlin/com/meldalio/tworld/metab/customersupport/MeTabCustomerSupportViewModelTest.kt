package com.meldalio.tworld.metab.customersupport

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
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

    @get:Rule
    val screen = ScreenActivityRule()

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

    @Test
    fun theScreensHomeInternetNumberAsksForTheCmsNumber() {
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                MeTabCustomerSupportScreen(viewModel.uiState.collectAsState().value, viewModel::sendEvent)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val number = "text-${R.string.me_setting_customer_support_home_internet_value_1}"
        nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == number }
            .config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals("1-800-555-0100", viewModel.currentState.actualNumber)
    }
}
