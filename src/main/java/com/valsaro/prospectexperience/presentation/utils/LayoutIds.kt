/*
 * Nests four empty classes under LayoutIds; none holds members or state.
 */
package com.valsaro.prospectexperience.presentation.utils

class LayoutIds {

    class CorePerformance

    class CoverageAvailability

    class Stats

    class Widget
}
