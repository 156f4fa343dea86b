/*
 * Context extensions that build and show app dialogs through CustomDialogBuilder, plus a
 * friend-picker bottom sheet. Each dialog helper takes the previously returned builder so the
 * caller can keep one handle. The loader reuses a builder whose loader is still showing, while the
 * message dialogs cancel a showing dialog and then create a new builder. showShareBS tracks
 * whether everyone or a set of friends is chosen, uses updateAllSelection to toggle the all
 * button's look, and hands the choice to the listener on share.
 */
package com.ixvovio.meme.lmao.utils

import android.content.Context
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.adapters.FriendsAdapter
import com.ixvovio.meme.lmao.customdialog.CustomDialog
import com.ixvovio.meme.lmao.customdialog.CustomDialogBuilder
import com.ixvovio.meme.lmao.databinding.BottomsheetSelectFriendsBinding
import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.models.User
import com.google.android.material.bottomsheet.BottomSheetDialog

fun Context.showLoaderDialog(prevDialog: CustomDialogBuilder?): CustomDialogBuilder {
    // Returns the same builder while its loader is visible, so repeated calls do not stack
    // loaders. A null or dismissed previous builder gets a fresh loader that cannot be cancelled.
    if (prevDialog != null && prevDialog.getDialogInstance().loaderDialog.isShowing) {
        return prevDialog
    }
    val dialogBuilder = CustomDialogBuilder(this)
    dialogBuilder.setCancelable(false)
    dialogBuilder.buildLoader().showLoader()
    return dialogBuilder
}

fun Context.showPermissionRequired(permissionMsg: String, prevDialog: CustomDialogBuilder?): CustomDialogBuilder {
    // Only a showing dialog is cancelled. The old builder is then dropped, and the caller must
    // keep the returned one for the next call.
    if (prevDialog != null && prevDialog.getDialogInstance().dialog.isShowing) {
        prevDialog.getDialogInstance().dialog.cancel()
    }
    val dialogBuilder = CustomDialogBuilder(this)
    dialogBuilder.setHeadingText(getString(R.string.permission_required))
    dialogBuilder.setSubHeadingText(permissionMsg)
    dialogBuilder.setPositiveText(getString(R.string.go_to_settings))
    // The negative button only dismisses the dialog.
    dialogBuilder.setNegativeButton(getString(android.R.string.cancel)) { dialog: CustomDialog -> dialog.dismiss() }
    dialogBuilder.setCancelable(true)
    dialogBuilder.build().show()
    return dialogBuilder
}

/**
 * Follows the same flow as showPermissionRequired, differing only in the heading and positive
 * button strings.
 */
fun Context.showPermissionPermanentlyDenied(permissionMsg: String, prevDialog: CustomDialogBuilder?): CustomDialogBuilder {
    if (prevDialog != null && prevDialog.getDialogInstance().dialog.isShowing) {
        prevDialog.getDialogInstance().dialog.cancel()
    }
    val dialogBuilder = CustomDialogBuilder(this)
    dialogBuilder.setHeadingText(getString(R.string.permission_denied))
    dialogBuilder.setSubHeadingText(permissionMsg)
    dialogBuilder.setPositiveText(getString(R.string.dialog_go_to_setting))
    dialogBuilder.setNegativeButton(getString(android.R.string.cancel)) { dialog: CustomDialog -> dialog.dismiss() }
    dialogBuilder.setCancelable(true)
    dialogBuilder.build().show()
    return dialogBuilder
}

/**
 * Follows the same cancel-then-rebuild flow, with logout texts and a confirm button.
 */
fun Context.showLogoutDialog(prevDialog: CustomDialogBuilder?): CustomDialogBuilder {
    if (prevDialog != null && prevDialog.getDialogInstance().dialog.isShowing) {
        prevDialog.getDialogInstance().dialog.cancel()
    }
    val dialogBuilder = CustomDialogBuilder(this)
    dialogBuilder.setHeadingText(getString(R.string.logout_head))
    dialogBuilder.setSubHeadingText(getString(R.string.logout_subhead))
    dialogBuilder.setPositiveText(getString(R.string.confirm))
    dialogBuilder.setNegativeButton(getString(android.R.string.cancel)) { dialog: CustomDialog -> dialog.dismiss() }
    dialogBuilder.setCancelable(true)
    dialogBuilder.build().show()
    return dialogBuilder
}

fun Context.showShareBS(friendList: List<User>, listener: ClickListener<Pair<Boolean, ArrayList<User>>>) {
    // Starts in everyone mode with an empty userList, so sharing straight away sends (true, empty
    // list).
    var everyoneSelection = true
    val userList = arrayListOf<User>()
    val bottomSheetDialog = BottomSheetDialog(this)
    val bottomsheetBinding = BottomsheetSelectFriendsBinding.inflate(LayoutInflater.from(this))
    bottomSheetDialog.setContentView(bottomsheetBinding.root)
    bottomSheetDialog.setCancelable(true)

    // Any selection change in the adapter leaves everyone mode and replaces userList with the
    // adapter's current picks.
    val friendsAdapter = FriendsAdapter(this, friendList) {
        everyoneSelection = false
        updateAllSelection(false, bottomsheetBinding)
        // The list is refilled in place because the share click captures this same list object.
        userList.clear()
        userList.addAll(it)
    }

    bottomsheetBinding.friendsRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    bottomsheetBinding.friendsRecycler.adapter = friendsAdapter

    bottomsheetBinding.shareBtn.onClick {
        // Reads the global flag at tap time. When it is false, the sheet stays open and only a
        // toast is shown.
        if (internetAvailable) {
            listener.onClick(Pair(everyoneSelection, userList))
            bottomSheetDialog.dismiss()
        } else {
            showToast(getString(R.string.no_int_connection))
        }
    }

    bottomsheetBinding.all.onClick {
        // userList is not cleared here, so the pair later sent holds true along with whatever was
        // picked before.
        everyoneSelection = true
        friendsAdapter.unselectAll()
        updateAllSelection(true, bottomsheetBinding)
    }
    bottomSheetDialog.show()
}

/**
 * When flag is true, the all button gets the bordered circle background and allSelection is shown.
 * When false, the background is removed and allSelection is hidden.
 */
fun Context.updateAllSelection(flag: Boolean, bottomsheetBinding: BottomsheetSelectFriendsBinding) {
    if (flag) {
        bottomsheetBinding.all.background = ContextCompat.getDrawable(this, R.drawable.bg_circle_border)
        bottomsheetBinding.allSelection.showView()
    } else {
        bottomsheetBinding.all.background = null
        bottomsheetBinding.allSelection.goneView()
    }
}
