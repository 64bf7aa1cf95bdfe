/*
 * Dagger Factory for FlagLiveData: the factory itself is a single static instance, yet every get()
 * or newInstance() yields a new FlagLiveData.
 */
package communicator;

import app.communicator.FlagLiveData;
import dagger.internal.Factory;

public final class FlagLiveDataFactory implements Factory<FlagLiveData> {
  private static final FlagLiveDataFactory instance = new FlagLiveDataFactory();

  public static FlagLiveDataFactory getInstance() {
    return instance;
  }

  public static FlagLiveData newInstance() {
    return new FlagLiveData();
  }

  @Override
  public FlagLiveData get() {
    return newInstance();
  }
}
