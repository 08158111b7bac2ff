package com.quatatec.richtext.ui;

/** Wrapper class for compile-time build configuration constants that codegen emits. */
public final class BuildConfig {
}
