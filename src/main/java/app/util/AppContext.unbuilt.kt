/*
 * Returns refHolder.a when it is non-null and its own a equals the given database. Otherwise it
 * wraps the database in a new b_2, stores that in refHolder.a and returns it.
 */
package app.util

// Library internals that the minifier merged into AppContext's statics: androidx.sqlite's
// FrameworkSQLiteOpenHelper.OpenHelper.getWrappedDb (DBRefHolder is a private class and
// FrameworkSQLiteDatabase is internal to sqlite-framework). They have no public API to compile
// against and nothing in the build calls them, so this file is left out of the build
// (build/excluded-sources.txt). The function is moved here verbatim from AppContext.kt's
// companion object.

import android.database.sqlite.SQLiteDatabase

abstract class AppContext {
    companion object {
        /**
         * Keeps one wrapper per holder and replaces it only when the holder is empty or wraps a
         * different SQLiteDatabase, so repeat calls for the same database reuse it.
         */
        @JvmStatic
        fun databaseFor(
            refHolder: androidx.sqlite.db.framework.c_2,
            sqLiteDatabase: SQLiteDatabase
        ): androidx.sqlite.db.framework.b_2 {
            var database = refHolder.a
            // With databases D and E: a first call with D stores wrapper W1, a second call with D
            // returns W1, a call with E stores W2, and a later call with D builds W3.
            if (database == null || database.a != sqLiteDatabase) {
                database = androidx.sqlite.db.framework.b_2(sqLiteDatabase)
                refHolder.a = database
            }
            // Never null: the result is either the reused wrapper or the newly stored one.
            return database
        }
    }
}
