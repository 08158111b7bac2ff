package com.valsaro.shop.ui

import androidx.compose.runtime.Composable
import androidx.core.net.toUri
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.utils.WebContract
import com.meldalio.tworld.web.WebViewScreen
import com.valsaro.shop.ShopViewModel

@Composable
fun ShopScreen(viewModel: ShopViewModel) {
    val isAuth = viewModel.isAuthenticated()
    val shopUrls = viewModel.cmsRepository?.getConfig()?.modules?.commerce?.shop

    // When the CMS config or its shop entry is absent, both auth states fall back to the same
    // default URL.
    val urlString = if (isAuth) {
        shopUrls?.authUrl ?: "https://www.shop.example/purchase/shop"
    } else {
        shopUrls?.unAuthUrl ?: "https://www.shop.example/purchase/shop"
    }
    val isAuthenticated = viewModel.isAuthenticated()
    val uri = urlString.toUri()
    // The URL goes through deep-link parsing and route lookup, so the web view gets the resolved
    // route rather than the raw URL.
    val (deeplinkType, deepLinkData) = viewModel.deeplinkUtils.parseUri(uri)
    val finalRoute = viewModel.navigationManager.getRoute(
        deeplinkType = deeplinkType,
        deepLinkDataModel = deepLinkData
    )
    val title = viewModel.languageService.getFormattedString(R.string.shopScreenTitle)

    WebViewScreen(
        showTopBar = true,
        webContract = WebContract(
            url = finalRoute,
            title = title,
            auth = isAuthenticated,
            dns = true,
        )
    )
}
