/*
 * Qualifier that tells Hilt to inject the app-wide CoroutineScope rather than any other scope.
 */
package com.galravo.easytodo.controller.modules

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ApplicationScope
