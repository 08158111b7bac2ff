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
        final int length = left.length;
        final int length2 = right.length;
        int result = 0;
        // Length decides first, so a shorter array always sorts before a longer one whatever its
        // bytes.
        if (length == length2) {
            int i = 0;
            while (i < left.length) {
                final byte b = left[i];
                final byte b2 = right[i];
                if (b != b2) {
                    // Bytes compare as signed and their difference always fits in an int. For
                    // example, {1, 2} against {1, -1} gives 2 - (-1) = 3.
                    result = b - b2;
                    break;
                }
                ++i;
            }
        }
        else {
            result = left.length - right.length;
        }
        return result;
    }
}
