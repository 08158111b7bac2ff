/*
 * Lists the SDK backend hosts, one production and two staging, each carrying its base URL.
 */
package com.valsaro.android.sdk.security.model

enum class SecuritySdkEnvironment(val url: String) {
    SES_PROD_FQDN("https://eas-prod.sdk.example"),
    SES_STG_1_FQDN("https://eas-stg1.sdk.example"),
    SES_STG_2_FQDN("https://eas-stg2.sdk.example");
}
