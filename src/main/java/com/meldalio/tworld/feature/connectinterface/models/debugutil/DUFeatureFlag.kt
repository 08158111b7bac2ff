/*
 * Maps a saved option string to a flag, with null or any text other than the exact YES or NO names
 * giving USE_CMS.
 */
package com.meldalio.tworld.feature.connectinterface.models.debugutil

enum class DUFeatureFlag {
    YES, NO, USE_CMS;

    companion object {

        fun parse(featureFlagSavedOption: String?): DUFeatureFlag {
            return when (featureFlagSavedOption) {
                YES.toString() -> YES
                NO.toString() -> NO
                else -> USE_CMS
            }
        }
    }
}
