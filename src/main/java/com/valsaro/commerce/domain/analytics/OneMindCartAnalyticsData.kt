/*
 * Holds cart totals, tax figures and checkout choices for analytics. Gson annotations map each
 * field to a snake_case JSON key such as cart_id or price_due_today. Every field is private, so
 * inside this class the values are read only by equals, hashCode and toString, while Gson reads
 * them by reflection. Those three methods cover the same twelve fields in the same order, which
 * keeps equality, hashing and logged text consistent.
 */
package com.valsaro.commerce.domain.analytics

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so every caller must pass all eleven values, using null where one is
 * unknown; the property names differ from the JSON keys, for example id is written as cart_id.
 */
class OneMindCartAnalyticsData(
    @SerializedName("cart_id")
    private val id: String?,
    @SerializedName("line_count")
    private val lineCount: Int?,
    @SerializedName("total_items")
    private val totalItems: Int?,
    @SerializedName("price_due_today")
    private val dueToday: Double?,
    @SerializedName("price_due_monthly")
    private val dueMonthly: Double?,
    @SerializedName("taxes_due_today")
    private val taxesDueToday: Double?,
    @SerializedName("taxes_due_monthly")
    private val taxesDueMonthly: Double?,
    @SerializedName("bopis_availability")
    private val bopisAvailability: String?,
    @SerializedName("shipping_method")
    private val shippingMethod: String?,
    @SerializedName("auto_pay")
    private val autoPay: Boolean?,
    @SerializedName("device_type")
    private val deviceType: String?
) {

    // Never set by the constructor; always null
    @SerializedName("shipping_amount")
    private val shippingAmount: Double? = null

    /**
     * Equal only when all twelve fields match by ==, with null matching only null; the nullable
     * Boolean autoPay treats true, false and null as three distinct values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OneMindCartAnalyticsData) return false

        if (id != other.id) return false
        if (lineCount != other.lineCount) return false
        if (totalItems != other.totalItems) return false
        if (dueToday != other.dueToday) return false
        if (dueMonthly != other.dueMonthly) return false
        if (taxesDueToday != other.taxesDueToday) return false
        if (taxesDueMonthly != other.taxesDueMonthly) return false
        if (bopisAvailability != other.bopisAvailability) return false
        if (shippingMethod != other.shippingMethod) return false
        if (shippingAmount != other.shippingAmount) return false
        if (autoPay != other.autoPay) return false
        if (deviceType != other.deviceType) return false

        return true
    }

    /**
     * Combines the fields in equals order as result = 31 * result + field hash, using 0 for null,
     * so equal instances hash alike; with only id set to a string hashing to h, the result is h
     * times 31 to the 11th power, wrapped on Int overflow.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (lineCount?.hashCode() ?: 0)
        result = 31 * result + (totalItems?.hashCode() ?: 0)
        result = 31 * result + (dueToday?.hashCode() ?: 0)
        result = 31 * result + (dueMonthly?.hashCode() ?: 0)
        result = 31 * result + (taxesDueToday?.hashCode() ?: 0)
        result = 31 * result + (taxesDueMonthly?.hashCode() ?: 0)
        result = 31 * result + (bopisAvailability?.hashCode() ?: 0)
        result = 31 * result + (shippingMethod?.hashCode() ?: 0)
        result = 31 * result + (shippingAmount?.hashCode() ?: 0)
        result = 31 * result + (autoPay?.hashCode() ?: 0)
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels use the property names, not the snake_case JSON keys, so logged text and serialized
     * output name the same value differently.
     */
    override fun toString(): String {
        return "OneMindCartAnalyticsData(" +
                "id=$id, " +
                "lineCount=$lineCount, " +
                "totalItems=$totalItems, " +
                "dueToday=$dueToday, " +
                "dueMonthly=$dueMonthly, " +
                "taxesDueToday=$taxesDueToday, " +
                "taxesDueMonthly=$taxesDueMonthly, " +
                "bopisAvailability=$bopisAvailability, " +
                "shippingMethod=$shippingMethod, " +
                "shippingAmount=$shippingAmount, " +
                "autoPay=$autoPay, " +
                "deviceType=$deviceType" +
                ")"
    }
}
