/*
 * Title and description pair, not marked serializable unlike neighbouring models.
 */
package com.valsaro.commerce.domain.model.cart

data class EnrichedContent(
    val title: String,
    val description: String
)
