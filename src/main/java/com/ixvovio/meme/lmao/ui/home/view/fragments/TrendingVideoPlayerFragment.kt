/*
 * Shows one page of a trending pager: a meme (an image through Glide, or a looping video with a
 * seek bar) or a native ad loaded through AdLoader. newInstance puts the entity and haveFriends in
 * the arguments and hands over prefs and listener directly. onCreateView inflates the binding,
 * then fillInfo picks the page kind, fills the views, wires the buttons and marks the meme seen in
 * the activity's HomeViewModel. onResume restarts the video and the progress loop, while onPause
 * stops playback and cancels it. The sound preference is shared state: a tap on the video flips it
 * and mutes or unmutes the device's music stream.
 */
package com.ixvovio.meme.lmao.ui.home.view.fragments

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.adapters.MemeHashtagAdapter
import com.ixvovio.meme.lmao.base.BaseActivity
import com.ixvovio.meme.lmao.databinding.FragmentTrendingVideoPlayerBinding
import com.ixvovio.meme.lmao.listners.MemeListener
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.hideView
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.showView
import com.ixvovio.meme.lmao.utils.MEME_VIDEO
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

/**
 * A null entity makes this page a native ad slot. A TrendingEntity makes it a meme page. Any other
 * Parcelable leaves the layout unfilled. Pages are made by newInstance, which keeps the entity and
 * haveFriends in the arguments, so the system can rebuild a page with the no-argument constructor.
 */
class TrendingVideoPlayerFragment<T> : Fragment() {
    /**
     * Read from the arguments on every access. The cast to T is unchecked, so the actual kind of
     * page is decided later by the is-checks in fillInfo and onResume.
     */
    @Suppress("UNCHECKED_CAST")
    private val entity: T? get() = arguments?.getParcelable<Parcelable>("entity") as T?
    private lateinit var pref:PrefUtils
    /**
     * requireArguments throws if the page has no arguments, so a page built without newInstance
     * fails on first use.
     */
    private val haveFriends: Boolean get() = requireArguments().getBoolean("haveFriends")
    /**
     * Assigned only in newInstance and not kept in the arguments; the download, link and share
     * buttons and the video tap all call it.
     */
    private lateinit var listener: MemeListener<TrendingEntity>
    private lateinit var binding:FragmentTrendingVideoPlayerBinding
    /**
     * Scoped to the activity, so this page and its host share one HomeViewModel.
     */
    private var viewModel:HomeViewModel?=null
    /**
     * Created by handleProgress on each resume of a video page. onPause removes every pending
     * post, which ends the progress loop.
     */
    private var handler: Handler?= null
    private var runnable: Runnable?=null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A page the system rebuilt did not come through newInstance: it reads the host's prefs to
        // build its view, and the host replaces its screen on creation before the listener is used.
        if (!::pref.isInitialized) pref = (context as BaseActivity<*, *>).pref
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here; the fragment manager adds it to the container.
        binding = FragmentTrendingVideoPlayerBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // Runs on every view creation, so a recreated view reloads the ad or marks the meme seen
        // again.
        fillInfo()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (internetAvailable){
            // Playback only starts for video memes and only with a connection; onPause stops it
            // again and releases the player, so the video is opened anew here, and a sound
            // preference that is off mutes the music stream again.
            val entity = entity
            if (entity is TrendingEntity)
                if (entity.type == MEME_VIDEO){
                    // stopPlayback in onPause released the player, so resume reopens the URI that
                    // loadVideo set before start plays it.
                    binding.memeView.fullScreenVideo.resume()
                    binding.memeView.fullScreenVideo.start()
                    if (!pref.isSoundOn) mute()
                    // Each resume makes a new Handler and loop, replacing the previous field
                    // values.
                    handleProgress()
                }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.memeView.fullScreenVideo.stopPlayback()
        // handler stays null until handleProgress has run, so on image and ad pages this call does
        // nothing.
        handler?.removeCallbacksAndMessages(null)
        // The music stream muted for this page is given back to the device.
        if (!pref.isSoundOn) unMute()
    }

