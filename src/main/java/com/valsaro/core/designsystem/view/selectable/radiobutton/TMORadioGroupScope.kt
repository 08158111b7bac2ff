package com.valsaro.core.designsystem.view.selectable.radiobutton

/**
 * Denotes the receiver scope of a [TMORadioGroup].
 */
object TMORadioGroupScope
