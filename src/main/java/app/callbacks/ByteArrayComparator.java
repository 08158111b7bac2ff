/*
 * Comparator over untyped objects that casts both arguments to byte[]. A non-array argument throws
 * ClassCastException, and a null one throws NullPointerException.
 */
package app.callbacks;

import java.util.Comparator;

/**
 * Orders byte arrays by length, then by their signed byte values.
 */
public final class ByteArrayComparator implements Comparator {
    @Override
    public final int compare(final Object o1, final Object o2) {
        final byte[] left = (byte[]) o1;
        final byte[] right = (byte[]) o2;
        final int leftLength = left.length;
        final int rightLength = right.length;
        int result = 0;
        if (leftLength == rightLength) {
            int i = 0;
            while (i < left.length) {
                final byte leftByte = left[i];
                final byte rightByte = right[i];
                if (leftByte != rightByte) {
                    // Bytes are signed, so {1, -128} against {1, 1} gives -128 - 1 = -129, and the
                    // first array sorts first.
                    result = leftByte - rightByte;
                    break;
                }
                ++i;
            }
        }
        else {
            // A 2-byte array against a 5-byte array returns -3 whatever their contents.
            result = left.length - right.length;
        }
        // Zero only for equal lengths with identical bytes, including two empty arrays.
        return result;
    }
}
