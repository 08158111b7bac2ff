/*
 * Copies one field's value from a source object onto a destination object, after making the field
 * accessible.
 */
package com.valsaro.pr.androidcommon.system.reflection

import com.valsaro.pr.androidcommon.system.reflection.TmoBaseReflection.FieldCallback
import java.lang.reflect.Field

/**
 * Callback optionally used to copy non-static and non-final fields.
 */
internal class ShallowCopyFieldCallback(private val source: Any, private val destination: Any) : FieldCallback {
    override fun doWith(field: Field) {
        field.isAccessible = true
        try {
            // Only the reference is copied, so both objects then share it; an access failure
            // leaves the field unchanged.
            field.set(destination, field.get(source))
        } catch (ignored: IllegalAccessException) {
        }

    }
}
