/*
 * Single-entry product group enum with its value equal to its name.
 */
package com.valsaro.core.model.models.payment

enum class ProductGroup(val value: String) {
    SOFTGOODS("SOFTGOODS")
}
