// Stand-in for Firebase Realtime Database's DatabaseError. The local database in stubs/ never cancels a
// listener, so the app only meets this type as a parameter.
package com.google.firebase.database

class DatabaseError internal constructor(val code: Int, val message: String)
