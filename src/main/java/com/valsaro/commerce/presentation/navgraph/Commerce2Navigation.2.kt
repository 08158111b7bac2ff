package com.valsaro.commerce.presentation.navgraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.valsaro.commerce.presentation.screens.agreement.AgreementScreen
import com.valsaro.commerce.presentation.screens.cart.CartScreen
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressScreen
import com.valsaro.commerce.presentation.screens.plp.ProductListScreen
import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderScreen
import com.valsaro.commerce.presentation.screens.samplescreen.SampleScreen
import com.valsaro.commerce.presentation.screens.tradein.verifytradein.HowTradeInWorksRoute
import com.valsaro.commerce.presentation.screens.verifyshippingaddress.VerifyShippingAddressScreen
import com.valsaro.commerce.presentation.screens.webview.CommerceWebViewScreen

/**
 * Commerce 2.0 navigation graph for Compose Navigation.
 */
fun NavGraphBuilder.commerce2Graph(navController: NavHostController) {
    // Each destination is built with no parameters. Two routes, SAMPLE and SCREEN_SCOPED_SCREEN,
    // both render SampleScreen. Only AGREEMENT, TRADE_IN and COMMERCE_WEBVIEW declare argument
    // lists, so a key read from the back stack entry, such as "isCartExist", has to match a name
    // in its route's list. For trade-in, isCartExist is null only when the entry has no argument
    // bundle; an absent key gives false, since Bundle.getBoolean defaults to false.
    composable(
        route = Commerce2Route.SAMPLE,
        content = { SampleScreen() }
    )

    // Screen-scoped route — maps to the same SampleScreen destination.
    composable(
        route = Commerce2ScreenRoute.SCREEN_SCOPED_SCREEN,
        content = { SampleScreen() }
    )

    // Agreement screen.
    composable(
        route = Commerce2Route.AGREEMENT,
        arguments = agreementScreenArguments,
        content = { AgreementScreen() }
    )

    // Product list / PLP screen.
    composable(
        route = Commerce2Route.PRODUCT_LIST,
        content = { ProductListScreen() }
    )

    // Cart screen.
    composable(
        route = Commerce2Route.CART,
        content = { CartScreen() }
    )

    // Edit shipping address screen.
    composable(
        route = Commerce2Route.EDIT_SHIPPING_ADDRESS,
        content = { EditShippingAddressScreen() }
    )

    // Verify shipping address screen.
    composable(
        route = Commerce2Route.VERIFY_SHIPPING_ADDRESS,
        content = { VerifyShippingAddressScreen() }
    )

    // Review order / place order screen.
    composable(
        route = Commerce2Route.REVIEW_ORDER,
        content = { ReviewOrderScreen() }
    )

    // Trade-in screen; passes the optional "isCartExist" argument through.
    composable(
        route = Commerce2Route.TRADE_IN,
        arguments = howTradeInWorksArguments,
        content = {
            HowTradeInWorksRoute(isCartExist = it.arguments?.getBoolean("isCartExist"))
        }
    )

    // Commerce WebView screen.
    composable(
        route = Commerce2Route.COMMERCE_WEBVIEW,
        arguments = commerceWebViewArguments,
        content = { CommerceWebViewScreen() }
    )
}
