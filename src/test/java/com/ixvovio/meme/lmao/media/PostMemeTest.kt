/*
 * Checks the post-a-meme screen opened from Home's add button. The tests ask for storage
 * permission, pick an image from the gallery, preview and title it, and upload it to Firebase
 * Storage with a record in the admin user_uploaded channel. pick answers the gallery by hand: it
 * takes the last outside intent, registers the picked URI's bytes with the shadow content resolver
 * and returns RESULT_OK with that URI. The second test runs without Google sign-in to cover the
 * offline, missing-image and failed post paths.
 */
package com.ixvovio.meme.lmao.media

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.google.firebase.storage.FirebaseStorage
import com.ixvovio.meme.lmao.AppHost
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.media.Media.click
import com.google.firebase.database.FirebaseDatabase
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.postmeme.view.activity.PostMemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PostMemeTest {
    @Before fun newProcess() = Media.newProcess()

    private val picked = Uri.parse("content://media/external/images/media/7")
    /**
     * A small fixed payload; after posting, the stored file must hold exactly these bytes.
     */
    private val bytes = byteArrayOf(-1, -40, -1, -32, 1, 2, 3)

    private fun postScreen(host: AppHost, home: HomeActivity): PostMemeActivity {
        click(home, R.id.add_btn, host)
        return host.runUntil(PostMemeActivity::class.java).also { Media.wait(host) }
    }

    /**
     * Reads from the database root, not from Media.db's prod child.
     */
    private fun channel() = FirebaseDatabase.getInstance().reference.child("admin").child("channels").child("user_uploaded").get().result!!

    /** The gallery answers ACTION_PICK with [picked]; the media provider serves its bytes. */
    private fun pick(host: AppHost, post: Activity) {
        // The screen must have just launched ACTION_PICK. The stream is registered before the
        // answer so the app can read the picked URI.
        val request = host.outside.last()
        assertEquals(Intent.ACTION_PICK, request.action)
        shadowOf(post.contentResolver).registerInputStream(picked, ByteArrayInputStream(bytes))
        host.answer(request, Activity.RESULT_OK, Intent().setData(picked))
        Media.wait(host, 500)
    }

    @Test
    fun aPickedImageIsPreviewedTitledAndPostedToStorageAndTheUserUploadedChannel() {
        val host = AppHost()
        val home = Media.googleUser(host)
        val post = postScreen(host, home)
        post.findViewById<View>(R.id.upload_view).performClick()
        host.run(300)
        // The request is answered as granted by passing its own code and permissions back, after
        // the app has been granted them.
        val ask = shadowOf(post).lastRequestedPermission
        Media.grantStorage(host)
        post.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        host.run(300)
        pick(host, post)
        assertTrue(Media.shown(post.window.decorView, R.id.image_view))
        assertEquals(View.GONE, post.findViewById<View>(R.id.upload_view).visibility)
        post.findViewById<EditText>(R.id.title).setText("my meme")
        // count must read 7, the length of the title "my meme".
        assertEquals("7", Media.text(post.window.decorView, R.id.count))

        // Posting waits 3 s, and success shows meme_success and finishes the screen.
        click(post, R.id.post_btn, host, 3000)
        assertEquals(post.getString(R.string.meme_success), ShadowToast.getTextOfLatestToast())
        assertTrue(post.isDestroyed)
        val record = channel().children.single()
        val key = record.key!!
        assertEquals("my meme", record.child("title").value)
        assertEquals("image", record.child("type").value)
        // The record's key names the upload path memes/<uid>/<key>/<key>.jpg. memeUrl must equal
        // its download URL, and the file at that URL's path holds the picked bytes.
        val url = FirebaseStorage.getInstance().reference.child("memes").child(Media.uid).child(key).child("$key.jpg").downloadUrl.result
        assertEquals(url.toString(), record.child("memeUrl").value)
        assertTrue(bytes.contentEquals(File(url.path!!).readBytes()))
    }

    @Test
    fun postingOfflineSaysNoConnectionAndWithoutAnImageOrGoogleProfileFails() {
        val host = AppHost()
        // Media.home without googleUser leaves no Google profile, which the last post relies on to
        // fail.
        val home = Media.home(host)
        Media.grantStorage(host)
        val post = postScreen(host, home)
        // Offline, posting must show no_int_connection and keep the screen open.
        host.online(false); Media.wait(host, 500)
        click(post, R.id.post_btn, host)
        assertEquals(post.getString(R.string.no_int_connection), ShadowToast.getTextOfLatestToast())
        assertFalse(post.isFinishing)

        host.online(true); Media.wait(host, 500)
        post.findViewById<View>(R.id.upload_view).click(host, 300)
        pick(host, post)
        // Removing the image brings back the upload view, so posting now fails and closes the
        // screen.
        post.findViewById<View>(R.id.remove_image).click(host, 300)
        assertEquals(View.VISIBLE, post.findViewById<View>(R.id.upload_view).visibility)
        click(post, R.id.post_btn, host)
        assertEquals(post.getString(R.string.meme_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(post.isDestroyed)

        // Even with an image, posting without a Google profile fails and leaves the channel empty.
        val again = postScreen(host, home)
        again.findViewById<View>(R.id.upload_view).click(host, 300)
        pick(host, again)
        click(again, R.id.post_btn, host, 3000)
        assertEquals(again.getString(R.string.meme_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(channel().exists())
    }
}
