/*
 * Loads saved contacts from the repository into observable LiveData, and stores a new contact only
 * when the repository has no match for its sender name and phone number. Both run inside
 * launchCoroutine blocks, and any exception is dropped.
 */
package com.zenvinia.mytaxi.mvvm.contact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.entity.SavedContactEntity
import contacts.ContactsRepository
import com.zenvinia.mytaxi.util.launchCoroutine

class ContactsViewModel(val contactsRepository: ContactsRepository) : ViewModel() {


    /**
     * Holds the latest loaded list. It stays unset until the first successful getContacts, and a
     * failed load keeps the earlier value.
     */
    var contacts = MutableLiveData<List<SavedContactEntity>>()

    /** The contact chooser's name for getContacts. */
    fun fetchContacts() = getContacts()

    fun getContacts() {
        launchCoroutine {
            try {
                val result = contactsRepository.getContacts()
                contacts.value = result
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    fun saveContact(contact: SavedContactEntity) {
        launchCoroutine {
            try {
                // only insert the contact if it is not stored yet
                val result = contactsRepository.getContact(contact.senderName!!,contact.senderPhoneNumber!!)
                if(result == null)
                    contactsRepository.insertContact(contact)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }


}
