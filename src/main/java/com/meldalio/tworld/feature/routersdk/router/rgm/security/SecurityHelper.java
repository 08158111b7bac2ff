package com.meldalio.tworld.feature.routersdk.router.rgm.security;

public class SecurityHelper {

  /**
   * Converts the given hex string to bytes, two hex digits per byte.
   *
   * @param s the hex string
   * @return the bytes
   */
  public static byte[] hexToBytes(String s) {
    int len = s.length();
    byte[] data = new byte[len / 2];
    for (int i = 0; i < len; i += 2) {
      // The high digit is shifted four bits, then the low digit added: "ff" gives 255, cast to
      // byte -1.
      data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
          + Character.digit(s.charAt(i + 1), 16));
    }
    return data;
  }
}
