/*
 * Carries the parameters of a product impression analytics event, which Gson serializes under the
 * keys named in @SerializedName. All thirteen properties are mutable vars that default to null, so
 * a caller can fill the object in steps after constructing it.
 */
package com.valsaro.commerce.domain.analytics

import com.google.gson.annotations.SerializedName

/**
 * Here storeId is a constructor property, so the generated toString, copy and component functions
 * include it. Because the properties are vars, the hash changes whenever one is reassigned, so an
 * instance must not be changed while it is a key in a hash-based collection.
 */
data class ProductImpressionAnalyticsData(
        @SerializedName("product_id") var id: String? = null,
        @SerializedName("product_name") var name: String? = null,
        @SerializedName("product_subType") var subType: String? = null,
        @SerializedName("product_type") var type: String? = null,
        @SerializedName("product_availability_status") var availabilityStatus: String? = null,
        @SerializedName("product_due_monthly") var dueMonthly: Double? = null,
        @SerializedName("product_due_today") var dueToday: Double? = null,
        @SerializedName("product_eip_month") var eipMonth: Int? = null,
        @SerializedName("product_fin_type") var finType: String? = null,
        @SerializedName("product_retail_price") var retailPrice: Double? = null,
        @SerializedName("product_sale_price") var salePrice: Double? = null,
        @SerializedName("product_store_id") var storeId: String? = null,
        @SerializedName("product_trade_in_type") var tradeInType: String? = null) {

    /**
     * Compares all thirteen properties pairwise with ==, where null matches only null. The set and
     * order of properties match the constructor.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductImpressionAnalyticsData) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (subType != other.subType) return false
        if (type != other.type) return false
        if (availabilityStatus != other.availabilityStatus) return false
        if (dueMonthly != other.dueMonthly) return false
        if (dueToday != other.dueToday) return false
        if (eipMonth != other.eipMonth) return false
        if (finType != other.finType) return false
        if (retailPrice != other.retailPrice) return false
        if (salePrice != other.salePrice) return false
        if (storeId != other.storeId) return false
        if (tradeInType != other.tradeInType) return false

        return true
    }

    /**
     * Uses the same property order as equals with the multiply-by-31 scheme and 0 for null, so
     * equal instances always get equal hashes. An all-null instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (subType?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (availabilityStatus?.hashCode() ?: 0)
        result = 31 * result + (dueMonthly?.hashCode() ?: 0)
        result = 31 * result + (dueToday?.hashCode() ?: 0)
        result = 31 * result + (eipMonth?.hashCode() ?: 0)
        result = 31 * result + (finType?.hashCode() ?: 0)
        result = 31 * result + (retailPrice?.hashCode() ?: 0)
        result = 31 * result + (salePrice?.hashCode() ?: 0)
        result = 31 * result + (storeId?.hashCode() ?: 0)
        result = 31 * result + (tradeInType?.hashCode() ?: 0)
        return result
    }
}
