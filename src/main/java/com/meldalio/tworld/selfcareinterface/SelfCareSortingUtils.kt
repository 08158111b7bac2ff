/*
 * Holds three rank tables that map each line type to a sort position, so lines can be ordered by
 * comparing ranks. Every table ranks the same nine types from 0 to 8, with OTHER always last.
 */
package com.meldalio.tworld.selfcareinterface

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUILineType

object SelfCareSortingUtils {

    /**
     * Main order: phones and tablets first, HSI just before OTHER.
     */
    val sortOrderByType = hashMapOf(
        SelfCareUILineType.PHONE to 0,
        SelfCareUILineType.TABLET to 1,
        SelfCareUILineType.KIDS_WATCH to 2,
        SelfCareUILineType.DIGITS to 3,
        SelfCareUILineType.TRACKER to 4,
        SelfCareUILineType.CAR_TRACKER to 5,
        SelfCareUILineType.HOTSPOT to 6,
        SelfCareUILineType.HSI to 7,
        SelfCareUILineType.OTHER to 8
    )

    /**
     * Largely reverses the main order: HSI ranks 0 and PHONE ranks 6.
     */
    val alternateSortOrderByType = hashMapOf(
        SelfCareUILineType.HSI to 0,
        SelfCareUILineType.TRACKER to 1,
        SelfCareUILineType.CAR_TRACKER to 2,
        SelfCareUILineType.HOTSPOT to 3,
        SelfCareUILineType.KIDS_WATCH to 4,
        SelfCareUILineType.DIGITS to 5,
        SelfCareUILineType.PHONE to 6,
        SelfCareUILineType.TABLET to 7,
        SelfCareUILineType.OTHER to 8
    )

    /**
     * Matches the main order except that DIGITS moves from 3 to 7, after HSI, and TRACKER through
     * HSI each move up by one.
     */
    val compactSortOrderByType = hashMapOf(
        SelfCareUILineType.PHONE to 0,
        SelfCareUILineType.TABLET to 1,
        SelfCareUILineType.KIDS_WATCH to 2,
        SelfCareUILineType.TRACKER to 3,
        SelfCareUILineType.CAR_TRACKER to 4,
        SelfCareUILineType.HOTSPOT to 5,
        SelfCareUILineType.HSI to 6,
        SelfCareUILineType.DIGITS to 7,
        SelfCareUILineType.OTHER to 8
    )
}
