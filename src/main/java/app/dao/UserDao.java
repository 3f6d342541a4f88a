/*
 * Declares user storage that reports through a Continuation: read the current user, delete a given
 * user, and insert one.
 */
package app.dao;

import app.entity.UserEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserDao {
    Object getCurrentUser(Continuation<? super UserEntity> continuation);

    Object deleteUser(UserEntity userEntity, Continuation<? super Unit> continuation);

    Object insertUser(UserEntity userEntity, Continuation<? super Unit> continuation);
}
