/*
 * Error-to-value mapper for onErrorReturn that turns any Throwable into Boolean.FALSE.
 */
package bas;

import io.reactivex.functions.Function;

public final class ThrowableToFalse implements Function<Throwable, Boolean> {
  @Override
  public final Boolean apply(Throwable thr) {
    return Boolean.FALSE;
  }
}
