/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.valsaro.fusioncontract.constants

class TmoMetaEventsConstants
