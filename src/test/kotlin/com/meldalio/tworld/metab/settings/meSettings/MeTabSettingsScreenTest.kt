package com.meldalio.tworld.metab.settings.meSettings

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.twcore.locale.LanguageService
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class MeTabSettingsScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun chatButtonInTheTitleBarStartsTheChat() {
        val events = mutableListOf<MeTabSettingEvent>()
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk(relaxed = true)) {
                TWThemeWrapper {
                    MeTabSettingsScreen(MeTabSettingState(enableChatBot = true), { events.add(it) }, mockk(relaxed = true))
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.any { it is MeTabSettingEvent.StartLPChat })
    }

    @Test
    fun theLogoutRowAsksToLogOut() {
        val events = mutableListOf<MeTabSettingEvent>()
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val logout = AdditionalMenuResponseItem(label = "Log out", targetPage = TargetPage.SETTINGS_MORE, settingsType = SETTINGS_CUSTOM_TYPE_LOGOUT)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                TWThemeWrapper {
                    MeTabSettingsScreen(MeTabSettingState(menuItems = listOf(logout)), { events.add(it) }, mockk(relaxed = true))
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val label = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Log out" }
        generateSequence(label) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()

        assertTrue(events.any { it is MeTabSettingEvent.OnLogOut && it.activity == activity })
    }
}
