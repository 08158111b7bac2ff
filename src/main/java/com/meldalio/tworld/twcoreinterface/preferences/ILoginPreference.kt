/*
 * Declares login storage: PIN state, lock status, attempt counting, username, password and session
 * key, plus clearCredentials and clearAllData.
 */
package com.meldalio.tworld.twcoreinterface.preferences

interface ILoginPreference {
    fun isPinSet(): Boolean
    fun getPin(): String?
    fun isLocked(): Boolean
    fun setLoginAttempts(i: Int)
    fun setUsername(it: String?)
    fun getSessionKey(): String?
    fun setSessionKey(sessionKey: String?)
    fun setPassword(it: String)
    fun getLoginAttempts(): Int
    fun resetLoginAttempts()
    fun clearCredentials()
    fun clearAllData()
    fun getUsername(): String?
}
