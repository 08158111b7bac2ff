/*
 * A single shared no-argument callback that does nothing when it is invoked.
 */
package com.meldalio.tworld.rewards.prize.form

private object EmptyPrizeFormLambda : () -> Unit {
    override fun invoke() {}
}
