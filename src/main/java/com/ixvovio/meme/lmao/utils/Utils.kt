package com.ixvovio.meme.lmao.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.application.App
import java.io.File
import java.util.Locale
import java.util.UUID
import me.toptas.fancyshowcase.FancyShowCaseView

fun getStringResource(@StringRes id: Int): String = App.appContext.getString(id)

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

@JvmName("onClickOf")
fun onClick(view: View, action: () -> Unit) = view.onClick(action)

fun View.showView() {
    visibility = View.VISIBLE
}

// Keeps the view's space, unlike goneView
fun View.hideView() {
    visibility = View.INVISIBLE
}

fun View.goneView() {
    visibility = View.GONE
}

@JvmName("showViewOf")
fun showView(view: View) = view.showView()

@JvmName("hideViewOf")
fun hideView(view: View) = view.hideView()

@JvmName("goneViewOf")
fun goneView(view: View) = view.goneView()

fun Context.showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun Fragment.showToast(msg: String) = requireContext().showToast(msg)

fun String.showToast() = App.appContext.showToast(this)

fun showSnackbar(msg: String, isError: Boolean, activity: Activity) {
    val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG)
    if (isError) snackbar.setBackgroundTint(Color.RED)
    snackbar.show()
}

/**
 * Scrolls smoothly until the item at position is fully in view.
 */
fun RecyclerView.smoothSnapToPosition(position: Int) {
    val scroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference() = SNAP_TO_END
        override fun getHorizontalSnapPreference() = SNAP_TO_END
    }
    scroller.targetPosition = position
    layoutManager?.startSmoothScroll(scroller)
}

/**
 * Starts cls with bundle under BUNDLE_DATA. Callers that leave for good call finish() themselves:
 * the screens opened from Home finish() to get back to it.
 */
fun Activity.startActivityWithParams(cls: Class<*>, bundle: Bundle?, isFinish: Boolean) {
    val intent = Intent(this, cls)
    bundle?.let { intent.putExtra(BUNDLE_DATA, it) }
    startActivity(intent)
}

fun ImageView.setTint(context: Context, @ColorRes color: Int) =
    setColorFilter(ContextCompat.getColor(context, color))

/**
 * Shows the intro text over this view once it is laid out. The builder is returned so the caller
 * can still add a dismiss listener before it shows.
 */
fun View.showPopUpDescView(activity: Activity, text: String): FancyShowCaseView.Builder {
    val builder = FancyShowCaseView.Builder(activity).focusOn(this).title(text)
        .titleStyle(R.style.introStyle, Gravity.CENTER)
    post { builder.build().show() }
    return builder
}

fun copyToClipboard(context: Context, label: String, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}

// Invite link sharing, on the Friends and Profile screens
fun Activity.copyInviteLink(link: String?) {
    // A null link falls back to an empty string, so the clipboard call never receives null.
    copyToClipboard(this, LINK_TYPE_INVITE, link ?: "")
    showToast(getString(R.string.copy_success))
}

fun Activity.shareInviteLink(link: String?) {
    Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        val shareSubject = getString(R.string.invite_desc)
        putExtra(Intent.EXTRA_SUBJECT, shareSubject)
        putExtra(Intent.EXTRA_TEXT, link)
        // The chooser lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(this, getString(R.string.app_name)))
    }
}

fun Activity.shareInviteLinkWhatsapp(link: String?) {
    Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        // With a package set, the intent can only resolve to that single app. When it is not
        // installed, startActivity throws ActivityNotFoundException, which the catch below
        // turns into a toast.
        setPackage("com.whatsapp")
        putExtra(
            Intent.EXTRA_TEXT,
            "${getString(R.string.whatsapp_share)}\n$link"
        )
    }.also {
        try {
            startActivity(it)
        } catch (e: ActivityNotFoundException) {
            showToast(getString(R.string.whatsapp_not_found))
        }
    }
}

fun getCurrentTimestamp(): Long = System.currentTimeMillis()

fun getRandomUUID(): String = UUID.randomUUID().toString()

fun getDeviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

@SuppressLint("HardwareIds")
fun getDeviceUniqueId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

/**
 * Country of the SIM, else of the network, else of the device locale, as an upper-case ISO code.
 */
fun getDetectedCountry(context: Context): String {
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val country = tm?.simCountryIso?.takeIf { it.isNotEmpty() }
        ?: tm?.networkCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
    return country.uppercase(Locale.ROOT)
}

/**
 * File path of a picked image. Where the provider gives no path, the content is copied to a file
 * in the cache folder and that file's path is returned.
 */
fun getRealPathFromURI(activity: Activity, uri: Uri): String {
    activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
        val column = it.getColumnIndex(MediaStore.Images.Media.DATA)
        if (column >= 0 && it.moveToFirst()) it.getString(column)?.let { path -> return path }
    }
    val file = File(activity.cacheDir, "picked_${System.currentTimeMillis()}")
    activity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    return file.absolutePath
}
