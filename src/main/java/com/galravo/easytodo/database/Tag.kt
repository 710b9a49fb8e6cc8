package com.galravo.easytodo.database

import com.galravo.easytodo.core.models.Tag

/**
 * Column order must match the tag queries, because SQLDelight passes row values to this mapper by
 * position.
 */
private fun tagMapper(
    id: Long,
    cloudId: String?,
    uuid: String,
    title: String,
    deleted: Boolean,
    createdDate: Long,
    editedDate: Long
) = Tag(
    id = id,
    cloudId = cloudId,
    uuid = uuid,
    title = title,
    createdDate = createdDate,
    editedDate = editedDate,
    deleted = deleted
)

/**
 * Results are added to the given list, so the caller clears it first if only fresh rows are
 * wanted.
 */
suspend fun getUndeletedTags(database: AppDatabase, list: MutableList<Tag>) {
    // Rows are added to the list passed in, which the caller owns, rather than returned as a new
    // list.
    database.db.tagQueries.getUndeletedTags(::tagMapper).executeAsList(list)
}

/**
 * id is not passed to the insert. Later updates and deletes find the row by uuid.
 */
suspend fun AppDatabase.insertTag(tag: Tag) {
    db.tagQueries.insertTag(
        cloudId = tag.cloudId,
        uuid = tag.uuid,
        title = tag.title,
        deleted = tag.deleted,
        createdDate = tag.createdDate,
        editedDate = tag.editedDate
    )
}

/**
 * The row is matched by uuid. Every other column, including deleted and createdDate, is
 * overwritten with this tag's values.
 */
suspend fun AppDatabase.updateTag(tag: Tag) {
    db.tagQueries.updateTag(
        cloudId = tag.cloudId,
        title = tag.title,
        deleted = tag.deleted,
        createdDate = tag.createdDate,
        editedDate = tag.editedDate,
        uuid = tag.uuid
    )
}

suspend fun AppDatabase.deleteTag(tag: Tag) {
    // Tags never synced to the cloud are deleted outright; synced ones are only marked as removed
    if (tag.cloudId == null) {
        db.tagQueries.deleteTag(tag.uuid)
    } else {
        db.tagQueries.removeTag(System.currentTimeMillis(), tag.uuid)
    }
}
