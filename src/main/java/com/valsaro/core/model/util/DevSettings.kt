/*
 * Five base URL strings and five flavor name strings, one of each per environment name, such as
 * production, UAT and QA.
 */
package com.valsaro.core.model.util

object DevSettings {
    const val PROD_URL = "https://api.service.example/"
    const val UAT_URL = "https://uatapi.staging.example/"
    const val MOD_UAT_URL = "https://moduatapi.service.example/"
    const val QA_URL = "https://qaapi.service.example/"
    const val PROD_MOD_URL = "https://modprodapi.service.example/"

    const val UAT_FLAVOR = "uat"
    const val PROD_FLAVOR = "production"
    const val MOD_UAT_FLAVOR = "modUat"
    const val QA_FLAVOR = "qa"
    const val PROD_MOD_FLAVOR = "prodMod"
}
