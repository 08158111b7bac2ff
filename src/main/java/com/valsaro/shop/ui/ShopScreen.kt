/*
 * Opens the shop in the shared web view screen. It picks the signed-in or signed-out shop address
 * from the config, or a fixed fallback address. The deep link helper then splits that address into
 * a page and a fragment. The page opens with a localized title.
 */
package com.valsaro.shop.ui

import androidx.compose.runtime.Composable
import androidx.core.net.toUri
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.utils.WebContract
import com.meldalio.tworld.web.WebViewScreen
import com.valsaro.shop.R
import com.valsaro.shop.ShopViewModel

@Composable
fun ShopScreen(viewModel: ShopViewModel) {
    val isAuth = viewModel.isAuthenticated
    // If any link in this chain is null, including the repository itself, shopUrls is null and the
    // fallback address below is used.
    val shopUrls = viewModel.cmsRepository?.getConfig()?.modules?.commerce?.shop

    val urlString = if (isAuth) {
        shopUrls?.authUrl ?: "https://www.shop.example/purchase/shop"
    } else {
        shopUrls?.unAuthUrl ?: "https://www.shop.example/purchase/shop"
    }
    val isAuthenticated = viewModel.isAuthenticated
    val uri = urlString.toUri()
    // A deep link that carries its page in a url parameter opens that page.
    val (pageUrl, fragment) = viewModel.deeplinkUtils.parseWebUrl(uri)
    // The fragment is put back only when it is non-empty: page "a/shop" with fragment "cart"
    // becomes "a/shop#cart", while an empty fragment leaves "a/shop" unchanged.
    val finalRoute = if (fragment.isEmpty()) pageUrl else "$pageUrl#$fragment"
    val title = viewModel.languageService.getFormattedString(R.string.shopScreenTitle)

    WebViewScreen(
        contract = WebContract(
            url = finalRoute,
            title = title,
            auth = isAuthenticated,
            dns = true,
        )
    )
}
