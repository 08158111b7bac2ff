package com.pelvimex.userprofileinterface.model

/*
* Helper class for "ExecutionScope" identification
* */
object ExecutionScopeType{
    /**
     * const val makes these compile-time constants, usable in when branches and annotations.
     */
    const val APPLICATION_PROFILE = "ApplicationProfile"
    const val PRIVACY_PROFILE = "PrivacyProfile"
}
