package uz.mytaxi.feature.auth.user_name.data

import app.entity.UserEntity
import dto.UserDto

/** The user as the database keeps it; the e-mail counts as confirmed when the user is verified. */
fun UserDto.toEntity() = UserEntity(
    id,
    firstName,
    lastName,
    phone,
    email,
    null,
    rating,
    gender,
    born,
    photo,
    verified,
)
