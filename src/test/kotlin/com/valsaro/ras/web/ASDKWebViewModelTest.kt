package com.valsaro.ras.web

import android.app.Application
import android.net.Uri
import com.valsaro.commonssdk.models.RunTimeVariables
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ASDKWebViewModelTest {

    @Test
    fun theFlowTypeAndPageQueryFollowTheParams() {
        RunTimeVariables.getInstance().setAuthCode(false)
        RunTimeVariables.getInstance().userId = "ann"
        assertEquals("link_line", ASDKWebViewModel.resolveFlowType(mapOf("linelinkoption" to "show")))
        assertEquals("access_token", ASDKWebViewModel.resolveFlowType(mapOf("linelinkoption" to "skip")))

        val builder = Uri.parse("https://id.example/page").buildUpon()
        ASDKWebViewModel.appendQueryParams(builder, hashMapOf("client_id" to "app", "scope" to ""), true)
        assertEquals("https://id.example/page?client_id=app&login_hint=ann", builder.build().toString())
    }
}
