/*
 * Like a function, but apply may throw TException, which RepeatApplier passes on.
 */
package app.util.fn;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
  TResult apply(TInput input)
      throws TException;
}
