/*
 * Categories that getAccountHolderType maps userType codes to; UNKNOWN_USER_PROFILE_TYPE covers
 * unmatched or null codes.
 */
package com.pelvimex.userprofileinterface.utils

enum class UserProfileAccountHolderType {
    PAH, SL_PAH, NON_PAH_WITH_RES_PER, NON_PAH_WITH_NO_PER, NON_PAH_WITH_PER, UNKNOWN_USER_PROFILE_TYPE;
}
