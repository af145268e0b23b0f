/*
 * An empty final class with no fields or methods.
 */
package com.skydoves.landscapist;

public final class R_2 {
}
