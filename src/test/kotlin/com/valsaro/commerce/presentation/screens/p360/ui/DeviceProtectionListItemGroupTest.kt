package com.valsaro.commerce.presentation.screens.p360.ui

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.ProtectionPlan
import com.valsaro.commerce.domain.model.cart.ProtectionPlanContent
import com.valsaro.commerce.domain.model.productdetail.CustomerLineData
import com.valsaro.commerce.domain.usecase.p360.GetProtectionContentUseCase
import com.valsaro.commerce.domain.usecase.p360.GetProtectionPlanUseCase
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel
import com.valsaro.commerce.presentation.screens.pdp.ProductDetailState
import com.valsaro.commerce.presentation.screens.pdp.ProtectionPlanUi
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class DeviceProtectionListItemGroupTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val language = mockk<LanguageService>(relaxed = true) {
        every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
    }
    // The cards' shimmer runs an infinite transition; this policy holds it, so the looper can idle.
    private val context = AndroidUiDispatcher.Main + object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }
    private val recomposer = Recomposer(context)
    private val chosen = mutableListOf<Any>()
    private lateinit var activity: androidx.activity.ComponentActivity

    @After
    fun tearDown() = recomposer.cancel()

    private fun show(names: List<Pair<String, String>>, selected: Int, insuranceId: String = ""): List<SemanticsNode> {
        val plans = names.map { (id, name) ->
            ProtectionPlan("", id, name, null, null, null, emptyList(), "", "", cartConflict = false, currentSelection = false, existingSelection = false)
        }
        val getPlans = mockk<GetProtectionPlanUseCase> { every { getProtectionPlans(any(), any(), any(), any()) } returns flowOf(DataResult.Success(plans)) }
        val content = mockk<GetProtectionContentUseCase> {
            every { getProtectionContent() } returns flowOf(DataResult.Success(names.map { (id, name) -> ProtectionPlanContent(id = id, title = name) }))
        }
        val cms = mockk<ICmsRepository>(relaxed = true) { every { getConfig()!!.modules!!.upgrade!!.protection!!.insuranceId } returns insuranceId }
        val viewModel = ProtectionPlanViewModel(mockk(relaxed = true), getPlans, content, cms, mockk(relaxed = true))
        val state = mockk<ProductDetailState>(relaxed = true) {
            every { customerLineData } returns CustomerLineData(phoneNumber = "5550100", state = "WA", zip = "98004")
            every { protectionPlanUi } returns ProtectionPlanUi(selectedPland = selected)
        }
        activity = screen.start()
        CoroutineScope(context).launch { recomposer.runRecomposeAndApplyChanges() }
        activity.setContentView(ComposeView(activity).apply {
            setParentCompositionContext(recomposer)
            setContent {
                CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                    DeviceProtectionListItemGroup(viewModel, state, { id, declined, _, _, _ -> chosen += id; chosen += declined }, {}, {}, "256", false, {})
                }
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return screenNodes()
    }

    private fun screenNodes() = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)

    private fun SemanticsNode.click() {
        generateSequence(this) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theChosenPlanNotTheOneInViewShowsAsSelected() {
        val descriptions = show(listOf("P1" to "Basic", "P2" to "Plus"), selected = 1)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() }

        assertEquals(true, "text-${R.string.select}Basic" in descriptions)
    }

    @Test
    fun theInsurancePlanIsChosenFromItsTermsSheet() {
        show(listOf("P9" to "Insurance"), selected = -1, insuranceId = "P9")
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("text-${R.string.select}Insurance") }.click()
        assertEquals(emptyList<Any>(), chosen)

        nodes(ShadowDialog.getLatestDialog().window!!.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Continue cta" } == true }.click()

        assertEquals(listOf<Any>("P9", false), chosen)
    }

    @Test
    fun aPlanCanBeChosenFromItsBenefitsSheet() {
        show(listOf("P1" to "Basic"), selected = -1)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("text-${R.string.see_more_benefits}Basic") }.click()

        nodes(ShadowDialog.getLatestDialog().window!!.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Protection plan plan details button" } == true }.click()

        assertEquals(listOf<Any>("P1", false), chosen)
    }

    @Test
    fun choosingAPlanAfterDecliningClearsTheDecline() {
        show(listOf("P1" to "Basic"), selected = -1)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "text-${com.valsaro.commerce.presentation.screens.p360.ui.R.string.ado_decline_button}" } == true }.click()
        nodes(ShadowDialog.getLatestDialog().window!!.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "text-${com.valsaro.commerce.presentation.screens.p360.ui.R.string.decline}" } == true }.click()
        screenNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("text-${R.string.select}Basic") }.click()

        assertEquals(true, screenNodes().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "text-${com.valsaro.commerce.presentation.screens.p360.ui.R.string.ado_decline_button}" } == true })
    }
}
