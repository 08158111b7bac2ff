/*
 * Holds what the promotion screen shows: a loading flag, the promotion's texts, optional images
 * and an optional error.
 */
package com.valsaro.commerce.presentation.screens.promo

import com.valsaro.commerce.domain.model.promo.Images
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

data class PromotionUiState(
    val isLoading: Boolean,
    val id: String,
    val title: String,
    val heading: String,
    val description: String,
    val legalText: String,
    val images: Images?,
    val error: ApplicationGlobalError?
)
