/*
 * Declares an empty class with no members, state or behavior.
 */
package com.valsaro.pr.androidcommon.memory

class TmoMemory
