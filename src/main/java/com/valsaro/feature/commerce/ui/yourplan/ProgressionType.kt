/*
 * Three kinds of plan progression: current, migration or change.
 */
package com.valsaro.feature.commerce.ui.yourplan

enum class ProgressionType {
    CURRENT,
    MIGRATION,
    CHANGE,
}
