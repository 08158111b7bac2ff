/*
 * Declares an empty singleton object with no members.
 */
package com.valsaro.core.ui.common

object NumberDefaults
