/*
 * Holds product details that are turned into analytics JSON through Gson. The annotations give the
 * JSON keys, and unannotated fields keep their property names. Only the product id, name, type and
 * image URL are public. Inside this class, the private values are read only by equals, hashCode
 * and toString, while Gson reads fields by reflection. All three methods go over the same eighteen
 * fields, so comparison, hashing and logged text cover one consistent set.
 */
package com.valsaro.commerce.domain.analytics

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter defaults to null, so callers pass only the values they have by name;
 * an instance built with no arguments has every field null.
 */
class AdobeProductAnalyticsData(
    val productId: String? = null,
    val productName: String? = null,
    @SerializedName("lineNumber")
    private val lineNumber: String? = null,
    @SerializedName("subType")
    private val subType: String? = null,
    val productType: String? = null,
    @SerializedName("availabilityStatus")
    private val availabilityStatus: String? = null,
    val productImageUrl: String? = null,
    @SerializedName("dueMonthly")
    private val dueMonthly: Float? = null,
    @SerializedName("dueToday")
    private val dueToday: Float? = null,
    @SerializedName("eipMonth")
    private val eipMonth: Int? = null,
    @SerializedName("finType")
    private val finType: String? = null,
    @SerializedName("retailPrice")
    private val retailPrice: Double? = null,
    @SerializedName("salePrice")
    private val salePrice: Double? = null,
    @SerializedName("tradeInPrice")
    private val tradeInPrice: Double? = null,
    @SerializedName("tradeInType")
    private val tradeInType: String? = null,
    @SerializedName("promo")
    private val promo: List<PromoAnalytics>? = null,
    @SerializedName("deviceOrderType")
    private val deviceOrderType: String? = null
) {

    // Never set by the constructor; always null
    @SerializedName("associatedDeviceID")
    private val associatedDeviceID: String? = null

    /**
     * Two instances are equal only when all eighteen fields match by ==, so a null matches only a
     * null. The promo list uses the list's own equals, which needs the same elements in the same
     * order, with element equality coming from PromoAnalytics. A null or any object of another
     * type is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdobeProductAnalyticsData) return false

        if (productId != other.productId) return false
        if (productName != other.productName) return false
        if (lineNumber != other.lineNumber) return false
        if (subType != other.subType) return false
        if (productType != other.productType) return false
        if (availabilityStatus != other.availabilityStatus) return false
        if (productImageUrl != other.productImageUrl) return false
        if (dueMonthly != other.dueMonthly) return false
        if (dueToday != other.dueToday) return false
        if (eipMonth != other.eipMonth) return false
        if (finType != other.finType) return false
        if (retailPrice != other.retailPrice) return false
        if (salePrice != other.salePrice) return false
        if (associatedDeviceID != other.associatedDeviceID) return false
        if (tradeInPrice != other.tradeInPrice) return false
        if (tradeInType != other.tradeInType) return false
        if (promo != other.promo) return false
        if (deviceOrderType != other.deviceOrderType) return false

        return true
    }

    /**
     * Folds the same fields, in the same order as equals, into one Int, so equal instances give
     * equal hashes. Each step multiplies the running value by 31 and adds the next field's hash,
     * using 0 for null. With every field null the result is 0; with only productId set to a string
     * hashing to h, it is h times 31 to the 17th power, wrapped on Int overflow.
     */
    override fun hashCode(): Int {
        var result = productId?.hashCode() ?: 0
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + (lineNumber?.hashCode() ?: 0)
        result = 31 * result + (subType?.hashCode() ?: 0)
        result = 31 * result + (productType?.hashCode() ?: 0)
        result = 31 * result + (availabilityStatus?.hashCode() ?: 0)
        result = 31 * result + (productImageUrl?.hashCode() ?: 0)
        result = 31 * result + (dueMonthly?.hashCode() ?: 0)
        result = 31 * result + (dueToday?.hashCode() ?: 0)
        result = 31 * result + (eipMonth?.hashCode() ?: 0)
        result = 31 * result + (finType?.hashCode() ?: 0)
        result = 31 * result + (retailPrice?.hashCode() ?: 0)
        result = 31 * result + (salePrice?.hashCode() ?: 0)
        result = 31 * result + (associatedDeviceID?.hashCode() ?: 0)
        result = 31 * result + (tradeInPrice?.hashCode() ?: 0)
        result = 31 * result + (tradeInType?.hashCode() ?: 0)
        result = 31 * result + (promo?.hashCode() ?: 0)
        result = 31 * result + (deviceOrderType?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including the private prices and the promo list; productId, productName,
     * productType and productImageUrl appear under the shorter labels id, name, type and imageUrl.
     */
    override fun toString(): String {
        return "AdobeProductAnalyticsData(" +
                "id=$productId, " +
                "name=$productName, " +
                "lineNumber=$lineNumber, " +
                "subType=$subType, " +
                "type=$productType, " +
                "availabilityStatus=$availabilityStatus, " +
                "imageUrl=$productImageUrl, " +
                "dueMonthly=$dueMonthly, " +
                "dueToday=$dueToday, " +
                "eipMonth=$eipMonth, " +
                "finType=$finType, " +
                "retailPrice=$retailPrice, " +
                "salePrice=$salePrice, " +
                "associatedDeviceID=$associatedDeviceID, " +
                "tradeInPrice=$tradeInPrice, " +
                "tradeInType=$tradeInType, " +
                "promo=$promo, " +
                "deviceOrderType=$deviceOrderType" +
                ")"
    }
}
