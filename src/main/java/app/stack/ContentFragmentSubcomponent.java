/*
 * Declares an AndroidInjector for the feedback-tab ContentFragment members, plus the abstract
 * Builder that creates it.
 */
package app.stack;

import com.sylatra.presentation.you.ui.tab.feedback.ContentFragment;

import dagger.android.AndroidInjector;

public interface ContentFragmentSubcomponent extends AndroidInjector<ContentFragment> {
  abstract class Builder extends AndroidInjector.Builder<ContentFragment> {
  }
}
