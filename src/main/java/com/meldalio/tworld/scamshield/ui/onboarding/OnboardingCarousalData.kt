/*
 * Bundles three integers, title, image and subtitle, for one carousel entry.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

data class OnboardingCarousalData(val title: Int, val imageInt: Int, val subtitle: Int)
