package com.meldalio.tworld.hsi.more.navigation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.R
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.hsi.HSIScreens
import com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions.AddOrRemoveGatewayConnectViewModel
import com.meldalio.tworld.hsi.more.add_or_remove_gateway.navigation.ComposableSingletonsAddOrRemoveGatewayNavigation
import com.meldalio.tworld.hsi.more.change_reset_password.change_password_after_reset.HSIChangePasswordAfterResetViewModel
import com.meldalio.tworld.hsi.more.change_reset_password.data.HSIChangeOrResetPasswordDataHolder
import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordViewModel
import com.meldalio.tworld.hsi.more.change_reset_password.enter_default_password.HSIEnterDefaultAdminPasswordViewModel
import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password.HSIForgotPasswordViewModel
import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin.HSIEnterPinViewModel
import com.meldalio.tworld.hsi.more.change_reset_password.navigation.changePasswordAfterResetScreenContent
import com.meldalio.tworld.hsi.more.change_reset_password.navigation.enterCurrentPasswordScreenContent
import com.meldalio.tworld.hsi.more.change_reset_password.navigation.enterDefaultPasswordScreenContent
import com.meldalio.tworld.hsi.more.change_reset_password.navigation.enterPinScreenContent
import com.meldalio.tworld.hsi.more.change_reset_password.navigation.forgotPasswordScreenContent
import com.meldalio.tworld.hsi.more.change_reset_password.validations.ChangeOrResetAdminPasswordValidator
import com.meldalio.tworld.hsi.more.gateway_info.HSIGatewayInfoViewModel
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcoreinterface.data.Resource
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class HSIMoreNavEntriesTest {

    @get:Rule
    val rule = ScreenActivityRule()
    private val screens = HSIScreens(rule)
    private val analytics = screens.analytics
    private val navigation = screens.navigation
    private val router = screens.router
    private val passwords = HSIChangeOrResetPasswordDataHolder()
    private val illustrations = RouterIllustrationsUtility()
    private val gateway = UserRouter(
        imei = "", msisdn = "", isRGMEnabled = false, chServiceId = "", manufacturer = "Nokia", serialNumber = "SN-1",
        model = "5G21", name = "Home", productClass = "", softwareVersion = "", onboardingFlag = false,
        sourceType = RouterSourceType.IDENTIFIED, isFromHSILine = true,
    )
    private val validator = ChangeOrResetAdminPasswordValidator(
        mockk(relaxed = true) { every { getCmsConfig() } returns null }, screens.language, SavedStateHandle()
    )

    init {
        screens.holder.userRouter = gateway
    }

    @Test
    fun resettingThePasswordAfterConfirmingAsksForThePin() {
        screens.open(HSIForgotPasswordViewModel(analytics, SavedStateHandle(), screens.holder, navigation, passwords)) {
            forgotPasswordScreenContent()
        }
        screens.click(R.string.hsi_tv_button_reset_password)
        screens.click(R.string.okay)
        verify { navigation.navigateToRoute("forgot_password_enter_pin") }
    }

    @Test
    fun theGatewaysPinResetsThePasswordOfTheGatewayTheFlowStartedFor() {
        // The forgot-password screen keeps the gateway it was opened for.
        HSIForgotPasswordViewModel(analytics, SavedStateHandle(mapOf("routerUniqueId" to "SN-2")), screens.holder, navigation, passwords)
        coEvery { router.connectRouter("SN-2", any(), null, 123456, false) } returns Resource.Success(mockk<Router>())
        coEvery { router.logoutRouter("SN-2") } returns Resource.Success(Unit)
        screens.open(
            HSIEnterPinViewModel(analytics, screens.language, screens.holder, mockk(relaxed = true), navigation, illustrations, router, passwords)
        ) { enterPinScreenContent() }
        screens.type("123456")
        verify { navigation.navigateToRoute("reset_password_success") }
    }

    @Test
    fun theRightCurrentPasswordGoesOnToTheNewOne() {
        coEvery { router.connectRouter("SN-1", any(), "Current1!", any(), any()) } returns Resource.Success(mockk<Router>())
        screens.open(
            HSIEnterCurrentAdminPasswordViewModel(analytics, screens.holder, screens.language, mockk(relaxed = true), navigation, illustrations, passwords, router, validator)
        ) { enterCurrentPasswordScreenContent() }
        screens.type("Current1!")
        screens.click(R.string.setup_hsi_more_next)
        verify { navigation.navigate("enter_new_password/Current1!") }
    }

    @Test
    fun theRightDefaultPasswordGoesOnToANewOne() {
        coEvery { router.connectRouter("SN-1", any(), "Default1!", any(), any()) } returns Resource.Success(mockk<Router>())
        screens.open(
            HSIEnterDefaultAdminPasswordViewModel(analytics, mockk(relaxed = true), screens.holder, screens.language, navigation, router, validator, passwords)
        ) { enterDefaultPasswordScreenContent() }
        screens.type("Default1!")
        screens.click(R.string.hsi_cr_pwd_cta_text)
        verify { navigation.navigateToRoute("change_password_after_reset") }
    }

    @Test
    fun aNewPasswordAfterTheResetIsSetOnTheGateway() {
        coEvery { router.updateRouterSettings("SN-1", "Gateway2024!", any(), any()) } returns Resource.Success(Unit)
        screens.open(HSIChangePasswordAfterResetViewModel(analytics, screens.holder, navigation, passwords, router, validator)) {
            changePasswordAfterResetScreenContent()
        }
        screens.type("Gateway2024!")
        screens.click(R.string.hsi_fts_change_admin_password_button_primary)
        verify { navigation.navigateToRoute("password_change_success") }
    }

    @Test
    fun tryingAgainShowsTheGatewaysInfo() {
        coEvery { router.syncRouter("SN-1", true, false) } returnsMany listOf(
            Resource.Error(),
            Resource.Success(mockk<Router>(relaxed = true) { every { routerHardwareInfo.modelName } returns "Nokia 5G21" }),
        )
        screens.open(HSIGatewayInfoViewModel(analytics, screens.holder, illustrations, router)) { gatewayInfoScreenLambda(mockk(relaxed = true)) }
        screens.click(R.string.try_again)
        assertTrue(screens.texts().contains("Nokia 5G21"))
    }

    @Test
    fun joiningANewGatewaysNetworkStartsItsSetup() {
        val callback = slot<() -> Unit>()
        val connectivity = mockk<ITWConnectivityManager>(relaxed = true) { every { setConnectionCallback(capture(callback)) } returns Unit }
        coEvery { router.autoRecogniseConnectedRouter(any(), any()) } returns Resource.Success(gateway)
        screens.open(AddOrRemoveGatewayConnectViewModel(analytics, navigation, connectivity, router)) {
            ComposableSingletonsAddOrRemoveGatewayNavigation.gatewayConnectScreen(mockk(relaxed = true))
        }
        callback.captured()
        screens.idle()
        verify { navigation.navigateWithOptions(any(), "fts_landing") }
    }
}
