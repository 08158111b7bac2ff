/*
 * Declares an empty interface that ProfileAgentImpl implements.
 */
package com.valsaro.profilesdk

interface ProfileAgent {

}
