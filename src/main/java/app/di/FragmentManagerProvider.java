package app.di;

import androidx.fragment.app.FragmentManager;

import so.e_2;
import so.h_2;

/**
 * Holds only a static method; the fragment manager comes from the fragment passed in.
 */
public final class FragmentManagerProvider implements e_2<FragmentManager> {
  public static FragmentManager provideFragmentManager(TabListFragment component) {
    // A null child fragment manager fails with this message.
    return h_2.c(FragmentModule.getChildFragmentManager(component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
