/*
 * Declares one class that holds no state and has no behaviour.
 */
package com.meldalio.tworld.scamshield.navigation

/**
 * Kotlin makes it final, with only an implicit no-argument constructor.
 */
class Arguments
