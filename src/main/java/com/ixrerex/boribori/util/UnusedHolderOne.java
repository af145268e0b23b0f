/*
 * Declares an empty final class with no fields or methods, only the implicit default constructor.
 */
package com.ixrerex.boribori.util;

public final class UnusedHolderOne {
}
