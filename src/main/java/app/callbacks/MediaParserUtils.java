/*
 * Each static method performs a single MediaParser, InputReader or ActivityManager call. The
 * parameter setters pass fixed key strings to MediaParser.setParameter. The reader helpers return
 * the reader's own results unchanged. getHistoricalExitReasons asks the system for recent process
 * exit records.
 */
package app.callbacks;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.media.MediaParser;

import java.io.IOException;
import java.util.List;

/**
 * Thin wrappers around {@link MediaParser} and {@link ActivityManager} calls.
 */
public abstract class MediaParserUtils {

  public static void setIgnoreSpliceInfoStream(final MediaParser parser, final Boolean val) {
    // The Boolean is boxed, so a null value reaches setParameter as is.
    parser.setParameter("android.media.mediaparser.ts.ignoreSpliceInfoStream", val);
  }

  public static void setIgnoreAacStream(final MediaParser parser, final Boolean val) {
    parser.setParameter("android.media.mediaparser.ts.ignoreAacStream", val);
  }

  public static int read(final MediaParser.InputReader reader, final byte[] bytes, final int offset, final int readLength) throws IOException {
    // Returns the reader's count as given, including -1 once the end of input is reached.
    return reader.read(bytes, offset, readLength);
  }

  public static long getLength(final MediaParser.InputReader reader) {
    return reader.getLength();
  }

  public static MediaParser.InputReader asInputReader(final Object reader) {
    // An unchecked cast: a value that is not an InputReader throws ClassCastException here rather
    // than at its first use.
    return (MediaParser.InputReader) reader;
  }

  public static List<ApplicationExitInfo> getHistoricalExitReasons(final ActivityManager am) {
    // A null package name means the calling app's own package, pid 0 means all of its processes,
    // and at most 10 records come back.
    return am.getHistoricalProcessExitReasons(null, 0, 10);
  }

  public static void setModeHls(final MediaParser parser) {
    // Sets the transport stream mode to the fixed value "hls".
    parser.setParameter("android.media.mediaparser.ts.mode", "hls");
  }

  public static void advance(
      final MediaParser parser,
      final MediaParser.SeekableInputReader seekableInputReader) throws IOException {
    parser.advance(seekableInputReader);
  }

  public static void setIgnoreTimestampOffset(final MediaParser parser, final Boolean val) {
    parser.setParameter("android.media.mediaparser.ignoreTimestampOffset", val);
  }

  public static void setExposeCaptionFormats(final MediaParser parser, final Object val) {
    // Takes an Object rather than a Boolean, so any value the caller passes goes to setParameter
    // unchecked.
    parser.setParameter("android.media.mediaParser.exposeCaptionFormats", val);
  }
}
