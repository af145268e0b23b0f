/*
 * Builds one Material3 Typography when the class loads and exposes it through getAppTypography.
 * The Typography has a single custom TextStyle that combines the family and weight fetched first
 * with a fixed size, line height and letter spacing.
 */
package com.ixrerex.boribori.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

import org.jetbrains.annotations.NotNull;

public final class TypeKt {
   @NotNull
   public static final Typography appTypography;

   static {
      FontFamily.c.getClass();
      SystemFontFamily family = FontFamily.c();
      FontWeight.c.getClass();
      FontWeight weight = FontWeight.g();
      // A line height of 24 over a font size of 16 gives a 1.5 ratio between lines.
      long fontSize = TextUnitKt.m(16);
      long lineHeight = TextUnitKt.m(24);
      long letterSpacing = TextUnitKt.k(0.5);
      // Only size, weight, family, letter spacing and line height are given; every other argument
      // is passed as null or zero.
      TextStyle style = new TextStyle(0L, fontSize, weight, null, null, family, null, letterSpacing, null, null, null, 0L, null, null,
              null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      // Only one style is customised; all other Typography styles keep their defaults.
      appTypography = new Typography(null, null, null, null, null, null, null, null, null, style, null, null, null, null, null,
              32255, null);
   }

   @NotNull
   public static final Typography getAppTypography() {
      return appTypography;
   }
}
