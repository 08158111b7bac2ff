package com.valsaro.prospectexperience.data.repository

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import com.valsaro.prospectexperience.domain.repository.CommonRepository

/**
 * Opens the links the Network Pass screens hand over and clears the web session they leave.
 */
class CommonRepositoryImpl : CommonRepository {

    override fun saveToken(context: Context, token: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(token)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun clearSession(context: Context) {
        CookieManager.getInstance().removeAllCookies(null)
    }
}
