/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.valsaro.prospectexperience.presentation.utils

class NetworkPassBuildConfig
