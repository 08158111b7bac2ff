/*
 * Declares an empty class with no members or behaviour.
 */
package com.meldalio.tworld.feature.discoverinterface.common

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NumberDefaults
