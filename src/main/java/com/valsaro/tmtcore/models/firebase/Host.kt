/*
 * Parcelable set of base URLs, one per environment, each with a preset default that callers can
 * override when constructing it.
 */
package com.valsaro.tmtcore.models.firebase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Host(
    val qa: String = "https://qaapi.service.example/",
    val modProd: String = "https://modprodapi.service.example/",
    val modUat: String = "https://moduatapi.service.example/",
    val production: String = "https://api.service.example/",
    val uat: String = "https://uatapi.portal.example/"
) : Parcelable
