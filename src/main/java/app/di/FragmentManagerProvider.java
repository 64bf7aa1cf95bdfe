package app.di;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only a static method; the fragment manager comes from the fragment passed in.
 */
public final class FragmentManagerProvider implements Factory<FragmentManager> {
  public static FragmentManager provideFragmentManager(TabListFragment component) {
    // A null child fragment manager fails with this message.
    return Preconditions.checkNotNull(FragmentModule.getChildFragmentManager(component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
