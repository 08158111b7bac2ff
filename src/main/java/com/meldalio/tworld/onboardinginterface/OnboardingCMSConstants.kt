/*
 * Declares an empty class; it holds no members, constants or state.
 */
package com.meldalio.tworld.onboardinginterface

class OnboardingCMSConstants
