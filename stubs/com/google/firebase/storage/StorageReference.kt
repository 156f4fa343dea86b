// Stand-in for Firebase Cloud Storage's StorageReference: a path to a file kept by the FirebaseStorage
// stand-in in stubs/; its download URL is the file:// URL of that file.
package com.google.firebase.storage

import android.content.ContentResolver
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException

class StorageReference internal constructor(private val storage: FirebaseStorage, private val segments: List<String>) {
    private val file get() = File(storage.dir, segments.joinToString("/"))

    val name: String get() = segments.lastOrNull().orEmpty()

    val path: String get() = "/" + segments.joinToString("/")

    fun child(pathString: String) = StorageReference(storage, segments + pathString.split('/').filter { it.isNotEmpty() })

    fun putFile(uri: Uri): Task<UploadTask.TaskSnapshot> = try {
        val data = if (uri.scheme == ContentResolver.SCHEME_FILE) File(uri.path!!).readBytes()
        else storage.app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        file.parentFile?.mkdirs()
        file.writeBytes(data)
        Tasks.forResult(UploadTask.TaskSnapshot(this, data.size.toLong()))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    val downloadUrl: Task<Uri>
        get() = if (file.isFile) Tasks.forResult(Uri.fromFile(file))
        else Tasks.forException(FileNotFoundException("Object does not exist at location $path"))

    override fun toString() = path
}
