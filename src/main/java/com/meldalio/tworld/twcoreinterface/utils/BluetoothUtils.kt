/*
 * Injectable singleton with no members; the context argument is not stored.
 */
package com.meldalio.tworld.twcoreinterface.utils

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BluetoothUtils @Inject constructor(context: Context)
