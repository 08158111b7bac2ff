/*
 * Declares an empty singleton object that holds no functions or state.
 */
package com.meldalio.tworld.twcore.utils

object JsonDiffUtils
