/*
 * Returns the application context on each invoke; !! throws if it is null.
 */
package com.instabug.library.sessionreplay.di

import android.content.Context
import com.instabug.library.Instabug

internal object InstabugContextGetter : () -> Context {
    override fun invoke(): Context = Instabug.getApplicationContext()!!
}
