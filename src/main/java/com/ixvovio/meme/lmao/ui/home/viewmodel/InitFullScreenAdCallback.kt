/*
 * Supplies a full-screen ad content callback whose five overrides all have empty bodies, so
 * clicks, impressions, showing, dismissal and show failures trigger no action.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InitFullScreenAdCallback : FullScreenContentCallback() {
    override fun onAdClicked() {
    }

    override fun onAdDismissedFullScreenContent() {
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    }

    override fun onAdImpression() {
    }

    override fun onAdShowedFullScreenContent() {
    }
}
