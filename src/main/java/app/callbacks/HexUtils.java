package app.callbacks;

public final class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexUtils() {
    }

    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /** The SIM's authenticate reply as bytes: its tag, then length-prefixed fields. */
    public static byte[] parseResponse(String hex) {
        return SimAkaAuthenticator.hexStringToBytes(hex);
    }
}
