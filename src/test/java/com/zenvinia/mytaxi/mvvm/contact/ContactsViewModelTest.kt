/*
 * Drives ContactsViewModel over a ContactsLocalSource backed by an in-memory ContactDao. It saves
 * two distinct contacts, one of them twice, plus a contact with no name. After getContacts and a
 * main-looper drain, the LiveData must hold the two distinct contacts in insertion order.
 */
package com.zenvinia.mytaxi.mvvm.contact

import android.os.Looper
import app.dao.ContactDao
import app.entity.SavedContactEntity
import contacts.ContactsLocalSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactsViewModelTest {

    /**
     * A plain ArrayList with no locking. getAllContacts hands back the live list itself, not a
     * copy.
     */
    private class MemoryContactDao : ContactDao {
        val rows = ArrayList<SavedContactEntity>()
        override suspend fun getAllContacts(): List<SavedContactEntity> = rows
        override suspend fun findContact(senderName: String?, senderPhoneNumber: String?): SavedContactEntity? =
            rows.firstOrNull { it.senderName == senderName && it.senderPhoneNumber == senderPhoneNumber }
        override suspend fun saveContact(savedContactEntity: SavedContactEntity?) {
            // The !! means a null entity passed to the DAO throws.
            rows.add(savedContactEntity!!)
        }
    }

    @Test
    fun savesAContactOnceAndLoadsTheSavedOnes() {
        val dao = MemoryContactDao()
        val viewModel = ContactsViewModel(ContactsLocalSource(dao))

        viewModel.saveContact(SavedContactEntity(null, 0, "Ali", "998901234567"))
        // Same name and number as the previous save, so it is expected to be found and not stored
        // a second time.
        viewModel.saveContact(SavedContactEntity(null, 0, "Ali", "998901234567"))
        viewModel.saveContact(SavedContactEntity(null, 0, "Vali", "998907654321"))
        // A contact without a name is never stored.
        viewModel.saveContact(SavedContactEntity(null, 0, null, "998900000000"))
        viewModel.getContacts()
        // Drains the main looper so the posted contacts value is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Only two names remain, in save order: the repeat and the nameless contact were both
        // dropped.
        assertEquals(listOf("Ali", "Vali"), viewModel.contacts.value!!.map { it.senderName })
    }
}
