package com.ixvovio.meme.lmao.mapper

import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.utils.STATUS_BLOCKED
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Builds the Room entity, passing fields in the entity constructor's order.
 */
fun mapUserToUserEntity(user: User): UserEntity {
    // Player ids are stored as a JSON array, or null when there are none
    val playerIdGson =
        if (user.playerIds.isNotEmpty())
            Gson().toJson(
                user.playerIds
            )
        else null

    return UserEntity(
        user.uid,
        user.name,
        user.createdAt,
        user.lastUpdatedAt,
        user.profileImg,
        user.status,
        user.statusFlag,
        user.self,
        playerIdGson
    )
}

fun mapUserEntityToUser(user: UserEntity): User {
    // The nullable list type lets Gson turn the stored JSON back into a list.
    val listOfString = object : TypeToken<ArrayList<String>?>() {}.type

    // A null column becomes an empty list, which reverses how an empty list is written as null.
    val playerIds = if (user.playerIds != null)
        Gson().fromJson<ArrayList<String>>(user.playerIds, listOfString)
    else ArrayList<String>()

    return User(
        user.uid,
        user.name,
        user.createdAt,
        user.lastUpdatedAt,
        user.profileImg,
        user.status,
        user.statusFlag,
        user.self,
        playerIds
    )
}

// Blocked users without the status flag are left out
fun mapUsersEntityToUsers(list: List<UserEntity>): List<User> = list.map {
    mapUserEntityToUser(it)
}.filter {
    !(it.status == STATUS_BLOCKED && !it.statusFlag)
}

// Extension forms of the mappers above, for callers that map on the receiver
@JvmName("toUserEntity")
fun User.mapUserToUserEntity(): UserEntity = mapUserToUserEntity(this)

@JvmName("toUser")
fun UserEntity.mapUserEntityToUser(): User = mapUserEntityToUser(this)

@JvmName("toUsers")
fun List<UserEntity>.mapUsersEntityToUsers(): List<User> = mapUsersEntityToUsers(this)
