package com.valsaro.prospectexperience.presentation.components.webview

import android.app.Application
import android.webkit.WebView
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewViewModelTest {

    @Test
    fun thePageShowsLoadingUntilItFinishesAndThenItsTitle() {
        val vm = WebViewViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true))
        val client = NPWebViewClient(vm)
        val page = mockk<WebView>(relaxed = true) { every { title } returns "Privacy Notice" }

        client.onPageStarted(page, "http://127.0.0.1/privacy", null)
        assertEquals(true, vm.uiState.value.isLoading)
        client.onPageFinished(page, "http://127.0.0.1/privacy")
        assertEquals(false, vm.uiState.value.isLoading)
        assertEquals("Privacy Notice", vm.uiState.value.title)
    }
}
