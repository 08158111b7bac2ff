package com.valsaro.core.designsystem.view.chip

/**
 * Defines a scope for the TMOChipRadioGroup composable.
 */
object TMOChipRadioGroupScope
