/*
 * Hilt module that creates the billing and ads objects from the qawaz libraries as app-wide
 * singletons. Both billing classes receive the application context and the shared ApplicationScope
 * coroutine scope, so their background work lives as long as the app.
 */
package com.galravo.easytodo.controller.modules

import android.content.Context
import com.galravo.qawazads.QawazAds
import com.galravo.qawazbilling.BaseInAppProduct
import com.galravo.qawazbilling.SubscriptionHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object QawazProvider {

    @Provides
    @Singleton
    fun provideBaseInAppProduct(
        @ApplicationContext context: Context,
        @ApplicationScope scope: CoroutineScope
    ): BaseInAppProduct {
        return BaseInAppProduct(context = context, scope = scope)
    }

    @Provides
    @Singleton
    fun provideSubscriptionHandler(
        @ApplicationContext context: Context,
        @ApplicationScope scope: CoroutineScope
    ): SubscriptionHandler {
        return SubscriptionHandler(context = context, scope = scope)
    }

    /**
     * The ads object needs only the application context and no coroutine scope.
     */
    @Provides
    @Singleton
    fun provideQawazAds(@ApplicationContext context: Context): QawazAds {
        return QawazAds(context = context)
    }

}
