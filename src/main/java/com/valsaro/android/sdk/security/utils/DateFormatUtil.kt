/*
 * Declares a class with no members, constructor parameters or behaviour.
 */
package com.valsaro.android.sdk.security.utils

class DateFormatUtil
