/*
 * Declares an empty class with no properties, functions or constructor parameters.
 */
package com.meldalio.tworld.onboardinginterface.utils

class LegalTermsHtmlUtils
