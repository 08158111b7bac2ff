/*
 * Declares an empty private class, visible only within this file.
 */
package com.valsaro.core.designsystem.theme

private class ProximityCode
