/*
 * Registers the commerce flow's destinations on a NavGraphBuilder through addTlifeComposable,
 * mapping each route pattern and its optional query arguments to a screen composable. Destinations
 * that lead elsewhere receive lambdas that capture the passed NavController, so screens move on by
 * building route strings that must match the patterns registered here. The trade-in screens form a
 * chain: product detail, then verify trade-in, then the questionnaire or promotion, then how
 * trade-in works. The unknown-device screens feed back into verify_tradein. The two extension
 * functions at the end build the add-unknown-device and edit-trade-in routes used by several
 * callbacks.
 */
package com.valsaro.commerce.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.commerce.presentation.screens.agreement.AgreementScreen
import com.valsaro.commerce.presentation.screens.cart.CartScreen
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressScreen
import com.valsaro.commerce.presentation.screens.orderconfirmation.OrderConfirmationScreen
import com.valsaro.commerce.presentation.screens.pdp.productDetailScreen
import com.valsaro.commerce.presentation.screens.plp.ProductListScreen
import com.valsaro.commerce.presentation.screens.promo.PromoDetailsScreen
import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderScreen
import com.valsaro.commerce.presentation.screens.samplescreen.SampleScreen
import com.valsaro.commerce.presentation.screens.tradein.edittradein.EditTradeInDeviceRoute
import com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion.TradeInDevicePromotionScreen
import com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire.TradeInQuestionnaireRoute
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.AddUnknownDeviceImeiRoute
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.TradeInUnknownDeviceDetailsRoute
import com.valsaro.commerce.presentation.screens.tradein.verifytradein.HowTradeInWorksRoute
import com.valsaro.commerce.presentation.screens.tradein.verifytradein.VerifyTradeInDeviceConditionRoute
import com.valsaro.commerce.presentation.screens.verifyshippingaddress.VerifyShippingAddressScreen
import com.valsaro.commerce.presentation.screens.webview.CommerceWebViewScreen

/**
 * Every navigation callback below captures navController, so the screens act on whichever
 * controller is passed in here.
 */
