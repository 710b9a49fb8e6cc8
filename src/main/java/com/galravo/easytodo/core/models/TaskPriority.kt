/*
 * Task priorities, ranked by priorityIndex from NoPriority (0) up to Urgent (4).
 */
package com.galravo.easytodo.core.models

enum class TaskPriority(val priorityIndex : Int){
    Urgent(4),
    High(3),
    Medium(2),
    Low(1),
    NoPriority(0),
}
