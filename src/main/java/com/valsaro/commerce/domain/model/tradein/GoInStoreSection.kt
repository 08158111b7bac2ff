/*
 * Groups the go-in-store title, two text labels and a DetailsSection list.
 */
package com.valsaro.commerce.domain.model.tradein

data class GoInStoreSection(
    val goInStoreTitle: String,
    val visitStore: String,
    val findStore: String,
    val goInStoreDetails: List<DetailsSection>
)
