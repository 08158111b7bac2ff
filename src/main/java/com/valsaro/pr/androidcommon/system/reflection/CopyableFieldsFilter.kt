package com.valsaro.pr.androidcommon.system.reflection

import com.valsaro.pr.androidcommon.system.reflection.TmoBaseReflection.FieldFilter
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/** This filter can be used to copy writable fields from one object
 * instance to another.
 **/
internal class CopyableFieldsFilter : FieldFilter {
    /**
     * Static fields are shared per class and final ones cannot be reassigned, so both are excluded
     * from copying.
     */
    override fun matches(field: Field): Boolean {
        val mods = field.modifiers
        // only copy non-static and non-final fields
        return !(Modifier.isStatic(mods) || Modifier.isFinal(mods))
    }
}
