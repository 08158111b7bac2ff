/*
 * Kinds of line a self-care card shows; cards default to OTHER.
 */
package com.meldalio.tworld.selfcareinterface.model.local

enum class SelfCareUILineType {
    PHONE,
    TABLET,
    HSI,
    TRACKER,
    CAR_TRACKER,
    KIDS_WATCH,
    DIGITS,
    HOTSPOT,
    OTHER
}
