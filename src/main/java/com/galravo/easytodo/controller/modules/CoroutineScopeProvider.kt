/*
 * Hilt module that provides a single app-wide CoroutineScope to each injection site marked with
 * ApplicationScope.
 */
package com.galravo.easytodo.controller.modules

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutineScopeProvider {
    @Singleton
    @Provides
    @ApplicationScope
    fun provideCoroutineScope(): CoroutineScope {
        // SupervisorJob keeps one failed child coroutine from cancelling the scope and its
        // siblings, and the IO dispatcher runs the work off the main thread.
        return CoroutineScope(Dispatchers.IO + SupervisorJob())
    }
}
