/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package app.marker2;

public final class EmptyMarker {
}
