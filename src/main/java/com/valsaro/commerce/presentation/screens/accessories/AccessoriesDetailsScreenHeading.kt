/*
 * Semantics block that labels a details heading for accessibility by setting its content
 * description to the product category name followed by ", Heading".
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.valsaro.commerce.domain.model.ProductFamilyInfo

internal class AccessoriesDetailsScreenHeading(private val productFamilyInfo: ProductFamilyInfo?) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) {
        // A null product or category leaves only ", Heading"; a category named Cases gives "Cases,
        // Heading".
        semantics.contentDescription =
            (productFamilyInfo?.productCategory?.name ?: "") + ", Heading"
    }
}