    private fun fillInfo(){
        val entity = entity
        if (entity == null)
            loadAds()
        else if (entity is TrendingEntity){
            if (entity.type == MEME_VIDEO) {
                showVideoMeme()
                loadVideo(entity)
            }
            else {
                showImageMeme()
                loadMeme(entity)
            }
            addHashTags(entity)
            buttonInit(entity)
            viewModel?.changeTrendingMemeToSeen(entity)
        }
    }

    private fun addHashTags(meme: TrendingEntity){
        meme.hashtag?.let{ hashtagString ->
            if (hashtagString.isNotEmpty() && hashtagString != ""){
                // Splits on commas without trimming, so "funny, cat" gives "funny" and " cat".
                val hashtagList = hashtagString.split(",")
                if (hashtagList.isNotEmpty()){
                    // Tags flow in a row and wrap to the next line when it is full.
                    binding.memeView.hashtags.layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
                    binding.memeView.hashtags.setHasFixedSize(true)
                    binding.memeView.hashtags.adapter = MemeHashtagAdapter(requireContext(), hashtagList)
                }
            }

        }
    }

    /**
     * Every button passes this same meme to the listener.
     */
    private fun buttonInit(meme: TrendingEntity){
        meme.let {
            binding.memeView.download.onClick {
                listener.onDownloadClicked(it)
            }
            binding.memeView.link.onClick {
                listener.onLinkClicked(it)
            }
            binding.memeView.share.onClick {
                listener.onShareClicked(it)
            }
        }
    }
    private fun loadMeme(meme: TrendingEntity){
        Glide.with(requireContext())
            .load(meme.memeUrl)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.link_broken)
            .into(binding.memeView.fullScreenImage)

        binding.memeView.title.text = meme.title
        binding.memeView.sentBy.text = meme.author

