package com.valsaro.core.designsystem.preview

import android.content.Context
import android.widget.Toast

/**
 * Shows a toast indicating that the component has been clicked in the preview.
 */
fun showClickedToast(context: Context, componentName: String) {
    // The text is the given name plus " clicked", e.g. "Button clicked".
    Toast.makeText(context, "$componentName clicked", Toast.LENGTH_SHORT).show()
}

@JvmName("showClickedToastFrom")
fun Context.showClickedToast(componentName: String) = showClickedToast(this, componentName)
