/*
 * Does only one-time static setup. It tags the class through ClassTags, derives strings through
 * CodecStrings, compiles a Pattern from one of them, and looks up a MessageDigest by another. None
 * of the results are stored. A missing algorithm is caught, so class loading still completes.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.PredicateMath;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class DigestHelper {
    public static int predicateSeed;

    static {
        predicateSeed = 70;
        ClassTags.simpleTag(DigestHelper.class);
        int seed = predicateSeed;
        if (PredicateMath.evaluate(seed, 1, seed, 2) != 0) {
            predicateSeed = 43;
        }
        CodecStrings.decodeSimple("", '\203', '\0').toCharArray();
        Pattern.compile(CodecStrings.decodeWithKeys("", '=', 'v', '\3'));
        try {
            MessageDigest.getInstance(CodecStrings.decodeSimple("", '\304', '\3'));
        } catch (NoSuchAlgorithmException e) {
            CodecStrings.decodeSimple("", 'I', '\3');
        }
    }
}
