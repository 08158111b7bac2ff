package com.valsaro.commerce.presentation.screens.webview

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.twcoreinterface.utils.WebContract
import com.meldalio.tworld.web.WebViewScreen

@Composable
fun CommerceWebViewScreen(
    viewModel: CommerceWebViewModel = hiltViewModel()
) {
    // A missing "web_view_url" entry does not throw. Calling toString() on null gives the text
    // "null", which is then loaded as the URL.
    val url = viewModel.savedStateHandle.get<Any>("web_view_url").toString()
    WebViewScreen(
        showTopBar = false,
        webContract = WebContract(
            null,
            url,
            isSleepShown = false,
            isThemeColorsApplied = true,
            isTextZoomEnabled = false,
            isNeverSetForceDark = false,
        ),
    )
}
