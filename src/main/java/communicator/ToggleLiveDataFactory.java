/*
 * Dagger Factory for ToggleLiveData: the factory is one static instance, but every get() or
 * newInstance() produces an independent ToggleLiveData built without arguments.
 */
package communicator;

import app.communicator.ToggleLiveData;
import dagger.internal.Factory;

public final class ToggleLiveDataFactory implements Factory<ToggleLiveData> {
  private static final ToggleLiveDataFactory instance = new ToggleLiveDataFactory();

  public static ToggleLiveDataFactory getInstance() {
    return instance;
  }

  public static ToggleLiveData newInstance() {
    return new ToggleLiveData();
  }

  @Override
  public ToggleLiveData get() {
    return newInstance();
  }
}
