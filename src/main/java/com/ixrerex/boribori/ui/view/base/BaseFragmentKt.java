/*
 * Empty class with no fields or methods; nothing in it runs.
 */
package com.ixrerex.boribori.ui.view.base;

public final class BaseFragmentKt {}
