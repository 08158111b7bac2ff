/*
 * Adapts a Kotlin (Double) -> Double function to DoubleUnaryOperator; every kind value passes the
 * operand straight to the function and returns its result.
 */
package app.callbacks

import java.util.function.DoubleUnaryOperator

class Function1DoubleOperator(val function: (Double) -> Double, val kind: Int) :
    DoubleUnaryOperator {
    override fun applyAsDouble(operand: Double): Double {
        when (this.kind) {
            0 -> {
                return this.function.invoke(operand).toDouble()
            }

            else -> {
                return this.function.invoke(operand).toDouble()
            }
        }
    }
}
