package com.valsaro.core.designsystem.view.selectable.colorselector

/**
 * Scope for TMO color selector options.
 */
object TMOColorSelectorGroupScope
