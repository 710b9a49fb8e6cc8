/*
 * Serializable tag record where id is left out of serialized output and editedDate defaults to
 * createdDate.
 */
package com.galravo.easytodo.core.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Tag(
    @Transient val id: Long? = null,
    val cloudId: String? = null,
    val uuid: String,
    val title: String,
    val createdDate: Long,
    val editedDate: Long = createdDate,
    val deleted: Boolean = false
)
