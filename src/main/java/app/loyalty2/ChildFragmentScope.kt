package app.loyalty2

import javax.inject.Scope

/**
 * One instance per loyalty program fragment, shared by the tab fragments it hosts.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ChildFragmentScope
