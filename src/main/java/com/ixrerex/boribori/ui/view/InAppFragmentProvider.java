/*
 * Wraps InAppFragment.provideDefault as a no-argument Kotlin function; the int constructor ignores
 * its argument.
 */
package com.ixrerex.boribori.ui.view;

import kotlin.jvm.functions.Function0;

public final class InAppFragmentProvider implements Function0 {
   public InAppFragmentProvider() {}

   @Override
   public final Object invoke() {
      return InAppFragment.provideDefault();
   }

   public InAppFragmentProvider(int i) {}
}
