/*
 * Lists the kinds of task; Default is the only one.
 */
package com.galravo.easytodo.core.models

enum class TaskType {
    Default
}
