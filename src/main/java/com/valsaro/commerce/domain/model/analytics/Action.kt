/*
 * Maps analytics action kinds to the display labels held in value.
 */
package com.valsaro.commerce.domain.model.analytics

enum class Action(val value:String){
    SCREEN("Screen"),
    BUTTON_CLICK("Button Click"),
    POPUP("Popup"),
    ALERT("Alert"),
    SEARCH("Search"),
    ERROR("Error")
}
