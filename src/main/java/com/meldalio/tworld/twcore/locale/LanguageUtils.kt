/*
 * Declares an empty class with no members.
 */
package com.meldalio.tworld.twcore.locale

class LanguageUtils
