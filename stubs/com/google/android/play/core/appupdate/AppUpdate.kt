// Stand-in for Play Core 1.x in-app updates (com.google.android.play:core 1.x is not served). There is no Play Store
// to ask: the installed version is taken as the newest, so no update is available and no update flow starts.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task

class AppUpdateInfo internal constructor(private val availability: Int) {
    fun updateAvailability() = availability

    /** No update type is allowed when there is nothing to update to. */
    fun isUpdateTypeAllowed(appUpdateType: Int) = availability == UpdateAvailability.UPDATE_AVAILABLE
}

interface AppUpdateManager {
    val appUpdateInfo: Task<AppUpdateInfo>
    fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int): Boolean
}

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context): AppUpdateManager = object : AppUpdateManager {
        override val appUpdateInfo get() = Task.success(AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE))

        override fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int) = false
    }
}
