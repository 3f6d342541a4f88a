/*
 * Profile fields returned after an update; all are nullable, so any missing key leaves null.
 */
package com.zenvinia.mytaxi.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Flags arrive as Int, not Boolean; avatar_link fills userPic, fcm_token_exists fills isFcmExist
 * and corp_id_manager fills isCorpAdmin, so the property names differ from the keys.
 */
@Keep
data class UserUpdateProfileResponse(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("birth_date")
    val birthDate: String? = null,
    @SerializedName("is_bonus_enabled")
    val isBonusEnabled: Int? = null,
    @SerializedName("comp_id")
    val compId: Int? = null,
    @SerializedName("avatar_link")
    val userPic: String? = null,
    @SerializedName("fcm_token_exists")
    val isFcmExist: Int? = null,
    @SerializedName("corp_id_manager")
    val isCorpAdmin: Int? = null
)
