/*
 * A final class with no fields and no behaviour beyond construction.
 */
package com.ixrerex.boribori.ui.view;

public final class EmptyMarker {
   public EmptyMarker() {
      super();
   }
}