fun NavGraphBuilder.addCommerce2NavGraph(navController: NavController) {
    addTlifeComposable(
        route = "sample",
        content = sampleScreenDestination
    )
    // The pattern starts with "?&", and all three arguments are non-null with "" defaults, so a
    // bare "upgrade" gives empty strings and falls through to the product list. For example,
    // "upgrade?&promoId=P1" shows PromoDetailsScreen, and "upgrade?&devicefamily=X" shows the
    // product detail screen.
    addTlifeComposable(
        route = "upgrade?&devicefamily={devicefamily}&promoId={promoId}&lineId={lineId}",
        arguments = listOf(
            navArgument("devicefamily") { type = NavType.StringType; defaultValue = ""; nullable = false },
            navArgument("promoId") { type = NavType.StringType; defaultValue = ""; nullable = false },
            navArgument("lineId") { type = NavType.StringType; defaultValue = ""; nullable = false }
        ),
        content =  {
            val devicefamily = it.arguments?.getString("devicefamily")
            val promoID= it.arguments?.getString("promoId")

            // A promo id takes precedence over a device family; with neither, the product list is shown.
            if(!promoID.isNullOrEmpty())
            {
                PromoDetailsScreen()
            }
            else if (!devicefamily.isNullOrEmpty()) {
                // Uses the same callback wiring as the pdp destination: verify pushes
                // verify_tradein, unknown device pushes the bare add_tradein_unknown_device route,
                // and edit passes the screen name and item into navigateToEditTradeInDevice.
                productDetailScreen(onVerifyTradeIn = {
                    navController.navigate("verify_tradein")
                }, onAddUnknownDevice = {
                    navController.navigateToAddUnknownDevice()
                }, onEditTradeIn = { screenName, itemToUpgrade ->
                    navController.navigateToEditTradeInDevice(screenName, itemToUpgrade)
                })
            } else {
                ProductListScreen()
            }

        }
    )
    addTlifeComposable(
        route = "sample",
        content = sampleScreenDestinationAlt
    )
    addTlifeComposable(
        route = "agreement",
        content = agreementScreenDestination
    )

    addTlifeComposable(
        route = "plp",
        content = productListScreenDestination
    )
    // Both arguments default to "", so "pdp" alone matches. This exact pattern string is also
    // passed to popBackStack by the IMEI screen's skip callback, so any change here must be made
    // there too.
    addTlifeComposable(
        route = "pdp?&devicefamily={devicefamily}&promoId={promoId}",
        arguments = listOf(
            navArgument("devicefamily") { type = NavType.StringType; defaultValue = ""; nullable = false },
            navArgument("promoId") { type = NavType.StringType; defaultValue = ""; nullable = false }
        ),
        content = {
            productDetailScreen(onVerifyTradeIn = {
                navController.navigate("verify_tradein")
            }, onAddUnknownDevice = {
                navController.navigateToAddUnknownDevice()
            }, onEditTradeIn = { screenName, itemToUpgrade ->
                navController.navigateToEditTradeInDevice(screenName, itemToUpgrade)
            })
        }
    )

    addTlifeComposable(
        route = "cart",
        content = cartScreenDestination
    )

    // Both arguments are non-null and default to the string "0", so a bare "edit_shipping_address"
    // navigation yields "0" for each.
    addTlifeComposable(
        route = "edit_shipping_address?EXT_CART_ID={EXT_CART_ID}LINE_ID={LINE_ID}",
        arguments = listOf(
            navArgument("EXT_CART_ID") { type = NavType.StringType; defaultValue = "0"; nullable = false },
            navArgument("LINE_ID") { type = NavType.StringType; defaultValue = "0"; nullable = false }),
        content = editShippingAddressDestination
    )

    // Declares the same argument pair, with the same "0" defaults, as the edit-address
    // destination.
    addTlifeComposable(
        route = "verify_shipping_address?EXT_CART_ID={EXT_CART_ID}LINE_ID={LINE_ID}",
        arguments = listOf(
            navArgument("EXT_CART_ID") { type = NavType.StringType; defaultValue = "0"; nullable = false },
            navArgument("LINE_ID") { type = NavType.StringType; defaultValue = "0"; nullable = false }),
        content = verifyShippingAddressDestination
    )

    addTlifeComposable(
        route = "review_order",
        content = reviewOrderDestination
    )

    // The first callback value is discarded. isCartExist is written into the query and parsed by
    // the BoolType argument of how_trade_in_works, while DEVICE_NAME falls back to its "" default.
    addTlifeComposable(
        route = "order_confirmation",
        content = {
            OrderConfirmationScreen(onNavigateToHowTradeInWork = { _, isCartExist ->
                navController.navigate("how_trade_in_works?isCartExist=$isCartExist")
            })
        },
    )

    // There are three exits: the promotion screen, the questionnaire with modalAndStorage in its
    // query, and how-it-works with DEVICE_NAME. In that last case isCartExist takes its default of
    // false.
    addTlifeComposable(
        route = "verify_tradein",
        content = {
            VerifyTradeInDeviceConditionRoute( onNavigateToPromotionalValue = {
                navController.navigate("verify_tradein_promotion")
            },
                navigateToTradeInQuestionnaire = { modalAndStorage ->
                    navController.navigate("verify_trade_in_questionnaire?modalAndStorage=$modalAndStorage")
                },
                onNavigateToHowTradeInWork = { deviceName ->
                    navController.navigate("how_trade_in_works?DEVICE_NAME=${deviceName}")
                })
        },
    )
    // Both arguments are optional. DEVICE_NAME is nullable with a "" default, and isCartExist
    // defaults to false, so the promotion screen's bare "how_trade_in_works" yields "" and false.
    addTlifeComposable(
        route = "how_trade_in_works?DEVICE_NAME={DEVICE_NAME}&isCartExist={isCartExist}",
        arguments = listOf(
            navArgument("DEVICE_NAME") { type = NavType.StringType;nullable = true;defaultValue = "" },
            navArgument("isCartExist") { type = NavType.BoolType; defaultValue = false }
        ),
        content = howTradeInWorksDestination
    )

    // Choosing a different device calls navigateToEditTradeInDevice with no arguments, so both
    // query values are empty strings.
    addTlifeComposable(
        route = "verify_tradein_promotion",
        content = {
            TradeInDevicePromotionScreen(onTradeInDifferentDevice = {
                navController.navigateToEditTradeInDevice()
            }, onNavigateToHowTradeInWork = {
                navController.navigate("how_trade_in_works")
            })
        },
    )

    // is_after_imei_page defaults to "". navigateToAddUnknownDevice sends the bare route, so
    // callers in this graph reach this screen with that default.
    addTlifeComposable(
        route = "add_tradein_unknown_device?is_after_imei_page={is_after_imei_page}",
        arguments = listOf(
            navArgument("is_after_imei_page") { type = NavType.StringType; defaultValue = ""; nullable = false }
        ),
        content = {
            TradeInUnknownDeviceDetailsRoute(onSwitchToImeiClick = {
                navController.navigate("tradein_unknown_device")
            }, onContinueClick = {
                navController.navigate("verify_tradein") {
                    // launchSingleTop only prevents a duplicate when verify_tradein is already on
                    // top of the back stack. Otherwise a new entry is pushed above this screen.
                    launchSingleTop = true
                }
            })
        },
    )

    // tradeInDevice is filled in by the edit-trade-in screen. On skip, popBackStack returns false
    // when the pattern is not on the stack, so the upgrade route is tried only if no pdp entry was
    // found. Because inclusive is false, the matched product screen stays visible.
    addTlifeComposable(
        route = "tradein_unknown_device?tradeInDevice={tradeInDevice}",
        arguments = listOf(navArgument("tradeInDevice") { type = NavType.StringType; defaultValue = ""; nullable = true }),
        content = {
            AddUnknownDeviceImeiRoute(onSwitchToDetails = {
                navController.navigateToAddUnknownDevice()
            }, onContinueClick = {
                navController.navigate("verify_tradein") {
                    // Behaves the same way as the continue handler on the details screen,
                    // returning to verify_tradein.
                    launchSingleTop = true
                }
            }, onSkipTradeInClick = {
                navController.popBackStack("pdp?&devicefamily={devicefamily}&promoId={promoId}", false) ||
                    navController.popBackStack("upgrade?&devicefamily={devicefamily}&promoId={promoId}&lineId={lineId}", false)
            })
        },
    )

    // The route is passed positionally rather than named. web_view_url is non-null and defaults to
    // "".
    addTlifeComposable(
        "web_view?web_view_url={web_view_url}",
        arguments = listOf(
            navArgument("web_view_url") {
                type = NavType.StringType
                defaultValue = ""
                nullable = false
            }
        ),
        content = commerceWebViewDestination
    )

    // The two query parameters are separated by a second "?", a shape that
    // navigateToEditTradeInDevice reproduces. The content reads ITEM_TO_UPGRADE, or "" when
    // absent, and forwards that value as tradeInDevice when opening the IMEI screen.
    addTlifeComposable(
        route = "edit_trade_in_device?DEVICE_NAME={DEVICE_NAME}?ITEM_TO_UPGRADE={ITEM_TO_UPGRADE}",
        arguments = listOf(
            navArgument("DEVICE_NAME") { type = NavType.StringType;nullable = true;defaultValue = "" },
            navArgument("ITEM_TO_UPGRADE") { type = NavType.StringType;nullable = true;defaultValue = "" }
        ),
        content = {
            val deviceName = it.arguments?.getString("ITEM_TO_UPGRADE") ?: ""
            EditTradeInDeviceRoute(onClose = { navController.navigateUp() },
                onNavigateToAddTradeInDevice = {
                    val unknownDevice = "tradein_unknown_device?tradeInDevice=${deviceName}"
                    navController.navigate(unknownDevice)
                }, onNavigateToTradeInDeviceDetails = {
                    navController.navigateToAddUnknownDevice()
                },
                onNavigateToVerifyTradeInDevice = {
                    navController.navigate("verify_tradein")
                })
        }
    )

    // modalAndStorage is non-null and defaults to "". Back pops this screen, and continue pushes
    // the promotion screen.
    addTlifeComposable(
        route = "verify_trade_in_questionnaire?modalAndStorage={modalAndStorage}",
        arguments = listOf(
            navArgument("modalAndStorage") {
                type = NavType.StringType
                defaultValue = ""
                nullable = false
            }
        ),
        content = {
            TradeInQuestionnaireRoute(onBackClick = { navController.navigateUp() },
                onContinue = {
                    navController.navigate("verify_tradein_promotion")
                })
        }
    )
}

