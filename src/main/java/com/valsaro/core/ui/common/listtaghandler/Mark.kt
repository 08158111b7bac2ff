/*
 * Sealed marker type for the zero-length spans that flag a list item's start.
 */
package com.valsaro.core.ui.common.listtaghandler

sealed interface Mark
