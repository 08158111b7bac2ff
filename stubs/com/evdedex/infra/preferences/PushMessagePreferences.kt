// Stand-in for the messaging SDK's (com.evdedex) push message preferences, which no registry serves: the
// SDK's shared preferences, once Infra has an application context.
package com.evdedex.infra.preferences

import android.content.Context
import android.content.SharedPreferences
import com.evdedex.infra.Infra

object PushMessagePreferences {
    @JvmStatic
    val a: SharedPreferences?
        get() = Infra.instance.applicationContext?.getSharedPreferences("lp_push_message", Context.MODE_PRIVATE)
}
