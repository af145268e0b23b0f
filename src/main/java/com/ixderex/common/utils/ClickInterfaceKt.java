/*
 * An empty final class with no members, state or behavior.
 */
package com.ixderex.common.utils;

public final class ClickInterfaceKt {

}
