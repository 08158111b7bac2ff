/*
 * Declares TrackerScreenNames, an empty class with no members or behaviour.
 */
package com.meldalio.tworld.connect.tracker.navigation

class TrackerScreenNames
