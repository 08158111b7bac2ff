// Bridge to a served library's internal member (stubs/): the compiled-form restart lambdas of the project's
// composables call the Compose runtime's updateChangedFlags, which the runtime declares internal to its module.
// This public function of the same name hands each call on to the runtime's own compiled member.
@file:JvmName("UpdateChangedFlagsBridge")

package androidx.compose.runtime

private val runtimeUpdateChangedFlags by lazy {
    Class.forName("androidx.compose.runtime.RecomposeScopeImplKt")
        .getMethod("updateChangedFlags", Int::class.javaPrimitiveType)
}

fun updateChangedFlags(flags: Int): Int = runtimeUpdateChangedFlags.invoke(null, flags) as Int
