package com.sylatra.domain

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import app.api.ApiRepository
import com.sylatra.data.type.AppSettingsInput
import ext.reportError
import model.Configuration2
import app.model.District
import app.model.Region
import app.model.UserInfo
import app.mutation.SaveCustomerSettingsMutation
import java.util.Comparator
import java.util.Locale
import pp.q_2
import pp.s_2
import pp.u_2
import app.prefs.LocalDataSource
import app.query.GetConfigurationQuery
import vj.j_2
import x1.k_2

class ChangeLanguageUseCase(
    private val context: Context,
    private val local: po.a_2<LocalDataSource>,
    private val remote: ApiRepository
) : BaseUseCase() {

    companion object {
        private var configLoaded = false
    }

    internal inner class ConfigurationUpdater(
        private val language: String?,
        private val cfg: Configuration?
    ) : (Configuration2?) -> Unit {
        override fun invoke(it: Configuration2?) {
            // Set on every emission, even a null configuration, so the flag records that a load
            // finished, not that it produced data.
            configLoaded = true
            // Without both a language and a configuration there is nothing to apply, so only the
            // flag changes.
            if (language != null && cfg != null) {
                refreshConfiguration(cfg, language)
            }
        }
    }

    internal inner class DeviceRegistration(
        private val language: String
    ) : (j_2<UserInfo>) -> u_2<out Boolean> {
        override fun invoke(it: j_2<UserInfo>): u_2<out Boolean> {
            val user = it.f()
            // Settings are saved on the server only for a signed-in user; otherwise the chain
            // still succeeds with true so later steps run.
            if (user != null && user.isAuthenticated) {
                val systemVersion =
                    "Android - SDK: " + Build.VERSION.SDK_INT + " - Version: " + Build.VERSION.RELEASE
                var appSettings = AppSettingsInput.builder()
                    .language(language)
                    .notificationEnabled(local.get().isNotificationEnabled)
                    .appVersion("1.8.7")
                    .systemVersion(systemVersion)
                    .build()
                val mutation: SaveCustomerSettingsMutation = SaveCustomerSettingsMutation
                    .builder()
                    .settings(appSettings)
                    .build()
                // The mutation's response body is discarded; any completed response maps to true.
                return remote.apolloClient.mutate(mutation).p { _ -> true }
            }
            return q_2.o(true)
        }
    }

    /** Extracts the configuration from a configuration query response. */
    object ResponseDataExtractor : Function1<k_2<GetConfigurationQuery.Data>, GetConfigurationQuery.Configuration2?> {
        override fun invoke(response: k_2<GetConfigurationQuery.Data>): GetConfigurationQuery.Configuration2? =
            response.b()?.configuration()
    }

    fun refreshConfiguration(cfg: Configuration, language: String) {
        val newLocale: Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Built from the given language plus the stored country; the country is read at each
            // call, so a change to it takes effect the next time this runs.
            newLocale = Locale(language, local.get().languageCountry)
            val localeList = LocaleList(newLocale)
            LocaleList.setDefault(localeList)
            cfg.setLocales(localeList)
        } else {
            newLocale = Locale(language, local.get().languageCountry)
            cfg.locale = newLocale
        }
        // The returned context is not kept; the lasting effect comes from the process-wide
        // defaults and the mutated cfg passed in.
        context.createConfigurationContext(cfg)
        // Set after the configuration so that code reading Locale.getDefault() sees the same
        // locale as cfg on both API branches.
        Locale.setDefault(newLocale)
    }

    class BooleanObserver : s_2<Boolean> {
        override fun f(newSettingsAvailable: Boolean) {

        }

        override fun g(d: tp.c_2) {
        }

        override fun onError(e: Throwable) {
            reportError(e)
        }
    }

    class ReleaseTimeComparator<T> : Comparator<Any> {
        override fun compare(a: Any, b: Any): Int {
            // A null priority sorts as 0, so districts without one sit among those with priority 0
            // rather than failing the comparison.
            return compareValues((a as District).priority ?: 0L, (b as District).priority ?: 0L)
        }
    }

    class ItemTimeComparator<T> : Comparator<Any> {
        override fun compare(a: Any, b: Any): Int {
            return compareValues((a as Region).priority ?: 0L, (b as Region).priority ?: 0L)
        }
    }

}
