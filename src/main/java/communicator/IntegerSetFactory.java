/*
 * Dagger Factory for IntegerSet: one static factory instance, while every get() or newInstance()
 * returns a fresh, separately constructed IntegerSet.
 */
package communicator;

import app.communicator.IntegerSet;
import dagger.internal.Factory;

public final class IntegerSetFactory implements Factory<IntegerSet> {
  private static final IntegerSetFactory instance = new IntegerSetFactory();

  public static IntegerSetFactory getInstance() {
    return instance;
  }

  public static IntegerSet newInstance() {
    return new IntegerSet();
  }

  @Override
  public IntegerSet get() {
    return newInstance();
  }
}
