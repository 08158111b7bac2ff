package app.callbacks

/**
 * Compares two values with `==` and returns the result.
 */
class EqualityFunction : Function2<Any?, Any?, Any> {

    /**
     * Returns a boxed Boolean; null equals only null.
     */
    override fun invoke(lhs: Any?, rhs: Any?): Any {

        return lhs == rhs

    }

}
