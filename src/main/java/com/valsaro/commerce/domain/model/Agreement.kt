/*
 * Wraps a non-null list of DocumentDetail values; an empty list is allowed.
 */
package com.valsaro.commerce.domain.model

data class Agreement(
    val documentDetails: List<DocumentDetail>
)
