package schema

/**
 * One row of `PRAGMA foreign_key_list`: column [from] of the foreign key [id] refers to column [to]
 * of the parent table, [sequence] being the column's place in a multi-column key. Room keeps the
 * same row type internal, so AppContext.readTableInfo uses this one. Rows sort by key id, then by
 * sequence.
 */
class ForeignKeyRow(
    @JvmField val id: Int,
    @JvmField val sequence: Int,
    @JvmField val from: String,
    @JvmField val to: String
) : Comparable<ForeignKeyRow> {
    override fun compareTo(other: ForeignKeyRow): Int {
        val idCmp = id - other.id
        return if (idCmp == 0) sequence - other.sequence else idCmp
    }
}
