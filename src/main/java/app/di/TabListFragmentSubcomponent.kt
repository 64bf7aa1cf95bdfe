/*
 * Dagger injector that fills TabListFragment's @Inject fields, created through its Builder.
 */
package app.di

import dagger.android.AndroidInjector

interface TabListFragmentSubcomponent : AndroidInjector<TabListFragment> {
    abstract class Builder : AndroidInjector.Builder<TabListFragment>()
}
