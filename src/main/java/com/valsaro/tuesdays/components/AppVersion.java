package com.valsaro.tuesdays.components;

/**
 * A version parsed into its major, minor and build numbers.
 */
public class AppVersion {

    private int major;
    private int minor;
    private int build;

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + build;
    }
}
