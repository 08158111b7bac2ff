/*
 * Reads and writes 64-bit NTP timestamps in byte buffers, converting between them and Java epoch
 * milliseconds. readTimeStamp combines two unsigned 32-bit words read by read32Bit; writeTimeStamp
 * always writes at byte 40, so its buffer must hold at least 48 bytes. The class also exposes an
 * IO dispatcher that runs one task at a time.
 */
package comm;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * NTP time is counted in seconds and a 32 bit fraction since January 1, 1900:
 * 0                   1                   2                   3
 * 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * |                          Seconds                              |
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * |                            Fraction                           |
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 *
 * 1/1900 - 1/1970 = 2208988800 seconds.
 * To convert from NTP time:
 *     MSecs since 1/1/1970 = (seconds - 2208988800)*1000 + (fraction * 1000) / 2^32
 * When converting to NTP time the process is reversed.
 */
public final class NtpTimestamps {

    /**
     * limitedParallelism(1) runs tasks on this dispatcher one at a time while still drawing
     * threads from the IO pool.
     */
    public static final CoroutineDispatcher limitedDispatcher = Dispatchers.getIO().limitedParallelism(1);

    /**
     * 70 years of 365 days plus 17 leap days, which equals the 2208988800 seconds in the class
     * comment.
     */
    private static final long OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L;

    public static final long readTimeStamp(int offset, byte[] buffer) {
        AsdkLog.v("readTimeStamp for a given offset: %d", offset);
        long seconds = read32Bit(offset, buffer);
        // Example: seconds 2208988801 and fraction 0x80000000 give 1000 + 500 = 1500 ms since
        // 1970; seconds before 1970 give a negative result.
        long fraction = read32Bit(offset + 4, buffer);
        AsdkLog.v("seconds without 1970 standard date: %d", seconds);
        AsdkLog.v("fraction with offset + 4: %d", fraction);
        //Convert to epoch time
        return ((seconds - OFFSET_1900_TO_1970) * 1000L) + fraction * 1000L / 0x100000000L;
    }

    public static final void writeTimeStamp(long time, byte[] buffer) {
        AsdkLog.v("writeTimeStamp in big endian format in the buffer, initial values %n buffer: %s, offset: %d, time: %d", Arrays.toString(buffer), 40, time);
        // Example: time 1500 gives seconds 1 and NTP seconds 2208988801.
        long seconds = time / 1000L;
        long value = seconds + OFFSET_1900_TO_1970;
        // write to big endian format in the buffer
        buffer[40] = (byte) (value >> 24);
        // Only the low 32 bits of value are stored, most significant byte first; anything above 32
        // bits is lost.
        buffer[40 + 1] = (byte) (value >> 16);
        buffer[40 + 2] = (byte) (value >> 8);
        buffer[40 + 3] = (byte) (value >> 0);
        // The millisecond remainder becomes a 32-bit fraction: 500 ms gives 0x80000000, whose top
        // three bytes go to offsets 44 to 46.
        value = (time - seconds * 1000L) * 0x100000000L / 1000L;
        buffer[40 + 4] = (byte) (value >> 24);
        buffer[40 + 5] = (byte) (value >> 16);
        buffer[40 + 6] = (byte) (value >> 8);
        // The lowest fraction byte gets a random value from 0 to 254 instead of the remainder, so
        // it carries no timing information.
        buffer[40 + 7] = (byte) (int) (Math.random() * 255.0);
        AsdkLog.v("buffer final values:%n %s", Arrays.toString(buffer));
    }

    public static long read32Bit(int offset, byte[] buffer) {
        AsdkLog.v("reading 32 bit for the offset... %d", offset);
        // Java bytes are signed, so values above 127 arrive negative.
        int t0 = buffer[offset];
        int t1 = buffer[offset + 1];
        int t2 = buffer[offset + 2];
        int t3 = buffer[offset + 3];
        // Each byte is read as an unsigned value
        long offset24 = (t0 & 0x80) == 0x80 ? (t0 & 0x7f) + 128 : t0;
        // Example: byte -1 has bit 0x80 set and becomes 0x7f + 128 = 255; the same rule applies to
        // each of the four bytes.
        long offset16 = (t1 & 0x80) == 0x80 ? (t1 & 0x7f) + 128 : t1;
        long offset8 = (t2 & 0x80) == 0x80 ? (t2 & 0x7f) + 128 : t2;
        long offset0 = (t3 & 0x80) == 0x80 ? (t3 & 0x7f) + 128 : t3;

        // Bytes combine most significant first, so {0x80, 0, 0, 0} gives 2147483648 as a positive
        // long.
        return (offset24 << 24) + (offset16 << 16) + (offset8 << 8) + offset0;
    }
}
