package com.pelvimex.userprofileinterface.model

/**
 * This class captures the account holder types received from downstream which applicable to the UserProfile.
 */
object UserProfileAccountHolderTypeFromBE {
    /**
     * Values must match backend strings exactly, since string equality is case-sensitive.
     */
    const val TYPE_PAH = "PAH"

    const val TYPE_NPAH_R = "NPAH_R"

    const val TYPE_NPAH_NP = "NPAH_NP"

    const val TYPE_NPAH_P = "NPAH_P"

    const val TYPE_SL = "SL"
}
