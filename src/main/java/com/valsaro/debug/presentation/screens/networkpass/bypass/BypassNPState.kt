/*
 * Empty state for the bypass screen, which holds no changing data.
 */
package com.valsaro.debug.presentation.screens.networkpass.bypass

class BypassNPState
