package com.valsaro.commerce.presentation;

public final class R {
   public static final class drawable {
   }

   public static final class string {
   }
}
