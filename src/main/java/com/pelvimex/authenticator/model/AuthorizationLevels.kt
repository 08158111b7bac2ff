/*
 * Pairs each level code with a numeric rank, where LOA0 is lowest at -1.
 */
package com.pelvimex.authenticator.model

enum class AuthorizationLevels(val code: String,val level: Int) {
    LOA0("LOA0", -1), MSISDN_ONLY("MSISDN_ONLY",0), LOA1("LOA1",1), LOA2("LOA2",2), LOA3("LOA3",3)
}
