/*
 * Holds auto-pay enrollment status, eligibility, discount amount and nested enrollment details,
 * all nullable, read and written by Gson or kotlinx serialization.
 */
package com.valsaro.billinginterface.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AutoPay (
    @SerializedName("enrolled")
    val enrolled: Boolean?,

    @SerializedName("eligible")
    val eligible: Boolean?,

    @SerializedName("discountAmount")
    val discountAmount: Double?,

    @SerializedName("enrollmentDetails")
    val enrollmentDetails: EnrollmentDetails?

){
    /**
     * The nested details print through their own toString, and any null field prints as null.
     */
    override fun toString(): String {
        return "AutoPay(enrolled=$enrolled, eligible=$eligible, discountAmount=$discountAmount, enrollmentDetails=$enrollmentDetails)"
    }
}