        // The seek bar is gone for images, which have no playback progress.
        showDataView(false)
    }

    private fun loadVideo(meme: TrendingEntity){
        binding.memeView.title.text = meme.title
        binding.memeView.sentBy.text = meme.author

        binding.memeView.fullScreenVideo.apply {
            // Setting the URI starts preparing the video; playback itself only begins in onResume.
            setVideoURI(Uri.parse(meme.memeUrl))
            requestFocus()
            // Looping makes the video restart at its end, so the once-a-second progress loop keeps
            // showing valid positions.
            setOnPreparedListener { mediaPlayer ->
                mediaPlayer.isLooping = true
            }
        }
        // Applies the saved preference to the whole device's music stream, not just this player.
        if (pref.isSoundOn){
            unMute()
        }
        else {
            mute()
        }

        // A tap flips the stored preference and flashes the matching icon, then
        // onVolumeClicked(true) reports the change.
        binding.memeView.fullScreenVideo.setOnClickListener {
            pref.isSoundOn = !pref.isSoundOn
            if (pref.isSoundOn){
                unMute(true)
            }
            else {
                mute(true)
            }
            listener.onVolumeClicked(true)
        }

        showDataView(true)
    }

    /**
     * showIcon is true only for a tap; the icon then shows for 500 ms before it is hidden.
     */
    private fun mute(showIcon:Boolean = false){
        if (showIcon){
            binding.memeView.sound.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_mute ))
            binding.memeView.sound.showView()
            // This delayed hide runs on a new Handler, not the field, so onPause does not cancel
            // it.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.memeView.sound.hideView()
            }, 500)

        }
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
    }

    private fun unMute(showIcon:Boolean = false){
        if (showIcon){
            binding.memeView.sound.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_volume ))
            binding.memeView.sound.showView()
            Handler(Looper.getMainLooper()).postDelayed({
                binding.memeView.sound.hideView()
            }, 500)
        }

        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
    }

    // Updates the seek bar with the playback progress once a second
    private fun handleProgress(){
        handler = Handler(Looper.getMainLooper())
        runnable = Runnable {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                // Progress is a percentage of the duration. At 1500 ms into a 6000 ms video,
                // 1500*100/6000 gives 25. The extra true argument, taken from API 24 on, animates
                // the move.
                binding.memeView.seekbar.setProgress((binding.memeView.fullScreenVideo.currentPosition * 100) / binding.memeView.fullScreenVideo.duration, true)
            } else{
                binding.memeView.seekbar.setProgress((binding.memeView.fullScreenVideo.currentPosition * 100) / binding.memeView.fullScreenVideo.duration)
            }
            // The runnable reposts itself every 1000 ms until onPause clears the handler.
            handler?.postDelayed(runnable!!, 1000)
        }
        // The first update runs at once instead of after a second.
        handler?.postDelayed(runnable!!, 0)
    }

    private fun loadAds(){
        if (internetAvailable) {

            // Each ad page builds and fires its own loader.
            val adLoader = AdLoader.Builder(requireContext(), "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd {
                    // Each asset view is registered on adContainer before setNativeAd, so the ad
                    // SDK can track those views.
                    binding.memeView.adTitle.text = it.headline
                    binding.memeView.adContainer.headlineView = binding.memeView.adTitle
                    binding.memeView.adDesc.text = it.body
                    binding.memeView.adContainer.bodyView = binding.memeView.adDesc
                    binding.memeView.adContainer.mediaView = binding.memeView.adMedia
                    // A null icon clears the small image.
                    binding.memeView.adSmallImage.setImageDrawable(it.icon?.drawable)
                    binding.memeView.adContainer.iconView = binding.memeView.adSmallImage
                    binding.memeView.adContainer.setNativeAd(it)
                    showAdView()
                }
                .withAdListener(object : AdListener() {
                    // A failed load shows the placeholder, the same as having no connection.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        showAdErrorView()
                    }
                })
                .build()
            adLoader.loadAd(AdRequest.Builder().build())

        }else{
            // Without a connection no request is sent at all.
            showAdErrorView()
        }
    }

    /**
     * adPlaceholder, dataView and adContainer are swapped by the three show functions, each
     * leaving just one of them visible.
     */
    private fun showDataView(showSeek:Boolean){
        binding.memeView.adPlaceholder.goneView()
        binding.memeView.dataView.showView()
        binding.memeView.adContainer.goneView()
        if (showSeek)
            binding.memeView.seekbar.showView()
        else
            binding.memeView.seekbar.goneView()

    }

    private fun showAdView(){
        binding.memeView.adPlaceholder.goneView()
        binding.memeView.dataView.goneView()
        binding.memeView.adContainer.showView()
    }

    private fun showAdErrorView(){
        binding.memeView.adPlaceholder.showView()
        binding.memeView.dataView.goneView()
        binding.memeView.adContainer.goneView()
    }

    /**
     * Share shows only when haveFriends is true; the image and video views are swapped, so just
     * one of them shows.
     */
    private fun showImageMeme(){
        if (haveFriends)
            binding.memeView.share.showView()
        else
            binding.memeView.share.goneView()
        binding.memeView.fullScreenImage.showView()
        binding.memeView.fullScreenVideo.goneView()
    }
    private fun showVideoMeme(){
        if (haveFriends)
            binding.memeView.share.showView()
        else
            binding.memeView.share.goneView()
        binding.memeView.fullScreenImage.goneView()
        binding.memeView.fullScreenVideo.showView()
    }

    companion object {
        /**
         * entity must be Parcelable or null, or the cast in the arguments throws
         * ClassCastException. pref and listener are set on the instance rather than stored in the
         * bundle.
         */
        fun <T> newInstance(entity: T?, pref: PrefUtils, haveFriends: Boolean, listener: MemeListener<TrendingEntity>) =
            TrendingVideoPlayerFragment<T>().apply {
                arguments = Bundle().apply {
                    putParcelable("entity", entity as Parcelable?)
                    putBoolean("haveFriends", haveFriends)
                }
                // Set before the page attaches, so the isInitialized check in onAttach leaves this
                // pref in place.
                this.pref = pref
                this.listener = listener
            }
    }
}
