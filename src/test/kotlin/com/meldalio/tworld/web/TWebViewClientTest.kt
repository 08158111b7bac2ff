package com.meldalio.tworld.web

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.meldalio.tworld.twcoreinterface.utils.WebContract
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TWebViewClientTest {

    @Test
    fun aLogoutLinkIsConsumedAndAsksTheScreenToLogOut() {
        val contract = Gson().toJson(WebContract(url = "https://shop.example/"))
        val viewModel = WebViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), SavedStateHandle(mapOf("contract" to contract)),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true),
        )
        val request = mockk<WebResourceRequest> { every { url } returns Uri.parse("https://logout/") }
        assertFalse(viewModel.state.value.shouldLogout)

        assertTrue(TWebViewClient(viewModel).shouldOverrideUrlLoading(null, request))
        assertTrue(viewModel.state.value.shouldLogout)
    }
}
