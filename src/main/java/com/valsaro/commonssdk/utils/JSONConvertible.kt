/*
 * Declares a marker interface with no members, adding no behavior to implementers.
 */
package com.valsaro.commonssdk.utils

interface JSONConvertible
