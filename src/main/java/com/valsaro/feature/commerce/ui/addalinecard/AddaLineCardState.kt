/*
 * Holds the required card title and a loading flag that defaults to false.
 */
package com.valsaro.feature.commerce.ui.addalinecard

data class AddaLineCardState(
    val isLoading: Boolean = false,
    val cardTitle:String
)
