/*
 * Each call goes straight to ContactDao with no caching or mapping in between. Matching, ordering
 * and duplicate handling are whatever the DAO queries do.
 */
package contacts

import app.dao.ContactDao
import app.entity.SavedContactEntity

/** ContactsRepository on the Room contact table. */
class ContactsLocalSource(private val dao: ContactDao) : ContactsRepository {
    override suspend fun getContacts(): List<SavedContactEntity> = dao.getAllContacts()

    override suspend fun getContact(senderName: String, senderPhoneNumber: String): SavedContactEntity? =
        dao.findContact(senderName, senderPhoneNumber)

    override suspend fun insertContact(contact: SavedContactEntity) {
        dao.saveContact(contact)
    }
}
