/*
 * Dagger AndroidInjector for HiddenViewFragment, with its builder declared as an abstract
 * subclass.
 */
package app.hiddenview

import dagger.android.AndroidInjector

interface HiddenViewInjector : AndroidInjector<HiddenViewFragment> {

    abstract class Builder : AndroidInjector.Builder<HiddenViewFragment>()
}
