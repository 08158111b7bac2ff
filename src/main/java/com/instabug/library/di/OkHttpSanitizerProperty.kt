/*
 * Acts as a read-only property reference to okHttpSanitizer on InterceptorsServiceLocator, whose
 * get fetches the sanitizer from ApmServiceLocator with argument 1.
 */
package com.instabug.library.di

import com.instabug.apm.di.ApmServiceLocator
import com.instabug.apm.di.InterceptorsServiceLocator
import kotlin.jvm.internal.PropertyReference0Impl

internal class OkHttpSanitizerProperty(
    receiver: Any?,
) : PropertyReference0Impl(
    receiver,
    InterceptorsServiceLocator::class.java,
    "okHttpSanitizer",
    "getOkHttpSanitizer()Lcom/instabug/apm/sanitization/Sanitizer;",
    0
) {
    override fun get(): Any? = ApmServiceLocator.getSanitizer(1)
}
