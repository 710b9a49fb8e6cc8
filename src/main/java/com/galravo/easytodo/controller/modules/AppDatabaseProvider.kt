/*
 * Hilt module that builds the one AppDatabase for the app-wide component. It wires in the
 * application context, the CoroutineScope marked with ApplicationScope, and AppSettings.
 */
package com.galravo.easytodo.controller.modules

import android.content.Context
import com.galravo.easytodo.core.app.AppSettings
import com.galravo.easytodo.database.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object AppDatabaseProvider {
    /**
     * Singleton, so every injection site, including the broadcast receivers, gets the same
     * AppDatabase instance.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(
        @ApplicationContext context: Context,
        @ApplicationScope scope: CoroutineScope,
        settings: AppSettings,
    ): AppDatabase {
        return AppDatabase(context = context, settings = settings, scope = scope)
    }
}
