/*
 * Declares an empty public class in app.query with no fields or methods.
 */
package app.query;

public class Placeholder {
}
