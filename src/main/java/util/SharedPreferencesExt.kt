package util

import android.content.SharedPreferences

fun SharedPreferences.putPrefString(key: String, value: String?) {
    edit().putString(key, value).apply()
}
