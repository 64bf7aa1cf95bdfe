/*
 * Dagger Factory for ErrorLiveData: one shared factory instance, but every get() or newInstance()
 * call constructs a fresh ErrorLiveData with no dependencies.
 */
package communicator;

import app.communicator.ErrorLiveData;
import dagger.internal.Factory;

public final class ErrorLiveDataFactory implements Factory<ErrorLiveData> {
  private static final ErrorLiveDataFactory instance = new ErrorLiveDataFactory();

  public static ErrorLiveDataFactory getInstance() {
    return instance;
  }

  public static ErrorLiveData newInstance() {
    return new ErrorLiveData();
  }

  @Override
  public ErrorLiveData get() {
    return newInstance();
  }
}
