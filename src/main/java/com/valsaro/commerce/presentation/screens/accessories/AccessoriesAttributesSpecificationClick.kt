/*
 * Click handler that opens the specification sheet by setting the visibility flag it holds to true
 * and then reports a ViewSpecificationAnalytics event.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.domain.model.ProductFamilyInfo

internal class AccessoriesAttributesSpecificationClick(private val onEvent: (AccessoriesEvent) -> Unit, private val productFamilyInfo: ProductFamilyInfo?,
    private val  specificationBottomSheetState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        specificationBottomSheetState.value = true
        // The category name comes first and the family name second; a null product, category or
        // family falls back to an empty string, so a null productFamilyInfo sends ("", "").
        onEvent(
            AccessoriesEvent.ViewSpecificationAnalytics(
                productFamilyInfo?.productCategory?.name
                    ?: "", productFamilyInfo?.familyName
                    ?: ""
            )
        )
    }
}
