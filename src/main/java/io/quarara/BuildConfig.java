package io.quarara;

public final class BuildConfig {
  public static final String VERSION_NAME = "2.34.1";
}
