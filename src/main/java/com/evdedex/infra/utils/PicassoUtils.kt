package com.evdedex.infra.utils

import android.content.Context
import com.squareup.picasso.Picasso

object PicassoUtils {
    @JvmStatic
    fun getPicasso(context: Context): Picasso = Picasso.with(context)

    @JvmStatic
    fun get(context: Context): Picasso = Picasso.with(context)
}
