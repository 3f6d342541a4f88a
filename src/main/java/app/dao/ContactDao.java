/*
 * Declares contact storage that reports through a Continuation: list the saved contacts, find one
 * by exact name and phone, and save one.
 */
package app.dao;

import app.entity.SavedContactEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ContactDao {
    Object getAllContacts(Continuation<? super List<SavedContactEntity>> continuation);

    Object findContact(String senderName, String senderPhoneNumber, Continuation<? super SavedContactEntity> continuation);

    Object saveContact(SavedContactEntity savedContactEntity, Continuation<? super Unit> continuation);
}
