package database

/**
 * Row of the tag table; all columns are plain types, so it needs no Adapter.
 */
data class Tag(
    val id: Long,
    val cloudId: String?,
    val uuid: String,
    val title: String,
    val deleted: Boolean,
    val createdDate: Long,
    val editedDate: Long,
)
