/*
 * Callback contract with three outcomes for a permission request: granted, denied, or permanently
 * denied.
 */
package com.ixvovio.meme.lmao.listners;

//Permission Listener
public interface PermissionsListener {
    void onPermissionGranted();

    void onPermissionDenied();

    void onPermissionPermanentlyDenied();
}
