/*
 * Path segment strings for database and storage references; FirebaseUtils puts PROD or DEV as the
 * top branch and builds the tree paths and friend status nodes beneath it.
 */
package com.ixvovio.meme.lmao.firebase

/** Branch */
const val PROD = "prod"
const val DEV = "dev"

const val DEEP_LINK = "DEEP_LINK"
const val DYNAMIC_LINK = "DYNAMIC_LINK"
const val MEMES = "memes"

/** Tree Paths */
const val USERS = "users"
const val LIKED = "liked"
const val ACCOUNTS = "accounts"
const val CHANNELS = "channels"
const val ADMIN = "admin"
const val TRENDING = "trending"
const val MESSAGES = "messages"
const val FRIENDS = "friends"

/** Friends */
const val ACTIVE = "active"
const val DELETED = "deleted"
const val BLOCKED = "blocked"
const val PENDING = "pending"

const val PUBLIC = "public"
const val PROFILE_IMAGES = "profile_images"
/**
 * Same value as MEMES, but this one names a storage folder under the unscoped storage root, while
 * MEMES is a database child under the build branch.
 */
const val MEMES_BUCKET = "memes"

const val USER_UPLOADED = "user_uploaded"
