/*
 * Declares an empty class with no members or behavior.
 */
package com.meldalio.tworld.feature.gamesinterface.common

class ApiConstants
