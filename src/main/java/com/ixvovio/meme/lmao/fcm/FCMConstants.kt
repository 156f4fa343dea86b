/*
 * Messaging constants: two global topic strings and two distinct integer notification IDs.
 */
package com.ixvovio.meme.lmao.fcm

const val TOPIC_GLOBAL_PROD = "lmao_cxc_prod"
const val TOPIC_GLOBAL_DEBUG = "lmao_cxc_debug"
const val NOTIFICATION_ID = 100
const val NOTIFICATION_ID_BIG_IMAGE = 101
