/*
 * Dagger Android injector contract for FeedbackContentFragment, with an abstract Builder subclass.
 */
package app.feedback

import dagger.android.AndroidInjector

interface FeedbackFragmentSubcomponentFactory : AndroidInjector<FeedbackContentFragment> {
    abstract class Builder : AndroidInjector.Builder<FeedbackContentFragment>()
}
