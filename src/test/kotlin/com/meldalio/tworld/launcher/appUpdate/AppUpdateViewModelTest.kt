package com.meldalio.tworld.launcher.appUpdate

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    @Test
    fun updateOpensTheStoreLinkOrElseStartsAnInAppUpdate() {
        val withLink = AppUpdateViewModel(
            mockk(relaxed = true),
            navigationManager,
            SavedStateHandle(mapOf("active" to true, "cta_deeplink" to "market://details", "cta_title" to "Update")),
        )
        withLink.onEvent(AppUpdateEvents.UpdateButtonClicked)
        verify { navigationManager.handleUrl("market://details") }
        assertFalse(withLink.state.value.checkUpdate)

        val withoutLink = AppUpdateViewModel(mockk(relaxed = true), navigationManager, SavedStateHandle(mapOf("active" to true)))
        withoutLink.onEvent(AppUpdateEvents.UpdateButtonClicked)
        assertTrue(withoutLink.state.value.checkUpdate)
        withoutLink.onEvent(AppUpdateEvents.InAppUpdateStarted)
        assertFalse(withoutLink.state.value.checkUpdate)
    }
}
