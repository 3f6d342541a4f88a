package contacts

import app.entity.SavedContactEntity

/** The sender contacts the rider has saved on this device. */
interface ContactsRepository {
    suspend fun getContacts(): List<SavedContactEntity>

    /** The stored contact with this sender name and phone number, or null. */
    suspend fun getContact(senderName: String, senderPhoneNumber: String): SavedContactEntity?

    suspend fun insertContact(contact: SavedContactEntity)
}
