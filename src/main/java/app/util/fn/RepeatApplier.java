package app.util.fn;

public final class RepeatApplier {
	public static <TInput, TResult, TException extends Throwable> TResult repeatApply(
			int repeats,
			TInput input,
			ThrowingFunction<TInput, TResult, TException> unaryOperator,
			Combiner<TInput, TResult> dataProvider)
			throws TException {
		// Zero or negative counts still apply the function exactly once, and the combiner is never
		// called.
		if (repeats < 1) {
			return unaryOperator.apply(input);
		}
		TResult result;
		// The combiner yields the next input; null or an exhausted count ends the loop.
		do {
			result = unaryOperator.apply(input);
			input = dataProvider.combine(input, result);
		} while (input != null && --repeats >= 1);
		return result;
	}
}
