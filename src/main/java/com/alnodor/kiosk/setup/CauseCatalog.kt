/*
 * Builds new cause lists rather than changing the input; add and reorder renumber displayOrder
 * from 0, while deactivate leaves it as it is.
 */
package com.alnodor.kiosk.setup

/** Pure list helpers for editing the cause catalog. */
object CauseCatalog {
    fun reorder(rows: List<CatalogCause>, orderedIds: List<String>): List<CatalogCause> {
        val byId = rows.associateBy { it.id }
        val seen = mutableSetOf<String>()
        val ordered = orderedIds.mapNotNull { id ->
            val row = byId[id] ?: return@mapNotNull null
            // A repeated id keeps only its first position; unknown ids are skipped just above.
            if (!seen.add(id)) return@mapNotNull null
            row
        }.toMutableList()
        // Rows not named in orderedIds keep their relative order at the end.
        for (row in rows) {
            if (seen.add(row.id)) ordered.add(row)
        }
        return ordered.mapIndexed { index, row -> row.copy(displayOrder = index) }
    }

    fun deactivate(rows: List<CatalogCause>, id: String): List<CatalogCause> =
        rows.map { row ->
            if (row.id == id) row.copy(active = false) else row
        }

    fun add(rows: List<CatalogCause>, id: String, title: String): List<CatalogCause> {
        val clean = title.trim()
        // Titles under two characters after trimming are rejected by returning the input
        // unchanged.
        if (clean.length < 2) return rows
        val next = CatalogCause(
            id = id,
            title = clean,
            active = true,
            displayOrder = rows.size,
        )
        // An empty id list renumbers rows by position: orders 0, 5, 9 plus the new row become 0,
        // 1, 2, 3.
        return reorder(rows + next, emptyList())
    }
}
