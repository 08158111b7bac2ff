/*
 * Holds each country's international calling code as plain digits.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts

enum class CountryCodeValue(val code:String){
    USCANADA("1"),
    MEXICO("52")
}
