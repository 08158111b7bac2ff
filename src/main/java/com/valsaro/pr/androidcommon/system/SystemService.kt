/*
 * Declares SystemService as an empty class with no members or behaviour.
 */
package com.valsaro.pr.androidcommon.system

class SystemService
