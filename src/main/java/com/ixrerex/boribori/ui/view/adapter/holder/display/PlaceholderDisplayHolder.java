/*
 * Empty class declaring no fields or methods; only the implicit default constructor exists.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

public final class PlaceholderDisplayHolder {
}
