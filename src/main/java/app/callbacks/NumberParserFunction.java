/*
 * Parses text into a boxed number whose type the id picks: 0 gives Short, 1 Integer, 2 Long, 3
 * Float, and anything else Double.
 */
package app.callbacks;

import java.util.function.Function;

public final class NumberParserFunction implements Function<String, Number> {
  public final int id;

  public NumberParserFunction(final int id) {
    this.id = id;
  }

  @Override
  public final Number apply(final String text) {
    Number result = null;

    switch (id) {
      case 0:
        // decode accepts sign, hex and octal prefixes, so "010" gives 8 and "0x1F" gives 31. Text
        // that is out of range or malformed throws NumberFormatException.
        result = Short.decode(text);
        break;


      case 1:
        result = Integer.decode(text);
        break;

      case 2:
        result = Long.decode(text);
        break;

      case 3:
        result = Float.valueOf(text);
        break;

      case 4:
      default:
        result = Double.valueOf(text);
        break;


    }

    return result;
  }
}
