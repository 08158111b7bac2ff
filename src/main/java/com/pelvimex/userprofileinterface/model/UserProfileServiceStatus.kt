package com.pelvimex.userprofileinterface.model

/**
 * Const values are inlined into callers, so changing this requires recompiling them.
 */
object UserProfileServiceStatus {
    /**
     * Constant "ACTIVE" value represents an active service
     */
    const val STATUS_ACTIVE: String = "ACTIVE"
}
