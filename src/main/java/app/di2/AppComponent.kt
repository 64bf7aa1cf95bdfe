/*
 * Dagger-Android injector for the application class, with a builder subclass to construct it.
 */
package app.di2

import com.sylatra.presentation.BrivinixApplication
import dagger.android.AndroidInjector

interface AppComponent : AndroidInjector<BrivinixApplication> {

    abstract class Builder : AndroidInjector.Builder<BrivinixApplication>()
}
