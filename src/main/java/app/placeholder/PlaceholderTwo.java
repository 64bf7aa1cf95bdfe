/*
 * Defines an empty final class whose only constructor is the implicit public one.
 */
package app.placeholder;

public final class PlaceholderTwo {}
