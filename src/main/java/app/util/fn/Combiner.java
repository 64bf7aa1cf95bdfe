/*
 * Yields the next input from an input and its result; a null return stops RepeatApplier.
 */
package app.util.fn;

public interface Combiner<TInput, TResult> {
	TInput combine(TInput input, TResult result);
}
