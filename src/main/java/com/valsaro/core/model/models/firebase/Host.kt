/*
 * Holds one base URL per environment, and every property has a fixed default.
 */
package com.valsaro.core.model.models.firebase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Host() alone therefore yields all five URLs, each ending in a slash.
 */
@Parcelize
data class Host(
    val qa: String = "https://qaapi.rewards.example/",
    val modProd: String = "https://modprodapi.rewards.example/",
    val modUat: String = "https://moduatapi.rewards.example/",
    val production: String = "https://api.rewards.example/",
    val uat: String = "https://uatapi.members.example/"
) : Parcelable
