package com.valsaro.core.designsystem.view.link

/** Base enum for Defining Link Size */
enum class TMOLinkSize {
  /**
   * Constants are declared from smallest to largest, so ordinal order follows size.
   */
  SMALL,
  MEDIUM,
  LARGE,
}
