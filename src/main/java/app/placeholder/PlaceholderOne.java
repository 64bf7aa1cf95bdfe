/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package app.placeholder;

public final class PlaceholderOne {}
