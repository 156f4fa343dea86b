// Stand-in helper (not in Firebase): the Firebase stand-ins in stubs/ keep their data under the files dir
// of the running application, found here as Android's own ActivityThread knows it.
package com.google.firebase

import android.content.Context

internal fun standInContext(): Context =
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
