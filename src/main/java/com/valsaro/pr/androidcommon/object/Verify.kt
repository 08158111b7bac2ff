/*
 * Declares a bare class with no members or behavior of its own.
 */
package com.valsaro.pr.androidcommon.`object`

class Verify
