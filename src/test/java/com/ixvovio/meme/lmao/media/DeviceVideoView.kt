package com.ixvovio.meme.lmao.media

import android.net.Uri
import android.widget.VideoView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowVideoView

/**
 * VideoView as on a device with no media player prepared yet: its duration is unknown (-1), not 0. Once stopped, its
 * player is released, so it plays again only after the video is opened anew (setVideoURI or resume).
 */
@Implements(VideoView::class)
class DeviceVideoView : ShadowVideoView() {
    private var released = false

    @Implementation
    override fun getDuration(): Int = -1

    @Implementation
    override fun stopPlayback() { super.stopPlayback(); released = true }

    @Implementation
    override fun setVideoURI(uri: Uri) { super.setVideoURI(uri); released = false }

    @Implementation
    override fun resume() { super.resume(); released = false }

    @Implementation
    override fun isPlaying(): Boolean = !released && super.isPlaying()
}
