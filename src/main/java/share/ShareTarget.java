/*
 * Deprecated enum of two share destinations, each holding a lowercase id.
 */
package share;

@Deprecated
public enum ShareTarget {

    FACEBOOK("facebook"),
    MESSENGER("messenger");

    private final String id;

    ShareTarget(String id) {
        this.id = id;
    }

    /**
     * String conversion yields the id, while name and valueOf still use the constant name.
     */
    @Override
    public String toString() {
        return id;
    }
}
