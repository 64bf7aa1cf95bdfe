/*
 * Dagger Factory for FragmentCommunicator: getInstance hands out one shared factory, and each
 * get() or newInstance() constructs a distinct FragmentCommunicator, so callers sharing one must
 * keep that reference.
 */
package communicator;

import app.communicator.FragmentCommunicator;
import dagger.internal.Factory;

public final class FragmentCommunicatorFactory implements Factory<FragmentCommunicator> {
  private static final FragmentCommunicatorFactory instance = new FragmentCommunicatorFactory();

  public static FragmentCommunicatorFactory getInstance() {
    return instance;
  }

  public static FragmentCommunicator newInstance() {
    return new FragmentCommunicator();
  }

  @Override
  public FragmentCommunicator get() {
    return newInstance();
  }
}
