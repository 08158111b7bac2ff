package com.pelvimex.authenticator.utils

/**
 * Preference Settings Manager
 *
 */
class PreferenceSettingsManager
