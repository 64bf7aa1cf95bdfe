package app.di.injector

import javax.inject.Scope

/**
 * One instance per sign-in/sign-up activity.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SignInUpScope
