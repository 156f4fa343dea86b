package com.ixvovio.meme.lmao.media

import android.widget.VideoView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowVideoView

/** VideoView as on a device with no media player prepared yet: its duration is unknown (-1), not 0. */
@Implements(VideoView::class)
class DeviceVideoView : ShadowVideoView() {
    @Implementation
    override fun getDuration(): Int = -1
}
