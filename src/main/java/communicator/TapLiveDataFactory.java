/*
 * Dagger Factory for TapLiveData: getInstance returns a single shared factory, and each get() or
 * newInstance() creates a new TapLiveData.
 */
package communicator;

import app.communicator.TapLiveData;
import dagger.internal.Factory;

public final class TapLiveDataFactory implements Factory<TapLiveData> {
  private static final TapLiveDataFactory instance = new TapLiveDataFactory();

  public static TapLiveDataFactory getInstance() {
    return instance;
  }

  public static TapLiveData newInstance() {
    return new TapLiveData();
  }

  @Override
  public TapLiveData get() {
    return newInstance();
  }
}
