/*
 * Wraps onCartConflict in a class; invoke passes the conflict id straight through.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

internal class CartConflictHandler(
	private val onCartConflict: (String) -> Unit
) : (String) -> Unit {
	override fun invoke(cartConflictId: String) {
		onCartConflict(cartConflictId)
	}
}
