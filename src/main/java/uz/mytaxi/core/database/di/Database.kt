/*
 * Koin module providing a single Room database stored in mytaxi.db, built once from the app
 * context and shared by every caller that requests it.
 */
package uz.mytaxi.core.database.di

import androidx.room.Room
import app.database.migration.DatabaseMigrations
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import uz.mytaxi.core.database.MyTaxiDatabase

object Database {
    /** The name App lists this module under. */
    val module get() = databaseModule

    val databaseModule = module {
        // Its own file: the ORMLite helper (DatabaseHelper, version 40) still opens mytaxi_18.db.
        single {
            Room.databaseBuilder(androidContext(), MyTaxiDatabase::class.java, "mytaxi.db")
                .addMigrations(
                    DatabaseMigrations.MIGRATION_49_50,
                    DatabaseMigrations.MIGRATION_48_49,
                    DatabaseMigrations.MIGRATION_47_49,
                    DatabaseMigrations.MIGRATION_46_49,
                    DatabaseMigrations.MIGRATION_45_49,
                    DatabaseMigrations.MIGRATION_44_49,
                    DatabaseMigrations.MIGRATION_43_49,
                    DatabaseMigrations.MIGRATION_42_49,
                    DatabaseMigrations.MIGRATION_41_49,
                    DatabaseMigrations.MIGRATION_40_49,
                ).build()
        }
    }
}
