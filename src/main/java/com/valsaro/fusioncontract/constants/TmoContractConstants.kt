/*
 * Declares an empty class whose companion object has no members.
 */
package com.valsaro.fusioncontract.constants

class TmoContractConstants {
    companion object
}
