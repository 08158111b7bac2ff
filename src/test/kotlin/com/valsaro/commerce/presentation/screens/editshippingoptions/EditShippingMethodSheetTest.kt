package com.valsaro.commerce.presentation.screens.editshippingoptions

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.Cost
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.usecase.cart.GetUpdatedShippingOptionsUseCase
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.BottomSheetContent
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class EditShippingMethodSheetTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val languageService = mockk<LanguageService> {
        every { getTranslationWithArgs(any(), *anyVararg()) } answers { "s${firstArg<Int>()}" }
    }
    private val update = mockk<GetUpdatedShippingOptionsUseCase> {
        every { this@mockk(any(), any(), any(), any(), any(), any()) } returns flowOf(DataResult.Success(null))
    }
    private val dismissed = mutableListOf<Boolean>()

    private fun option(name: String, id: String, selected: Boolean) =
        ShippingOption(id, name, name, Cost(0.0, "\$0.00"), null, selected, null, "ship-$id", "opt-$id", null, emptyList())

    private fun showSheet(
        options: List<ShippingOption> = listOf(option("Standard", "1", true), option("Express", "2", false)),
        inUse: String = "Standard",
    ): (predicate: (String) -> Boolean) -> Unit {
        val viewModel = EditShippingMethodBottomSheetViewModel(mockk(relaxed = true), mockk(relaxed = true), update, mockk(relaxed = true), SnackBarDelegate())
        viewModel.updateState { it.copy(shippingOptionsList = options) }
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides languageService) {
                BottomSheetContent("ext-1", inUse, viewModel, { dismissed += it }, null)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return { predicate ->
            val all = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            val node = all.first { n ->
                (n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }).any(predicate)
            }
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private val updateLabel = "s${R.string.key_multifulfillment_shipping_details_bottomsheet_update}"

    @Test
    fun choosingAnotherMethodAndUpdatingSavesItsIdsAndClosesTheSheetAsUpdated() {
        val click = showSheet()

        click { "Express" in it }
        click { it == updateLabel }

        verify { update("ext-1", "opt-2", "ship-2", "", "", false) }
        assertEquals(listOf(true), dismissed)
    }

    @Test
    fun updatingWithTheMethodAlreadyInUseClosesTheSheetWithoutSavingAnything() {
        val click = showSheet()

        click { "Standard" in it }
        click { it == updateLabel }

        verify(exactly = 0) { update(any(), any(), any(), any(), any(), any()) }
        assertEquals(listOf(false), dismissed)
    }

    @Test
    fun choosingAnotherMethodOfTheSameCarrierSavesThatMethod() {
        val click = showSheet(
            listOf(option("Standard", "1", false).copy(carrier = "GROUND"), option("Express", "2", true).copy(carrier = "GROUND")),
            "Express",
        )

        click { "Standard" in it }
        click { it == updateLabel }

        verify { update("ext-1", "opt-1", "ship-1", "", "", false) }
        assertEquals(listOf(true), dismissed)
    }
}
