/*
 * Declares an empty internal class with no members, state or behavior.
 */
package com.meldalio.tworld.web.utils

internal class PdfConstants constructor()
