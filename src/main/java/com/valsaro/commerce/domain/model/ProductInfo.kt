/*
 * Pairs a category with a subcategory; each defaults to empty but accepts null.
 */
package com.valsaro.commerce.domain.model

data class ProductInfo(val category: String? = "", val subCategory: String? = "")
