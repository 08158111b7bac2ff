/*
 * Gson-mapped description of one feature: its code, description, subscription type, status, trial
 * days left, update flag and bundling details, all private.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only bundledFeatures and its elements are declared nullable, but Gson does not enforce Kotlin
 * nullability, so absent keys can still leave the other fields null.
 */
data class FeaturesItem(
    @SerializedName("bundled_features")
    private val bundledFeatures: List<String?>?,
    @SerializedName("code")
    private val code: String,
    @SerializedName("bundled")
    private val bundled: Boolean,
    @SerializedName("subscriptionType")
    private val subscriptionType: String,
    @SerializedName("description")
    private val description: String,
    @SerializedName("updatable")
    private val updatable: Boolean,
    @SerializedName("trialDaysLeft")
    private val trialDaysLeft: Int,
    @SerializedName("status")
    private val status: String
)
