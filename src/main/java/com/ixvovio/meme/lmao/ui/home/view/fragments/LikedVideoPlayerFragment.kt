/*
 * Shows one liked meme per page, or a native ad when no entity is given. fillInfo, run from
 * onCreateView, reads the entity from the arguments and picks an image, a looping video or an ad
 * layout, then wires the download, link and share clicks to the listener. For videos, onResume
 * starts playback and a once-a-second seekbar poll on the main looper, and onPause stops both.
 * Sound follows the shared pref by muting or unmuting the device music stream, and tapping the
 * video flips that pref. newInstance sets pref and listener before the page is attached.
 */
package com.ixvovio.meme.lmao.ui.home.view.fragments

import android.content.Context
import android.content.Context.AUDIO_SERVICE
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
import com.bumptech.glide.Glide
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.adapters.MemeHashtagAdapter
import com.ixvovio.meme.lmao.base.BaseActivity
import com.ixvovio.meme.lmao.databinding.FragmentLikedVideoPlayerBinding
import com.ixvovio.meme.lmao.listners.MemeListener
import com.ixvovio.meme.lmao.room.entity.LikeEntity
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
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Each page shows one liked meme, or an ad slot when entity is null. A non-null Parcelable that is
 * not a LikeEntity leaves the page unfilled. Pages are made by newInstance, which keeps the entity
 * and haveFriends in the arguments, so the system can rebuild a page with the no-argument
 * constructor.
 */
class LikedVideoPlayerFragment<T> : Fragment() {

