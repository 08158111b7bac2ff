/*
 * Generic immutable wrapper holding one non-null result value of type T.
 */
package unnamed

data class SuccessData<out T : Any>(
    val data: T
)
