package com.ixvovio.meme.lmao

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): Robolectric is the app's host. It creates App from the manifest, launches the
 * launcher activity and runs the main looper for -Dlmao.run.seconds (default 20) while the app moves from screen to
 * screen, printing each activity that comes to the front with its visible texts and saving a PNG of it under
 * target/screens, and the one in front at the end. -Dlmao.database.seed=<file.json> seeds the Realtime Database stand-in before App starts.
 * Not part of the test run (pom.xml excludes it); run with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val host = AppHost()
        host.onStarted = { println(host.show()) }
        host.launch().run(System.getProperty("lmao.run.seconds", "20").toLong() * 1000)
        println("in front after the run: " + host.show())
        host.outside.forEach { println("started outside the app: $it") }
    }
}
