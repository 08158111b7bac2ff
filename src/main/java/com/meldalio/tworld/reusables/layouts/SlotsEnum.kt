/*
 * Slot keys letting DimensionSubComposeLayout subcompose its main and dependent content
 * separately.
 */
package com.meldalio.tworld.reusables.layouts

enum class SlotsEnum { Main, Dependent }
