/*
 * Sets up the app process: it builds the Dagger graph once, hands Dagger Android its activity,
 * service and content-provider injectors, supplies WorkManager's configuration, and starts the
 * SDKs and UI libraries. In onCreate the order is injection, then SDKs that read the injected
 * fields, then libraries, then a Firebase installation token request. Injection runs at most once
 * because of a synchronized flag, and it can start from onCreate, from FragmentInjector through
 * performInjection, or from getWorkManagerConfiguration. A process that ProcessGuard marks to skip
 * gets none of this setup unless one of those other entry points asks for injection.
 */
package com.sylatra.presentation

import android.app.Activity
import android.app.Service
import android.content.ContentProvider
import android.content.Context
import android.content.res.Configuration
import app.api.ApiClient
import app.api.ApiRepository
import android.app.Application
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import app.cart.ReferrerManager
import app.cart.ScreenManager
import app.core.base.FragmentInjector
import com.facebook.soloader.SoLoader
import com.sylatra.consumer.R
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.zopim.android.sdk.api.ZopimChat
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasContentProviderInjector
import dagger.android.HasServiceInjector
import di.DaggerBrivinixApplicationComponent
import app.di2.LocaleManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.ext.reportError
import app.image.FrescoManager
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import javax.inject.Inject
import app.lifecycle.ActivityLifecycleTracker
import dagger.Lazy
import app.prefs.LocalDataSource
import app.trigger.TriggerLiveData
import app.worker.DependencyWorkerFactory
import app.worker.WorkerDependencies
import setup.LibraryInitializer
import startup.ProcessGuard
import startup.StartupTools
import tracking.TrackingInitializer

