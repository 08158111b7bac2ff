package com.valsaro.commerce.presentation.screens.p360

import android.app.Application
import android.os.Looper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.MonthlyPrice
import com.valsaro.commerce.domain.model.cart.PriceItem
import com.valsaro.commerce.domain.model.cart.PriceSummary
import com.valsaro.commerce.domain.model.cart.ProtectionPlan
import com.valsaro.commerce.domain.model.cart.ProtectionPlanContent
import com.valsaro.commerce.domain.model.cart.ProtectionPlanPrice
import com.valsaro.commerce.domain.repository.ProtectionPlanRepository
import com.valsaro.commerce.domain.usecase.cart.GetCachedLineIdUseCase
import com.valsaro.commerce.domain.usecase.p360.GetProtectionContentUseCase
import com.valsaro.commerce.domain.usecase.p360.GetProtectionPlanUseCase
import com.valsaro.commerce.presentation.analytics.P360AnalyticsManager
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProtectionPlanViewModelTest {

    private fun plan(id: String, monthly: Double) = ProtectionPlan(
        description = "", offerId = id, offerName = id, offerSubtype = null, offerType = null,
        price = ProtectionPlanPrice(PriceSummary(MonthlyPrice(0, "MONTHLY", monthly, null, PriceItem(monthly, "$monthly")), null, null)),
        productSubCategories = emptyList(), serviceGroup = "", shortDescription = "",
        cartConflict = false, currentSelection = false, existingSelection = false
    )

    @Test
    fun theDearestPlanComesFirstAndIsRecommended() {
        val plans = mockk<ProtectionPlanRepository> {
            coEvery { getProtectionPlans(any(), any(), any()) } returns DataResult.Success(listOf(plan("P360-BASIC", 7.0), plan("P360-PLUS", 15.0)))
            coEvery { getProtectonPlanContentAPI("device_protection") } returns DataResult.Success(
                listOf(ProtectionPlanContent(id = "BASIC", title = "Protection Basic"), ProtectionPlanContent(id = "PLUS", title = "Protection Plus"))
            )
        }
        val viewModel = ProtectionPlanViewModel(
            mockk(relaxed = true),
            GetProtectionPlanUseCase(
                plans,
                mockk(relaxed = true) { every { getProductCategory() } returns "HANDSET" },
                GetCachedLineIdUseCase(mockk { coEvery { getCartId() } returns DataResult.Success("line-1") }),
                mockk { every { getMsisdn() } returns "" }
            ),
            GetProtectionContentUseCase(plans),
            mockk(relaxed = true),
            P360AnalyticsManager(mockk(relaxed = true))
        )

        viewModel.loadProtectionPlans("Washington", "98001", "Orbix", "Nova X1", "128", "5550100")
        val deadline = System.currentTimeMillis() + 5_000
        while (!viewModel.uiState.value.dataAvailable && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val shown = viewModel.uiState.value.protectionPlans!!.map { Triple(it.planName, it.isRecommended, it.adjustedPriceText) }
        assertEquals(listOf(Triple("Protection Plus", true, "$15.00"), Triple("Protection Basic", false, "$7.00")), shown)
        assertEquals(false, viewModel.uiState.value.isLoading)
    }

    @Test
    fun aPlanWithNoContentIsKeptAsItCame() {
        val plans = mockk<ProtectionPlanRepository> {
            coEvery { getProtectionPlans(any(), any(), any()) } returns DataResult.Success(listOf(plan("P360-BASIC", 7.0), plan("NO-PROTECTION", 0.0)))
            coEvery { getProtectonPlanContentAPI("device_protection") } returns DataResult.Success(
                listOf(ProtectionPlanContent(id = "BASIC", title = "Protection Basic"))
            )
        }
        val viewModel = ProtectionPlanViewModel(
            mockk(relaxed = true),
            GetProtectionPlanUseCase(
                plans,
                mockk(relaxed = true) { every { getProductCategory() } returns "HANDSET" },
                GetCachedLineIdUseCase(mockk { coEvery { getCartId() } returns DataResult.Success("line-1") }),
                mockk { every { getMsisdn() } returns "" }
            ),
            GetProtectionContentUseCase(plans),
            mockk(relaxed = true),
            P360AnalyticsManager(mockk(relaxed = true))
        )

        viewModel.loadProtectionPlans("Washington", "98001", "Orbix", "Nova X1", "128", "5550100")
        val deadline = System.currentTimeMillis() + 5_000
        while (!viewModel.uiState.value.dataAvailable && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf("Protection Basic", "NO-PROTECTION"), viewModel.uiState.value.protectionPlans!!.map { it.planName })
    }
}