    /**
     * Read from the arguments on every access. The cast to T is erased at runtime, so callers test
     * the value with is LikeEntity rather than trusting T.
     */
    @Suppress("UNCHECKED_CAST")
    private val entity: T? get() = arguments?.getParcelable<Parcelable>("entity") as T?
    private lateinit var pref: PrefUtils
    /**
     * requireArguments throws if no arguments were set, so this only works on pages made by
     * newInstance or restored by the system.
     */
    private val haveFriends: Boolean get() = requireArguments().getBoolean("haveFriends")
    /**
     * Only newInstance sets this; onAttach does not, so a click on a page where it was never set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: MemeListener<LikeEntity>
    private lateinit var binding : FragmentLikedVideoPlayerBinding
    /**
     * handleProgress rebuilds handler and runnable on each call, and onPause clears whatever the
     * current handler has queued.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null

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
        // The binding is replaced on each onCreateView, and fillInfo runs before the root is
        // returned, so the view is filled when shown.
        binding = FragmentLikedVideoPlayerBinding.inflate(inflater, container, false)
        fillInfo()
        return binding.root
    }

    /**
     * Playback and progress polling start only when online and the entity is a video. Image pages
     * and ad slots never start the player. The video is opened anew, since onPause released it,
     * and a sound preference that is off mutes the music stream again.
     */
    override fun onResume() {
        super.onResume()
        if (internetAvailable){
            val entity = entity
            if (entity is LikeEntity && entity.type == MEME_VIDEO){
                binding.likeView.fullScreenVideo.resume()
                binding.likeView.fullScreenVideo.start()
                if (!pref.isSoundOn()) mute()
                handleProgress()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the start in onResume, so a page that is off screen stops its video,
        // its progress polling, and gives the music stream it muted back to the device.
        binding.likeView.fullScreenVideo.stopPlayback()
        // Passing null drops every pending message on this handler, including the rescheduled
        // progress poll. The 500 ms icon hides use their own handlers and are not removed.
        handler?.removeCallbacksAndMessages(null)
        if (!pref.isSoundOn()) unMute()
    }

    private fun fillInfo(){
        // Only null and LikeEntity have branches; any other entity leaves the inflated layout as
        // it is.
        when (val entity = entity) {
            null -> {
                loadAds()
            }
            is LikeEntity -> {
                when (entity.type) {
                    MEME_VIDEO -> {
                        showVideoMeme()
                        loadVideo(entity)
                    }
                    else -> {
                        showImageMeme()
                        loadMeme(entity)
                    }
                }
                // Both video and image pages get hashtags and button actions.
                addHashTags(entity)
                buttonInit(entity)
            }
        }
    }

    private fun addHashTags(meme : LikeEntity){
        if (meme.hashtag != null){
            // split always returns at least one element, so once hashtag is non-null the check
            // below always passes. For example, "a,b" gives two tags.
            val tags = meme.hashtag!!.split(",")
            if (tags.isNotEmpty()){
                // ROW with WRAP lays the tags left to right and starts a new row when one is full.
                binding.likeView.hashtags.layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
                binding.likeView.hashtags.setHasFixedSize(true)
                binding.likeView.hashtags.adapter = MemeHashtagAdapter(requireContext(), tags)
            }
        }
    }

    private fun buttonInit(meme: LikeEntity){
        // Each handler passes the meme captured here, not a value read again from the arguments.
        binding.likeView.download.onClick {
            listener.onDownloadClicked(meme)
        }

        binding.likeView.link.onClick {
            listener.onLinkClicked(meme)
        }

        binding.likeView.share.onClick {
            listener.onShareClicked(meme)
        }

    }

    private fun loadMeme(meme: LikeEntity){
        // Glide shows ic_placeholder while loading and link_broken if the load fails.
        Glide.with(requireContext())
            .load(meme.memeUrl)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.link_broken)
            .into(binding.likeView.fullScreenImage)

        binding.likeView.title.text = meme.title
        binding.likeView.sentBy.text = meme.author

        // An image has no playback position, so the seekbar is hidden.
        showDataView(false)
    }

    private fun loadVideo(meme: LikeEntity){

        binding.likeView.title.text = meme.title
        binding.likeView.sentBy.text = meme.author
        // This only sets the source; onResume starts playback.
        binding.likeView.fullScreenVideo.setVideoURI(Uri.parse(meme.memeUrl))
        binding.likeView.fullScreenVideo.requestFocus()
        // Looping is set once the player is prepared, so the clip restarts on its own when it
        // ends.
        binding.likeView.fullScreenVideo.setOnPreparedListener { mp -> mp.isLooping = true }

        // Applies the stored sound state as soon as the view is built, with no icon.
        if (pref.isSoundOn()) unMute()
        else mute()

        binding.likeView.fullScreenVideo.setOnClickListener {
            // The stored pref is flipped first, and the new value chooses the action. For example,
            // sound on becomes false, which calls mute(true) and shows ic_mute for 500 ms.
            pref.setSoundOn(!pref.isSoundOn())
            if (pref.isSoundOn())
                unMute(true)
            else
                mute(true)

            // Always reports true, whichever way the sound was switched.
            listener.onVolumeClicked(true)
        }

        showDataView(true)
    }

    private fun mute(showIcon: Boolean = false){
        if (showIcon){
            binding.likeView.sound.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_mute))
            binding.likeView.sound.showView()

            // A new handler is made on each call and not kept, so onPause cannot cancel this hide.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.likeView.sound.hideView()
            }, 500)
        }

        val audioManager = requireContext().getSystemService(AUDIO_SERVICE) as AudioManager
        // Muting STREAM_MUSIC affects the whole device's music stream, not only this VideoView,
        // which is why onPause has to undo it.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
    }

    private fun unMute(showIcon: Boolean = false){
        if (showIcon){
            binding.likeView.sound.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_volume))
            binding.likeView.sound.showView()

            Handler(Looper.getMainLooper()).postDelayed({
                binding.likeView.sound.hideView()
            }, 500)
        }

        val audioManager = requireContext().getSystemService(AUDIO_SERVICE) as AudioManager
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)

    }

    private fun handleProgress(){
        handler = Handler(Looper.getMainLooper())
        runnable = Runnable {
            // API 24 and above use the overload that animates the change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Progress is a whole percent from integer division. For example, 3000 ms of a
                // 12000 ms clip gives 3000*100/12000 = 25.
                binding.likeView.seekbar.setProgress(
                        binding.likeView.fullScreenVideo.currentPosition * 100 / binding.likeView.fullScreenVideo.getDuration(), true
                )
            } else {
                binding.likeView.seekbar.progress =
                        binding.likeView.fullScreenVideo.currentPosition * 100 / binding.likeView.fullScreenVideo.getDuration()
            }
            // The runnable queues itself again every 1000 ms until onPause clears the handler.
            handler?.postDelayed(runnable!!, 1000)
        }
        // A delay of 0 makes the first update run at once, not after a second.
        handler?.postDelayed(runnable!!, 0)
    }

    /**
     *      Ads
     * */
    private fun loadAds(){
        if (internetAvailable) {
            // Builds a native ad request. Success fills and shows the ad views, and failure shows
            // the placeholder.
            val adLoader = AdLoader.Builder(requireContext(), "ca-app-pub-0000000000000000/0000000000")
                .forNativeAd { ad: NativeAd ->
                    binding.likeView.adTitle.text = ad.headline
                    // Each asset view is registered with the ad container under its role before
                    // the ad is bound.
                    binding.likeView.adContainer.headlineView = binding.likeView.adTitle

                    binding.likeView.adDesc.text = ad.body
                    binding.likeView.adContainer.bodyView = binding.likeView.adDesc

                    binding.likeView.adContainer.mediaView = binding.likeView.adMedia

                    // The icon may be null, which leaves the small image empty.
                    binding.likeView.adSmallImage.setImageDrawable(ad.icon?.drawable)
                    binding.likeView.adContainer.iconView = binding.likeView.adSmallImage

                    // Binding comes after all asset views are assigned, so the container has them
                    // all when it takes the ad.
                    binding.likeView.adContainer.setNativeAd(ad)
                    showAdView()
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        showAdErrorView()
                    }
                })
                .build()

            // Loading is asynchronous; either callback above runs later.
            adLoader.loadAd(AdRequest.Builder().build())
        }else showAdErrorView()
    }

    /**
     * Each of the three show functions leaves exactly one of placeholder, data view or ad
     * container visible.
     */
    private fun showDataView(showSeek: Boolean){
        binding.likeView.adPlaceholder.goneView()
        binding.likeView.dataView.showView()
        binding.likeView.adContainer.goneView()
        if (showSeek) binding.likeView.seekbar.showView()
        else binding.likeView.seekbar.goneView()
    }

    private fun showAdView(){
        binding.likeView.adPlaceholder.goneView()
        binding.likeView.dataView.goneView()
        binding.likeView.adContainer.showView()
    }

    private fun showAdErrorView(){
        binding.likeView.adPlaceholder.showView()
        binding.likeView.dataView.goneView()
        binding.likeView.adContainer.goneView()
    }

    private fun showImageMeme(){
        // The share button appears only when haveFriends is true, on image and video pages alike.
        if (haveFriends) binding.likeView.share.showView()
        else binding.likeView.share.goneView()
        binding.likeView.fullScreenImage.showView()
        binding.likeView.fullScreenVideo.goneView()

    }

    private fun showVideoMeme(){
        if (haveFriends) binding.likeView.share.showView()
        else binding.likeView.share.goneView()
        binding.likeView.fullScreenImage.goneView()
        binding.likeView.fullScreenVideo.showView()
    }

    companion object {
        fun <T> newInstance(entity: T?, pref: PrefUtils, haveFriends: Boolean, listener: MemeListener<LikeEntity>) =
            LikedVideoPlayerFragment<T>().apply {
                arguments = Bundle().apply {
                    // The entity is cast to Parcelable?, so a non-null T that is not Parcelable
                    // throws ClassCastException here.
                    putParcelable("entity", entity as Parcelable?)
                    putBoolean("haveFriends", haveFriends)
                }
                // pref and listener live in fields rather than the arguments, so a page the system
                // recreates loses them; onAttach restores only pref.
                this.pref = pref
                this.listener = listener
            }
    }
}
