/*
 * Declares an empty class with no members, constants or constructor parameters.
 */
package com.meldalio.tworld.onboardinginterface

class BundleKeys
