/*
 * Maps an item of type V to an integer score through its single method.
 */
package scoring;

public interface Scorer<V> {

    int score(V item);
}
