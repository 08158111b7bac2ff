/*
 * Declares four fixed status constants for the trade-in widget.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

/**
 * Ordinals follow declaration order, so reordering changes each constant's ordinal.
 */
enum class TradeInStatus { DEFAULT, VERIFIED, SKIPPED, IDLE }
