/*
 * Dagger Factory for EventLiveData: getInstance returns one shared factory, while each get() or
 * newInstance() builds a separate EventLiveData without arguments.
 */
package communicator;

import app.communicator.EventLiveData;
import dagger.internal.Factory;

public final class EventLiveDataFactory implements Factory<EventLiveData> {
  private static final EventLiveDataFactory instance = new EventLiveDataFactory();

  public static EventLiveDataFactory getInstance() {
    return instance;
  }

  public static EventLiveData newInstance() {
    return new EventLiveData();
  }

  @Override
  public EventLiveData get() {
    return newInstance();
  }
}
