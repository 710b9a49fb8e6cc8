package com.galravo.easytodo.utils.icons

/**
 * Holder for the app's own icons; each icon is an extension property in the appicons package.
 */
object AppIcons
