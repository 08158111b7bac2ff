package com.meldalio.tworld.reusables;

public final class R {
  public static final class anim {
  }

  public static final class color {
  }

  public static final class drawable {
  }

  public static final class font {
  }

  public static final class id {
  }

  public static final class layout {
  }

  public static final class raw {
  }

  public static final class string {
  }
}
