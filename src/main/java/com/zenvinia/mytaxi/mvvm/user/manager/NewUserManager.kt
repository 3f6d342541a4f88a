/*
 * Wraps the user DAO in fire-and-forget jobs started through launchCoroutine, converting between
 * User and its DTO form. No method returns a status, and any exception inside a job is caught and
 * dropped.
 */
package com.zenvinia.mytaxi.mvvm.user.manager

import app.dao.UserDao
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.navigationFragments.toUser
import com.zenvinia.mytaxi.navigationFragments.toUserDto
import com.zenvinia.mytaxi.util.launchCoroutine

class NewUserManager(private val userDao: UserDao) {

    fun deleteUser(user: User) {
        launchCoroutine(job = {
            try {
                userDao.deleteUser(user.toUserDto())
            } catch (e: Exception) {
            }
        })
    }

    /** The launcher's name for deleteUser. */
    fun removeUser(user: User) = deleteUser(user)

    /**
     * The callback runs inside the launched job. It gets null when no current user is stored and
     * is never called if the read throws.
     */
    fun getUser(result: (User?) -> Unit) {
        launchCoroutine(
            job = {
                try {
                    val user = userDao.getCurrentUser()
                    result(user?.toUser())
                } catch (e: Exception) {
                }
            }
        )
    }

    fun saveUser(user: User) {
        launchCoroutine(
            job = {
                try {
                    // Whether a duplicate insert replaces the row or fails depends on UserDao.
                    // Failures are ignored here.
                    userDao.insertUser(user.toUserDto())
                } catch (e: Exception) {
                }
            }
        )
    }
}
