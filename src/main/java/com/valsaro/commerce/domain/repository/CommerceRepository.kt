/*
 * Declares config loading, customer account lookup for a device SKU, sample data set, delete and
 * read, shipping option fetch and update, and upgrade line selectors. getConfig, setSampleData and
 * deleteSampleData return no DataResult, so callers get no result value from them.
 */
package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.LineSelector
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.accountdevice.CustomerAccount
import com.valsaro.commerce.domain.model.sample.SampleData

interface CommerceRepository {
    suspend fun getConfig()

    /**
     * The plan list may be empty.
     */
    suspend fun getCustomerAccount(deviceSku: String, compatiblePlanSoc: List<String>): DataResult<CustomerAccount?>

    suspend fun setSampleData(data: SampleData)

    suspend fun deleteSampleData()

    suspend fun getShippingOptions(customerId: String, identifierValue: String, identifierType: String): DataResult<List<ShippingOption>?>

    /**
     * Takes seven positional parameters, five of them Strings, so argument order matters at every
     * call site.
     */
    suspend fun updateShippingOptions(
        shippingSystemCode: String,
        shippingMethodCode: String,
        tmoId: String,
        shippingCalculatorLocal: Boolean,
        customerId: String,
        selectedPickupStore: String,
        storeTakeTime: String
    ): DataResult<ShippingOption?>

    suspend fun getUpgradeLineSelectorDetails(): DataResult<List<LineSelector>>

    suspend fun getSampleData(errorOption: Int): DataResult<SampleData>
}
