/*
 * Suspending insert, update and delete operations for tags.
 */
package com.galravo.easytodo.ui.components.modal

import com.galravo.easytodo.core.models.Tag

interface TagDao {

    suspend fun insertTag(tag: Tag)

    suspend fun updateTag(tag: Tag)

    suspend fun deleteTag(tag: Tag)

}
