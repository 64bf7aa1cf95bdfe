/*
 * Dagger module that exposes the application instance as a plain Application and supplies the
 * Firebase Remote Config instance.
 */
package app.di2

import android.app.Application
import com.sylatra.presentation.BrivinixApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides

@Module
abstract class AppModule {

    companion object {

        /**
         * Lets dependents request the framework Application type and receive the same instance.
         */
        @Provides
        @JvmStatic
        fun provideApplication(application: BrivinixApplication): Application {
            return application
        }

        @Provides
        @JvmStatic
        fun provideRemoteConfig(): FirebaseRemoteConfig {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            return remoteConfig
        }

    }
}
