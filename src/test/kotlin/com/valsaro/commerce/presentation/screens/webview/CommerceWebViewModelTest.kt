package com.valsaro.commerce.presentation.screens.webview

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommerceWebViewModelTest {

    @Test
    fun keepsThePageTheRouteOpened() {
        val viewModel = CommerceWebViewModel(SavedStateHandle(mapOf("web_view_url" to "https://shop.example/terms")))

        assertEquals("https://shop.example/terms", viewModel.savedStateHandle.get<Any>("web_view_url").toString())
    }
}
