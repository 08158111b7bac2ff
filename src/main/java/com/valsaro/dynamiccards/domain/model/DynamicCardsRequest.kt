/*
 * Groups the screen id with the visitor's id and key for a dynamic cards request.
 */
package com.valsaro.dynamiccards.domain.model

data class DynamicCardsRequest(val screenId: String, val visitorId: String, val visitorKey: String)
