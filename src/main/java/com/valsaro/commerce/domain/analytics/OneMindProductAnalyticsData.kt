/*
 * Holds the product and promotion parameters of one analytics event as a Gson-serialized object
 * whose JSON keys come from the @SerializedName annotations, so renaming a Kotlin property does
 * not change the emitted key. Every constructor value is optional and defaults to null. Up to
 * three promotion credits are carried as flat numbered type, terms and amount fields rather than
 * as a list. Equality, hashing and the text form are written out by hand so that they also cover
 * storeId, which the generated data class members would leave out because it is declared in the
 * class body rather than in the constructor.
 */
package com.valsaro.commerce.domain.analytics

import com.google.gson.annotations.SerializedName

/**
 * Product analytics event parameters.
 * */
data class OneMindProductAnalyticsData(
    @SerializedName("product_id") val id: String? = null,
    @SerializedName("product_name") val name: String? = null,
    @SerializedName("product_subType") val subType: String? = null,
    @SerializedName("product_due_monthly") val dueMonthly: Double? = null,
    @SerializedName("product_due_today") val dueToday: Double? = null,
    @SerializedName("product_eip_month") val eipMonth: Int? = null,
    @SerializedName("product_fin_type") val finType: String? = null,
    @SerializedName("product_retail_price") val retailPrice: Double? = null,
    @SerializedName("product_sale_price") val salePrice: Double? = null,
    @SerializedName("product_trade_in_type") val tradeInType: String? = null,
    @SerializedName("product_trade_in_price") val tradeInPrice: Double? = null,
    @SerializedName("product_promo_code") val promoCode: String? = null,
    @SerializedName("product_promo_name") val promoName: String? = null,
    @SerializedName("product_promo_value") val promoValue: Float? = null,
    @SerializedName("product_promo_sub_type") val promoSubType: String? = null,
    @SerializedName("product_promo_credit_type_one") val promoCreditTypeOne: String? = null,
    @SerializedName("product_promo_credit_terms_one") val promoCreditTermsOne: String? = null,
    @SerializedName("product_promo_credit_amount_one") val promoCreditAmountOne: Double? = null,
    @SerializedName("product_promo_credit_type_two") val promoCreditTypeTwo: String? = null,
    @SerializedName("product_promo_credit_terms_two") val promoCreditTermsTwo: String? = null,
    @SerializedName("product_promo_credit_amount_two") val promoCreditAmountTwo: Double? = null,
    @SerializedName("product_promo_credit_type_three") val promoCreditTypeThree: String? = null,
    @SerializedName("product_promo_credit_terms_three") val promoCreditTermsThree: String? = null,
    @SerializedName("product_promo_credit_amount_three") val promoCreditAmountThree: Double? = null) {

    // Never set through the constructor; always serialized as null.
    @SerializedName("product_store_id")
    val storeId: String? = null

    // Two instances are equal only when all 25 properties match pairwise, storeId included.
    // Because every property is nullable, two nulls count as a match and a null never matches a
    // set value.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and every other type fail here, so each other.x read below is a smart cast that
        // cannot fail.
        if (other !is OneMindProductAnalyticsData) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (subType != other.subType) return false
        if (dueMonthly != other.dueMonthly) return false
        if (dueToday != other.dueToday) return false
        if (eipMonth != other.eipMonth) return false
        if (finType != other.finType) return false
        if (retailPrice != other.retailPrice) return false
        if (salePrice != other.salePrice) return false
        // storeId sits in the same slot here as in hashCode and toString. A property added to the
        // class must be added to all three methods in the same way, or equal objects could end up
        // with different hashes.
        if (storeId != other.storeId) return false
        if (tradeInType != other.tradeInType) return false
        if (tradeInPrice != other.tradeInPrice) return false
        if (promoCode != other.promoCode) return false
        if (promoName != other.promoName) return false
        // promoValue is a Float while the other amounts are Double, so both sides stay Float and
        // no widening happens in this comparison.
        if (promoValue != other.promoValue) return false
        if (promoSubType != other.promoSubType) return false
        if (promoCreditTypeOne != other.promoCreditTypeOne) return false
        if (promoCreditTermsOne != other.promoCreditTermsOne) return false
        if (promoCreditAmountOne != other.promoCreditAmountOne) return false
        if (promoCreditTypeTwo != other.promoCreditTypeTwo) return false
        if (promoCreditTermsTwo != other.promoCreditTermsTwo) return false
        if (promoCreditAmountTwo != other.promoCreditAmountTwo) return false
        if (promoCreditTypeThree != other.promoCreditTypeThree) return false
        if (promoCreditTermsThree != other.promoCreditTermsThree) return false
        if (promoCreditAmountThree != other.promoCreditAmountThree) return false

        return true
    }

    // Combines the property hashes with the multiply-by-31 scheme in the same order as equals,
    // with a null property adding 0. With every property null the result is 0. With only id = "a",
    // the result is 97 times 31 to the 24th power, wrapped in Int arithmetic, because each of the
    // 24 later steps multiplies and may overflow silently.
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (subType?.hashCode() ?: 0)
        result = 31 * result + (dueMonthly?.hashCode() ?: 0)
        result = 31 * result + (dueToday?.hashCode() ?: 0)
        result = 31 * result + (eipMonth?.hashCode() ?: 0)
        result = 31 * result + (finType?.hashCode() ?: 0)
        result = 31 * result + (retailPrice?.hashCode() ?: 0)
        result = 31 * result + (salePrice?.hashCode() ?: 0)
        result = 31 * result + (storeId?.hashCode() ?: 0)
        result = 31 * result + (tradeInType?.hashCode() ?: 0)
        result = 31 * result + (tradeInPrice?.hashCode() ?: 0)
        result = 31 * result + (promoCode?.hashCode() ?: 0)
        result = 31 * result + (promoName?.hashCode() ?: 0)
        result = 31 * result + (promoValue?.hashCode() ?: 0)
        result = 31 * result + (promoSubType?.hashCode() ?: 0)
        result = 31 * result + (promoCreditTypeOne?.hashCode() ?: 0)
        result = 31 * result + (promoCreditTermsOne?.hashCode() ?: 0)
        result = 31 * result + (promoCreditAmountOne?.hashCode() ?: 0)
        result = 31 * result + (promoCreditTypeTwo?.hashCode() ?: 0)
        result = 31 * result + (promoCreditTermsTwo?.hashCode() ?: 0)
        result = 31 * result + (promoCreditAmountTwo?.hashCode() ?: 0)
        result = 31 * result + (promoCreditTypeThree?.hashCode() ?: 0)
        result = 31 * result + (promoCreditTermsThree?.hashCode() ?: 0)
        result = 31 * result + (promoCreditAmountThree?.hashCode() ?: 0)
        return result
    }

    // Prints every property, including storeId, in the same order as equals. Values are
    // interpolated raw, so a null prints as null and strings are neither quoted nor escaped. This
    // text is separate from the Gson output, which uses the annotated keys instead.
    override fun toString(): String {
        return "OneMindProductAnalyticsData(id=$id, name=$name, subType=$subType, dueMonthly=$dueMonthly, " +
            "dueToday=$dueToday, eipMonth=$eipMonth, finType=$finType, retailPrice=$retailPrice, " +
            "salePrice=$salePrice, storeId=$storeId, tradeInType=$tradeInType, tradeInPrice=$tradeInPrice, " +
            "promoCode=$promoCode, promoName=$promoName, promoValue=$promoValue, promoSubType=$promoSubType, " +
            "promoCreditTypeOne=$promoCreditTypeOne, promoCreditTermsOne=$promoCreditTermsOne, " +
            "promoCreditAmountOne=$promoCreditAmountOne, promoCreditTypeTwo=$promoCreditTypeTwo, " +
            "promoCreditTermsTwo=$promoCreditTermsTwo, promoCreditAmountTwo=$promoCreditAmountTwo, " +
            "promoCreditTypeThree=$promoCreditTypeThree, promoCreditTermsThree=$promoCreditTermsThree, " +
            "promoCreditAmountThree=$promoCreditAmountThree)"
    }
}
