package com.valsaro.chatinterface.util

/**
 * Feature-flag identifiers for optional chat UI/behavior toggles.
 */
object ChatFeatureFlagsConstant
