package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.FormatUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class HexUtils {
    public static final char[] hexDigits;
    public static int guardC;
    public static final MessageDigest digest;

    static {
        guardC = 10;
        LogHelper.tagFor(HexUtils.class);
        hexDigits = StringDecoder.decode("", '\u0083', '\u0000').toCharArray();
        Pattern.compile(StringDecoder.decodeWithProcessor("", '=', 'v', '\u0003'));
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance(StringDecoder.decode("", '\u00c4', '\u0003'));
            if (FormatUtils.computeModulo(guardC, 1, guardC, 2) != 0) {
                guardC = 20;
            }
        } catch (NoSuchAlgorithmException e) {
            StringDecoder.decode("", 'I', '\u0003');
        }
        digest = md;
    }

    public static String toHex(byte[] b) {
        char[] destChars = new char[(b.length * 2)];
        int scratch = 0;
        for (int i = 0; i < b.length; i++) {
            int intValue = b[i] & 255;
            int i2 = i * 2;
            char[] cArr = hexDigits;
            destChars[i2] = cArr[intValue >>> 4];
            destChars[i2 + 1] = cArr[intValue & 15];
            try {
                while (true) {
                    scratch /= 0;
                }
            } catch (Exception e) {
            }
        }
        return new String(destChars);
    }
}
