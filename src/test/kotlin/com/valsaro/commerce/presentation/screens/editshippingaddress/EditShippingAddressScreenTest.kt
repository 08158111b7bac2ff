package com.valsaro.commerce.presentation.screens.editshippingaddress

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.usecase.cart.GetCachedCartIdUseCase
import com.valsaro.commerce.domain.usecase.cart.GetSavedProfileAddressUseCase
import com.valsaro.core.model.util.CoreUtility
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valsaro.commerce.presentation.R as CommerceR

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class EditShippingAddressScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun savingAnEmptyFormShowsTheNameErrorsAndVerifiesNothing() {
        val languageService = mockk<LanguageService> {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "s${firstArg<Int>()}" }
        }
        val coreUtility = mockk<CoreUtility> {
            every { getJsonDataFromAsset("state_list.json") } returns """[{"code":"WA","name":"Washington"}]"""
        }
        val cartIds = mockk<GetCachedCartIdUseCase> { every { observeCachedCartId() } returns flowOf(DataResult.Success("cart-9")) }
        val saved = mockk<GetSavedProfileAddressUseCase> { every { this@mockk.invoke() } returns emptyFlow() }
        val viewModel = EditShippingAddressViewModel(
            mockk(relaxed = true), SavedStateHandle(mapOf("EXT_CART_ID" to "ext-1", "LINE_ID" to "line-1")),
            mockk(relaxed = true), coreUtility, SnackBarDelegate(), languageService, mockk(relaxed = true),
            mockk(relaxed = true), saved, mockk(relaxed = true), cartIds,
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides languageService) {
                // The entry's ErrorHandler needs the app's Hilt graph; its screen is composed directly.
                EditShippingAddressScreen2(viewModel, viewModel.state.collectAsState())
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        fun texts() = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        val save = texts().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "s${CommerceR.string.CTA_SAVE_CHANGES}" } == true }
        generateSequence(save) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val nameError = "s${R.string.blank_firstname_error}"
        assertEquals(nameError, viewModel.state.value.firstNameError)
        assertTrue(texts().any { nameError in it.config.toString() })
        assertEquals(false, viewModel.state.value.isAddressVerified)
    }
}
