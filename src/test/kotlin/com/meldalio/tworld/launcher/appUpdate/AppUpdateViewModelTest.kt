package com.meldalio.tworld.launcher.appUpdate

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    private fun viewModel(vararg args: Pair<String, Any?>) =
        AppUpdateViewModel(mockk(relaxed = true), navigationManager, SavedStateHandle(mapOf(*args)))

    @Test
    fun updateOpensTheCmsLinkOrElseStartsTheInAppUpdate() {
        val withLink = viewModel("active" to true, "description" to "Update now", "cta_deeplink" to "market://details")
        assertEquals("Update now", withLink.state.value.description)
        withLink.onEvent(AppUpdateEvents.UpdateButtonClicked)
        verify { navigationManager.handleUrl("market://details") }

        val withoutLink = viewModel("active" to true)
        withoutLink.onEvent(AppUpdateEvents.UpdateButtonClicked)
        assertTrue(withoutLink.state.value.checkUpdate)
        withoutLink.onEvent(AppUpdateEvents.InAppUpdateStarted)
        assertEquals(false, withoutLink.state.value.checkUpdate)
    }
}
