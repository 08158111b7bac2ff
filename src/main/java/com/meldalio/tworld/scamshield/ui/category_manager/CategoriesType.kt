/*
 * Maps each call category to the string code held in its type property.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

enum class CategoriesType(val type: String) {
    NUISANCE_CALLS("1"),
    TELEMAKETING_CALLS("2"),
    PRIVATE_CALLS("3"),
    SURYVEY_CALLS("4"),
    CHARITY_CALLS("5"),
    POLITICAL_CALLS("6"),
    PRISION_CALLS("7")
}
