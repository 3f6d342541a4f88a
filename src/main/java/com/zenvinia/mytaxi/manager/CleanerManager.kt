/*
 * Runs clearing calls on a cache DAO inside launchCoroutine and silently drops any exception each
 * call throws. clearOrder clears only aliases. deleteAllDatabaseData makes eight clear calls in a
 * fixed order within one launched block, so the caller gets no report of what failed.
 */
package com.zenvinia.mytaxi.manager

import com.zenvinia.mytaxi.util.launchCoroutine
import app.dao.CacheClearDao

class CleanerManager(private val cleanerDao: CacheClearDao) {

    /**
     * Clears only the aliases table, the same call deleteAllDatabaseData makes fourth.
     */
    fun clearOrder() {
        launchCoroutine {

            try {
                cleanerDao.clearAliases()
            } catch (e: Exception) {
            }

        }
    }

    // Each table is cleared on its own, so one failure does not stop the rest.
    fun deleteAllDatabaseData() {
        launchCoroutine {

            // The calls run one after another in the order written, and each starts once the one
            // before returns or throws.
            try {
                cleanerDao.clearHistory()
            } catch (e: Exception) {
            }

            try {
                cleanerDao.clearNotifications()
            } catch (e: Exception) {
            }

            try {
                cleanerDao.clearSavedContacts()
            } catch (e: Exception) {
            }

            try {
                cleanerDao.clearAliases()
            } catch (e: Exception) {
            }

            try {
                cleanerDao.clearFavourites()
            } catch (e: Exception) {
            }

            try {
                cleanerDao.clearRoutes()
            } catch (e: Exception) {
            }

            try {
                cleanerDao.clearPlaces()
            } catch (e: Exception) {
            }

            try {
                // Comments are cleared last; an exception here is dropped like the others.
                cleanerDao.clearComments()
            } catch (e: Exception) {
            }

        }
    }
}
