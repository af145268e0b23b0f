/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package retrofit2;

public final class d_2 {}
