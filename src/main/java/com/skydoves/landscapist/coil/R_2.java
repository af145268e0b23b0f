/*
 * An empty final class with no fields or methods.
 */
package com.skydoves.landscapist.coil;

public final class R_2 {
}
