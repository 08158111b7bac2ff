/*
 * When invoked, asks AppUtils to open a fixed shop page for tracker devices, using the captured
 * context.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils

internal class CreateOwnVBAction(private val activity: Context) : () -> Unit {
    override fun invoke() {
        AppUtils.openPackageOrLink(activity, "", "https://shop.example/devices/iot/gps-tracker-device")
    }
}
