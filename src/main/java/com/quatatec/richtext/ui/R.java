package com.quatatec.richtext.ui;

/** Wrapper class for resource constants that codegen emits. */
public final class R {
  public static final class color {
  }
  public static final class id {
  }
  public static final class string {
  }
  public static final class style {
  }
}
