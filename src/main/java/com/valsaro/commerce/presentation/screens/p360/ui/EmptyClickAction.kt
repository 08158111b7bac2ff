/*
 * A () -> Unit whose invoke does nothing, usable wherever a click handler is required.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

internal object EmptyClickAction : () -> Unit {
	override fun invoke() {
		//NO ACTION
	}
}
