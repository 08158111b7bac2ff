/*
 * Host names without a scheme, a query fragment that starts with an ampersand so it can be
 * appended to an existing query, and an allowed list of domain suffixes, each starting with a dot.
 */
package com.valsaro.core.model.util

object AppUrls {
    const val MY_T_MOBILE_URL = "my.carrier.example"
    const val T_MOBILE_FULL_URL = "www.carrier.example"
    const val ES_T_MOBILE_URL = "es.carrier.example"
    const val ES_MY_T_MOBILE_URL = "es.my.carrier.example"
    const val ADDITIONAL_QUERY_URL = "&showForPahAndFullAccessUser=true"
    val whitelistedUrlList: List<String> = listOf(
        ".carrier.example",
        ".prepaid-brand.example",
        ".carrier-money.example",
        ".carrier-travel.example",
        ".lifeline-brand.example",
    )
}
