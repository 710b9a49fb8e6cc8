/*
 * Hilt module that supplies AppSettings backed by SharedPreferences, stored under the name held in
 * AppConstants.SettingsPreferencesKey.
 */
package com.galravo.easytodo.controller.modules

import android.content.Context
import com.russhwolf.settings.SharedPreferencesSettings
import com.galravo.easytodo.core.AppConstants
import com.galravo.easytodo.core.app.AppSettings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AppSettingsProvider {
    /**
     * There is no Singleton here, so each injection creates a new AppSettings wrapper, but all of
     * them read and write the same preferences file.
     */
    @Provides
    fun provideAppSettings(@ApplicationContext context: Context): AppSettings {
        return AppSettings(settings = SharedPreferencesSettings.Factory(context).create(AppConstants.SettingsPreferencesKey))
    }
}
