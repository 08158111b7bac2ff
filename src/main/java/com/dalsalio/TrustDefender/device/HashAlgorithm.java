package com.dalsalio.TrustDefender.device;

/**
 * Hashing algorithms, each with a numeric code and its algorithm name.
 */
public enum HashAlgorithm {
    /**
     * code is set explicitly and does not depend on declaration order. algorithm is the name in
     * MessageDigest form, e.g. "SHA-256" with a hyphen.
     */
    MD5(0, "MD5"),
    SHA256(1, "SHA-256");

    public String algorithm;
    public int code;

    HashAlgorithm(int code, String algorithm) {
        this.code = code;
        this.algorithm = algorithm;
    }

}
