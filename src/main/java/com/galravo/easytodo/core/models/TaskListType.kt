/*
 * Lists the kinds of task list; Default is the only one.
 */
package com.galravo.easytodo.core.models

enum class TaskListType {
    Default
}
