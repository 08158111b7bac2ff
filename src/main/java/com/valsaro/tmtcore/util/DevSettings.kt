/*
 * Build-flavor names and base API addresses kept as compile-time constants, with one URL per
 * flavor; each URL ends with "/" so relative paths can be appended directly.
 */
package com.valsaro.tmtcore.util

object DevSettings {
    const val PROD_FLAVOR = "production"
    const val QA_FLAVOR = "qa"
    const val UAT_FLAVOR = "uat"
    const val PROD_MOD_FLAVOR = "prodMod"
    const val MOD_UAT_FLAVOR = "modUat"

    const val UAT_URL = "https://uatapi.portal.example/"
    const val PROD_URL = "https://api.app.example/"
    const val QA_URL = "https://qaapi.app.example/"
    const val MOD_UAT_URL = "https://moduatapi.app.example/"
    const val PROD_MOD_URL = "https://modprodapi.app.example/"
}
