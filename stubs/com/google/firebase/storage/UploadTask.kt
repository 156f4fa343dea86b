// Stand-in for Firebase Cloud Storage's UploadTask. The FirebaseStorage stand-in in stubs/ stores at once
// and hands back a play-services Task whose result is an UploadTask.TaskSnapshot.
package com.google.firebase.storage

class UploadTask private constructor() {
    class TaskSnapshot internal constructor(val storage: StorageReference, val bytesTransferred: Long)
}
