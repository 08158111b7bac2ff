/*
 * An IntFunction that returns a new String array of the requested length, for example for
 * Stream.toArray.
 */
package app.callbacks;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction {
  @Override
  public final Object apply(final int size) {
    return new String[size];
  }
}
