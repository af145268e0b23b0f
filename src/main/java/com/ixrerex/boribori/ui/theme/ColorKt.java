/*
 * Defines the app's six theme colours once, at class load, from fixed ARGB long values. Each has a
 * getter that returns the stored field unchanged, so callers can read either the field or its
 * getter.
 */
package com.ixrerex.boribori.ui.theme;

public final class ColorKt {
   /**
    * Each literal goes through Compose's Color(Long), so the field holds a packed Compose colour
    * and not the raw long written here.
    */
   public static final long colorPrimary = androidx.compose.ui.graphics.ColorKt.Color(4291869951L);
   public static final long colorOnPrimary = androidx.compose.ui.graphics.ColorKt.Color(4291609308L);
   public static final long colorSecondary = androidx.compose.ui.graphics.ColorKt.Color(4293900488L);
   public static final long colorBackground = androidx.compose.ui.graphics.ColorKt.Color(4284895396L);
   public static final long colorSurface = androidx.compose.ui.graphics.ColorKt.Color(4284636017L);
   public static final long colorOutline = androidx.compose.ui.graphics.ColorKt.Color(4286403168L);

   public static final long getColorOutline() {
      return colorOutline;
   }

   public static final long getColorSecondary() {
      return colorSecondary;
   }

   public static final long getColorBackground() {
      return colorBackground;
   }

   public static final long getColorPrimary() {
      return colorPrimary;
   }

   public static final long getColorSurface() {
      return colorSurface;
   }

   public static final long getColorOnPrimary() {
      return colorOnPrimary;
   }
}
