/*
 * Dagger Android injector contract for ContentFragment, with an abstract Builder for the generated
 * subcomponent.
 */
package app.feedback

import com.sylatra.presentation.you.ui.tab.feedback.ContentFragment
import dagger.android.AndroidInjector

interface ContentFragmentSubcomponent : AndroidInjector<ContentFragment> {
    abstract class Builder : AndroidInjector.Builder<ContentFragment>()
}
