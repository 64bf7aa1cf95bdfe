/*
 * Stand-in for androidx.room.migration.AutoMigrationSpec, which Room added in 2.4.0; the served
 * room-runtime is 2.3.0. AppDatabase_MyDatabase_Impl names it in getAutoMigrations and
 * getRequiredAutoMigrationSpecs (both declare no auto-migrations). Only the type is needed.
 */
package androidx.room.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface AutoMigrationSpec {
    /** Called after an automatic migration has run; nothing to do by default. */
    default void onPostMigrate(SupportSQLiteDatabase db) {
    }
}
