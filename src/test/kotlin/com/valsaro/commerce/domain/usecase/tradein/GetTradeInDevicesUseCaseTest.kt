package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.accountdevice.CustomerAccount
import com.valsaro.commerce.domain.model.accountdevice.DeviceFinance
import com.valsaro.commerce.domain.model.accountdevice.Eligibility
import com.valsaro.commerce.domain.model.accountdevice.Subscriber
import com.valsaro.commerce.domain.model.accountdevice.SubscriberContact
import com.valsaro.commerce.domain.model.accountdevice.SubscriberDeviceDetail
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceRepository
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GetTradeInDevicesUseCaseTest {

    private fun line(phone: String, name: String, serial: String, capacity: String, balance: Double?, upgradeEligible: Boolean) = Subscriber(
        contact = SubscriberContact(firstName = name),
        phoneNumber = phone,
        deviceFinance = balance?.let { listOf(DeviceFinance(serial, null, null, null, it, 20.0, 480.0)) },
        deviceDetails = listOf(SubscriberDeviceDetail(capacity, "HANDSET", "", "", "Orbix", "Nova 7", serial)),
        primaryLine = true,
        lineType = "VOICE",
        pairedAsPrimaryLine = false,
        model = "Nova 7",
        eligibility = Eligibility("VOICE", upgradeEligible, "", "", false, false, ""),
        standardTradeInPrice = 180.0
    )

    @Test
    fun everyLineDeviceBecomesATradeInDeviceWithTheBalanceOfItsFinancing() = runBlocking {
        val repository = mockk<CommerceRepository> {
            coEvery { getCustomerAccount("HANDSET", listOf("PLAN1")) } returns DataResult.Success(
                CustomerAccount(
                    emptyList(),
                    listOf(line("5550100", "Ada", "SN-1", "128.0 GB", 240.0, true), line("5550101", "Bo", "SN-2", "64.0 GB", null, false))
                )
            )
        }
        val useCase = GetTradeInDevicesUseCase(repository, mockk { every { getProductCategory() } returns "HANDSET" })

        val devices = (useCase(listOf("PLAN1")).first() as DataResult.Success<List<TradeInDevice>>).data

        assertEquals(listOf("128 GB", "64 GB"), devices.map { it.productData.memoryCapacity })
        assertEquals(listOf("Ada", "Bo"), devices.map { it.productData.lineName })
        assertEquals(listOf(240.0, null), devices.map { it.eipBalance })
        assertEquals(listOf(true, false), devices.map { it.upgradeEligible })
        assertTrue(devices.all { it.questions.isEmpty() && !it.verified })
    }
}
