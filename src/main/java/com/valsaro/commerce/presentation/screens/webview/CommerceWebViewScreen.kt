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
    // The web view's shop form is the one without a top bar.
    WebViewScreen(
        isShopExperience = true,
        contract = WebContract(url = url),
    )
}
