/*
 * Declares an empty class that holds no members or constants.
 */
package com.meldalio.tworld.scamshield.utils

class Constants
