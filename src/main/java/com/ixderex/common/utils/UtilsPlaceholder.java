/*
 * A final class with no members, holding no state or behavior.
 */
package com.ixderex.common.utils;

public final class UtilsPlaceholder { }
