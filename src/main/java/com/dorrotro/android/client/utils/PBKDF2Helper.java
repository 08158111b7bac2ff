/*
 * Derives a key from a numeric secret with PBKDF2 over HMAC-SHA256 and returns it as URL-safe
 * Base64. generateChallenge builds the salt from the name string and the decoded Base64 salt, then
 * hashes it with SHA-256. It keys an HMAC with the secret's decimal digits through getHmacSHA256
 * and hands the Mac to pbkdf2, which runs the block and iteration loops. The same Mac serves every
 * round; each doFinal leaves it ready for the next update under the same key.
 */
package com.dorrotro.android.client.utils;

import android.util.Base64;

import app.callbacks.FormatUtils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.PBEKeySpec;

public class PBKDF2Helper {
    // PBKDF2 key derivation with the given HMAC
    public static byte[] pbkdf2(int aIterations, int aKeyLength, Mac aMac, byte[] aPdfSalt) throws ShortBufferException {
        //Indexing
        int currentIndex = 1;

        //Digest length
        int digestLength = aMac.getMacLength();

        //Number of blocks and length of the last block
        int derivedKeyLength2 = aKeyLength + digestLength - 1;
        // Ceiling division: with a 40-byte key and a 32-byte digest, (40 + 31) / 32 = 2 blocks,
        // and r = 40 - 32 = 8 bytes are taken from the last one; a key length of 0 yields 0 blocks
        // and an empty result.
        int keyBlocksCount = derivedKeyLength2 / digestLength;
        int r = aKeyLength - (keyBlocksCount - 1) * digestLength;

        byte[] T = new byte[digestLength];
        byte[] F = new byte[digestLength];
        final byte[] INT_BUFFER = new byte[4];

        // derived key blocks are concatenated together into the result
        byte[] derivedKey = new byte[aKeyLength];

        // compute each block over aIterations HMAC rounds
        while (currentIndex <= keyBlocksCount) {
            aMac.update(aPdfSalt);
            // The 1-based block index follows the salt as a 4-byte big-endian integer, so block 1
            // is 00 00 00 01.
            INT_BUFFER[3] = (byte) (currentIndex);
            INT_BUFFER[2] = (byte) (currentIndex >> 8 & 0xff);
            INT_BUFFER[1] = (byte) (currentIndex >> 16 & 0xff);
            INT_BUFFER[0] = (byte) (currentIndex >> 24 & 0xff);

            // U1 = HMAC(salt || big-endian block index)
            aMac.update(INT_BUFFER);
            aMac.doFinal(F, 0);
            System.arraycopy(F, 0, T, 0, digestLength);

            //remaining iterations
            for (int i = 2; i <= aIterations; i++) {
                // Each round feeds the previous HMAC output back in and XORs the new output into
                // T; with aIterations of 1 or less this loop is skipped and T is the first output
                // alone.
                aMac.update(F);
                aMac.doFinal(F, 0);
                for (int j = 0; j < digestLength; j++)
                    T[j] = (byte) (T[j] ^ F[j]);
            }

            // Earlier blocks fill a whole digest length at offset (index - 1) * digestLength; only
            // the last is cut to r bytes, so the copy ends exactly at aKeyLength.
            if (currentIndex == keyBlocksCount) {
                //last block may be shorter than the digest
                System.arraycopy(T, 0, derivedKey, (currentIndex - 1) * digestLength, r);
            } else {
                System.arraycopy(T, 0, derivedKey, (currentIndex - 1) * digestLength, digestLength);
            }
            currentIndex++;
        }

        return derivedKey;
    }

    // Derives a challenge from aSecret, salted with SHA-256 of the names and the decoded salt
    public static String generateChallenge(
        long aSecret, String aUserName, String aRpName, String aSaltBase64,
        int aIterations, int aKeyLength
    ) {
        String namesString = FormatUtils.concat(aUserName, aRpName);
        byte[] salt = Base64.decode(aSaltBase64, Base64.URL_SAFE | Base64.NO_PADDING);

        // set salt
        byte[] fidoSalt = new byte[namesString.getBytes().length + salt.length];
        // fidoSalt is the name string's bytes in the default charset followed by the decoded salt;
        // SHA-256 then reduces it to the 32-byte salt used for every block.
        System.arraycopy(namesString.getBytes(), 0, fidoSalt, 0, namesString.getBytes().length);
        System.arraycopy(salt, 0, fidoSalt, namesString.getBytes().length, salt.length);
        salt = fidoSalt;

        byte[] pdfResult;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            salt = digest.digest(salt);
            // The password is the decimal text of aSecret, so 1234 gives "1234"; aKeyLength is in
            // bits, so 256 becomes 32 bytes, a single HMAC-SHA256 block.
            PBEKeySpec spec = new PBEKeySpec(String.valueOf(aSecret).toCharArray(), salt, aIterations, aKeyLength);
            Mac mac = getHmacSHA256(spec, "HmacSHA256");
            pdfResult = pbkdf2(spec.getIterationCount(), spec.getKeyLength() / 8, mac, spec.getSalt());
        } catch (NoSuchAlgorithmException | ShortBufferException | InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        }
        String result = Base64.encodeToString(pdfResult, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return result;
    }

    public static Mac getHmacSHA256(final PBEKeySpec aSpec, String aHmacSHA256) throws NoSuchAlgorithmException, InvalidKeyException {
        final Mac mac = Mac.getInstance(aHmacSHA256);

        char[] password = aSpec.getPassword();
        // The password characters are encoded as UTF-8, and the encoded bytes, limit() of them,
        // become the raw HMAC key.
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
        final byte[] keyData = new byte[buffer.limit()];
        buffer.get(keyData, 0, keyData.length);

        mac.init(new SecretKey() {
            @Override
            public boolean equals(Object other) {
                if (this == other)
                    return true;
                if (getClass() != other.getClass())
                    return false;

                SecretKey obj = (SecretKey) other;
                // Both equals and hashCode ignore the case of the algorithm name: equals compares
                // it case-insensitively and hashCode lowercases it in a fixed locale, so equal
                // keys hash alike.
                return mac.getAlgorithm().equalsIgnoreCase(obj.getAlgorithm())
                    && Arrays.equals(keyData, obj.getEncoded());
            }

            @Override
            public String getAlgorithm() {
                return mac.getAlgorithm();
            }

            @Override
            public byte[] getEncoded() {
                return keyData;
            }

            @Override
            public String getFormat() {
                return "RAW";
            }

            @Override
            public int hashCode() {
                final int PRIME = 41;
                int result = 0;
                result = PRIME * result + Arrays.hashCode(keyData);
                result = PRIME * result + mac.getAlgorithm().toLowerCase(Locale.ENGLISH).hashCode();
                return result;
            }
        });

        return mac;
    }
}
