package com.galravo.easytodo.ui.components.main

/**
 * Main screen destinations, one for open tasks and one for finished tasks.
 */
enum class MainNavigation {
    Todos,
    Finished,
}