class BrivinixApplication : Application(), HasActivityInjector, HasServiceInjector, HasContentProviderInjector,
    androidx.work.Configuration.Provider, FragmentInjector.Injectable {

    /**
     * Each injected field stays null until injectDependencies fills it, and dagger.Lazy creates
     * its value only on the first get(), so fields a process never reads are never built.
     */
    @JvmField
    @Inject
    var activityInjector: Lazy<DispatchingAndroidInjector<Activity>>? = null
    @JvmField
    @Inject
    var serviceInjector: Lazy<DispatchingAndroidInjector<Service>>? = null
    @JvmField
    @Inject
    var contentProviderInjector: Lazy<DispatchingAndroidInjector<ContentProvider>>? = null

    @JvmField
    @Inject
    var appStartHandler: Lazy<LocalDataSource>? = null

    @JvmField
    @Inject
    var remoteConfig: Lazy<FirebaseRemoteConfig>? = null

    @JvmField
    @Inject
    var httpClientProvider: Lazy<ApiClient>? = null
    @JvmField
    @Inject
    var sessionStore: Lazy<ApiRepository>? = null

    @JvmField
    @Inject
    var analyticsTracker: Lazy<ScreenManager>? = null

    @JvmField
    @Inject
    var crashReporter: Lazy<ReferrerManager>? = null

    @JvmField
    @Inject
    var triggerBus: Lazy<TriggerLiveData>? = null

    /**
     * Guarded by the synchronized injectDependencies, so the graph is built and injected into this
     * instance at most once.
     */
    private var initialized: Boolean = false

    private fun requestInstallationToken() {
        // forceRefresh is true, so Firebase fetches a new token rather than reusing a cached one.
        FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(::onInstallationTokenReady)
    }

    private fun onInstallationTokenReady(task: Task<InstallationTokenResult>) {
        task.isSuccessful()
    }

    private fun initSdks() {
        // The client is null if injection has not run or buildClient returns null, and Fresco then
        // starts with its own default setup instead of the shared OkHttp client.
        val client = httpClientProvider?.get()?.buildClient()
        if (client != null) {
            FrescoManager.initializeWithOkHttp(this, client)
        } else {
            FrescoManager.initialize(this)
        }

        // The cart is set up only when the repository was injected, and a missing LocalDataSource
        // is passed on as null.
        sessionStore?.get()?.let { apiRepository ->
            CartRepository2.init(this, apiRepository, appStartHandler?.get())
        }
        // The injected instance only decides whether this runs; the settings go to the
        // Firebase.remoteConfig singleton and allow a fetch at most every 60 seconds.
        remoteConfig?.get()?.let {
            Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                setMinimumFetchIntervalInSeconds(60L)
            })
        }
    }

    private fun initLibraries() {
        // Every inflated view passes through Calligraphy, which applies the Montserrat regular
        // font by default and reads per-view paths from R.attr.fontPath.
        ViewPump.init(ViewPump.builder()
            .addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder().setDefaultFontPath("fonts/Montserrat-Regular.ttf").setFontAttrId(R.attr.fontPath).build()))
            .build())
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker)

        AnalyticsEvents.initAnalytics()
        StartupTools.setup()
        LibraryInitializer.init(this)

        ZopimChat.init("YOUR_ZOPIM_ACCOUNT_KEY")
        FlexibleAdapter.enableLogs(10)

        // A tracking setup failure is reported and swallowed, so the app still starts without
        // tracking.
        try {
            TrackingInitializer.init(this)
        } catch (cause: Exception) {
            cause.reportError()
        }
    }

    override fun attachBaseContext(base: Context) {
        // The locale must be wrapped before super so that resources resolved for the whole process
        // use the saved language.
        super.attachBaseContext(LocaleManager.getInstance().wrap(base))
    }

    override fun activityInjector(): DispatchingAndroidInjector<Activity>? {
        return activityInjector?.get()
    }

    override fun contentProviderInjector(): DispatchingAndroidInjector<ContentProvider>? {
        return contentProviderInjector?.get()
    }

    /**
     * Synchronized because WorkManager, FragmentInjector and onCreate can reach this from
     * different threads, and SoLoader is set up before the graph so that injected objects can load
     * native libraries.
     */
    @Synchronized
    fun injectDependencies() {
        if (!initialized) {
            initialized = true
            SoLoader.init(this, false)
            DaggerBrivinixApplicationComponent.builder().create(this).inject(this)
        }
    }

    /**
     * FragmentInjector builds the graph through these when an activity or fragment asks for an
     * injector before onCreate has run (or in a process that skipped it).
     */
    override fun isInjected(): Boolean = initialized

    override fun performInjection() {
        injectDependencies()
    }

    override fun serviceInjector(): DispatchingAndroidInjector<Service>? {
        return serviceInjector?.get()
    }

    /**
     * WorkManager starts on first use from this configuration (no startup provider runs it), so
     * every worker is built by DependencyWorkerFactory with the app's trigger bus and repository.
     */
    override fun getWorkManagerConfiguration(): androidx.work.Configuration {
        injectDependencies()
        // The !! assertions depend on injection having filled both fields, and it has just been
        // forced.
        val dependencies = WorkerDependencies(triggerBus!!, sessionStore!!)
        return androidx.work.Configuration.Builder()
            .setWorkerFactory(DependencyWorkerFactory(dependencies))
            .build()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // When this remote flag is true, the change is reported as an error and super is not
        // called. When it is false, or remote config is unavailable, the default handling runs.
        val fixConfigurationChanges = remoteConfig?.get()?.getBoolean("android_disable_on_configuration_changed_func_in_application")
        if (fixConfigurationChanges == true) {
            RuntimeException(newConfig.toString()).reportError()
        } else {
            super.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Guarded processes return before injection, so their Lazy fields stay null until
        // something calls performInjection or getWorkManagerConfiguration.
        if (ProcessGuard.shouldSkipInit(this)) {
            return
        }

        // Must come before initSdks, which reads the Lazy fields that injection fills.
        injectDependencies()
        StartupTools.attach(this)
        ProcessGuard.install(this)

        initSdks()
        initLibraries()
        requestInstallationToken()
    }
}
