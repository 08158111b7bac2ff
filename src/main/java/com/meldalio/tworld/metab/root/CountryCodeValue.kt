/*
 * Maps the same three country names to dialing codes; USCANADA and US share "1".
 */
package com.meldalio.tworld.metab.root

enum class CountryCodeValue(val code : String){
    USCANADA(code = "1"),
    US(code = "1"),
    MEXICO(code = "52")
}
