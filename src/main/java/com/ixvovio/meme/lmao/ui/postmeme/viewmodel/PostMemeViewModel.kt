/*
 * Uploads a local meme file to Firebase storage and then writes a record describing it under the
 * admin memes node. The steps run as a chain of callbacks: file upload, then download-URL lookup,
 * then the record write built from the stored user details. On every non-null-path branch the
 * listener gets exactly one Boolean, and loading is hidden right after it.
 */
package com.ixvovio.meme.lmao.ui.postmeme.viewmodel

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import com.ixvovio.meme.lmao.base.BaseViewModel
import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.mapper.mapUserEntityToUser
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.ui.postmeme.usecase.DefaultPostMemeRepository
import com.ixvovio.meme.lmao.utils.getCurrentTimestamp
import com.ixvovio.meme.lmao.utils.getRandomUUID
import com.ixvovio.meme.lmao.utils.MEME_GIF
import com.ixvovio.meme.lmao.utils.MEME_IMAGE
import com.google.gson.Gson
import java.io.File
import java.util.HashMap
import javax.inject.Inject

class PostMemeViewModel @Inject constructor(
    app: Application,
    private val repo: DefaultPostMemeRepository
) : BaseViewModel(app) {

    /**
     * memePath is a local file path that is wrapped with Uri.fromFile. A null path reports false
     * at once and starts no upload.
     */
    fun uploadMemeToFirebase(
        memePath: String?,
        title: String,
        listener: ClickListener<Boolean>
    ) {
        showLoading()
        memePath?.let {
            // Any path containing "gif" anywhere, such as "/cache/meme.gif", is posted as
            // MEME_GIF. Every other path is posted as MEME_IMAGE.
            val type = if (memePath.contains("gif")) MEME_GIF else MEME_IMAGE

            // push() makes a fresh unique key without writing anything. That one key names both
            // the storage folder and file and the database record.
            val key: String? = firebaseRef.memesRef.push().key
            // For key "abc" and an image, the file is stored at <uid>/abc/abc.jpg; a GIF gets the
            // .gif extension. A missing uid or key becomes an empty path segment.
            val memeImgRef = firebaseRef.adminMemeImgRef.child(pref.uid ?: "")
                    .child(key ?: "").child(key + "." + if (type == MEME_IMAGE) "jpg" else "gif")
            memeImgRef
                    .putFile(Uri.fromFile(File(memePath))).addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            memeImgRef.downloadUrl.addOnSuccessListener { imgUrl ->
                                pref.selfDetails?.let {
                                    // selfDetails holds a UserEntity serialised as JSON. Only the
                                    // mapped user's name is used, as the author.
                                    val user = Gson().fromJson(pref.selfDetails, UserEntity::class.java).mapUserEntityToUser()

                                    val memeMap = HashMap<String, Any?>()
                                    // A random UUID is used only when push() gave no key.
                                    memeMap["id"] = key ?: getRandomUUID()
                                    // The one download URL fills the preview, meme and post links,
                                    // and becomes an empty string when null.
                                    memeMap["memeUrlPreview"] = imgUrl?.toString().orEmpty()
                                    memeMap["memeUrl"] = imgUrl?.toString().orEmpty()
                                    memeMap["postUrl"] = imgUrl?.toString().orEmpty()
                                    memeMap["fromReddit"] = false
                                    memeMap["type"] = type
                                    memeMap["time"] = getCurrentTimestamp()
                                    // An empty title is stored as ":p".
                                    memeMap["title"] = if (!TextUtils.isEmpty(title)) title else ":p"
                                    memeMap["author"] = user.name
                                    memeMap["subreddit"] = "lmao"
                                    memeMap["memeShareLink"] = null
                                    memeMap["seen"] = false

                                    // The record uses the same push key as the uploaded file. The post
                                    // succeeds only once the record is written.
                                    firebaseRef.adminMemeRef.child(key ?: "").setValue(memeMap)
                                        .addOnCompleteListener { write ->
                                            listener.onClick(write.isSuccessful)
                                            hideLoading()
                                        }
                                } ?: kotlin.run {
                                    // With no stored user details the post fails, even though the
                                    // file has already been uploaded.
                                    listener.onClick(false)
                                    hideLoading()
                                }
                            }.addOnFailureListener {
                                // The upload succeeded but its download URL could not be fetched.
                                listener.onClick(false)
                                hideLoading()
                            }
                        } else {
                            listener.onClick(false)
                            // Loading is hidden where each outcome is reported, so it stays up
                            // while the URL lookup and the record write are pending.
                            hideLoading()
                        }
                    }
        } ?: kotlin.run {
            // A null path reports failure without uploading.
            listener.onClick(false)
        }
    }
}
