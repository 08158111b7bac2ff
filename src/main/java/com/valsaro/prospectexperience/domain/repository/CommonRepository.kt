/*
 * Declares saving a session token and clearing the session, each needing an Android Context.
 */
package com.valsaro.prospectexperience.domain.repository

import android.content.Context

interface CommonRepository {
    fun saveToken(context: Context, token: String)
    fun clearSession(context: Context)
}
