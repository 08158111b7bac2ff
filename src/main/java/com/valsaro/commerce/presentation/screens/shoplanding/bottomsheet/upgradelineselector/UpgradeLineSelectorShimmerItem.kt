/*
 * Defines a lazy-list item lambda that draws CommerceChooseALineShimmer for every position,
 * ignoring the Int index it is given.
 */
package com.valsaro.commerce.presentation.screens.shoplanding.bottomsheet.upgradelineselector

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.valsaro.commerce.presentation.components.shimmer.CommerceChooseALineShimmer

val shimmerItemLambda: @Composable (LazyItemScope.(Int) -> Unit) = {
    CommerceChooseALineShimmer()
}