/**
 * These file-level lambdas match addTlifeComposable's content type and ignore the back stack
 * entry. Top-level vals are initialized once, so every registration shares the same instance.
 */
private val sampleScreenDestination: @Composable (NavBackStackEntry) -> Unit =
    { SampleScreen() }

// Screen-scoped route; maps to the same SampleScreen destination.
private val sampleScreenDestinationAlt: @Composable (NavBackStackEntry) -> Unit =
    { SampleScreen() }

private val agreementScreenDestination: @Composable (NavBackStackEntry) -> Unit =
    { AgreementScreen() }

private val productListScreenDestination: @Composable (NavBackStackEntry) -> Unit =
    { ProductListScreen() }

private val cartScreenDestination: @Composable (NavBackStackEntry) -> Unit =
    { CartScreen() }

private val editShippingAddressDestination: @Composable (NavBackStackEntry) -> Unit =
    { EditShippingAddressScreen() }

private val verifyShippingAddressDestination: @Composable (NavBackStackEntry) -> Unit =
    { VerifyShippingAddressScreen() }

private val reviewOrderDestination: @Composable (NavBackStackEntry) -> Unit =
    { ReviewOrderScreen() }

// For trade-in, isCartExist is null only when the entry has no argument bundle; an absent key
// gives false, since Bundle.getBoolean defaults to false.
private val howTradeInWorksDestination: @Composable (NavBackStackEntry) -> Unit =
    { HowTradeInWorksRoute(isCartExist = it.arguments?.getBoolean("isCartExist")) }

private val commerceWebViewDestination: @Composable (NavBackStackEntry) -> Unit =
    { CommerceWebViewScreen() }

/**
 * With a null navOptions, the controller uses default options. The route carries no query, so
 * is_after_imei_page receives its "" default.
 */
fun NavController.navigateToAddUnknownDevice(navOptions: NavOptions? = null) {
    val unknownDevice = "add_tradein_unknown_device"
    navigate(unknownDevice, navOptions)
}

/**
 * Both parameters default to "". With no arguments the result is
 * "edit_trade_in_device?DEVICE_NAME=?ITEM_TO_UPGRADE=", and ("A", "B") gives
 * "edit_trade_in_device?DEVICE_NAME=A?ITEM_TO_UPGRADE=B".
 */
fun NavController.navigateToEditTradeInDevice(
    deviceName: String = "", itemToUpgrade: String = ""
) {
    // This string must keep the same separators as the pattern registered for
    // edit_trade_in_device, or it will not match that destination.
    val finalValue =
        "edit_trade_in_device?DEVICE_NAME=${deviceName}?ITEM_TO_UPGRADE=${itemToUpgrade}"
    navigate(finalValue)
}
