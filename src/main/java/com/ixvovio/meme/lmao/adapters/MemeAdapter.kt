/*
 * Feeds a swipe-card RecyclerView from an append-only meme list and mixes in native ad slots
 * unless a subscription or 30-day trial is active. Adapter positions are mapped to list indexes
 * through LIST_AD_DELTA, which getItemViewType, getItemCount, getRealPosition and handleChange all
 * use, so these four must change together. Each bind picks one of three panels in the shared card
 * layout: meme data, a loaded ad, or the ad placeholder. Image memes are shown at once, while
 * video memes show only a preview and keep the loading view until a caller invokes the public
 * hideLoadingView.
 */
package com.ixvovio.meme.lmao.adapters

import android.content.Context
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.databinding.LayoutSwipeCardBinding
import com.ixvovio.meme.lmao.listners.MemeListener
import com.ixvovio.meme.lmao.room.entity.MemeEntity
import com.ixvovio.meme.lmao.utils.MEME_VIDEO
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.is30DayTrialActive
import com.ixvovio.meme.lmao.utils.isSubscriptionActive
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.showView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class MemeAdapter(private val context: Context, private val pref: PrefUtils, private val listener: MemeListener<MemeEntity>) :
    RecyclerView.Adapter<MemeAdapter.MyViewHolder>() {

    /**
     * Decides whether the share button is shown; every meme bind re-reads it, and setFriendsExist
     * rebinds all cards so a change takes effect.
     */
    private var isFriendExist = false

    internal val CONTENT = 0

    /**
     * Positions that are multiples of this value are ad slots; 0 turns ads off and is checked
     * before each division or modulo by it.
     */
    private var LIST_AD_DELTA = 5

    private val AD = 1

    /**
     * Only grows: addMemeList appends, and nothing here removes entries.
     */
    private var memeList = ArrayList<MemeEntity>()

    class MyViewHolder(val binding: LayoutSwipeCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutSwipeCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (memeList.isNotEmpty()) {
            if (getItemViewType(position) == CONTENT) {
                // Ad slots count as positions but have no entry in memeList, so the position is
                // converted first; with delta 5, position 7 reads memeList[6].
                val memeEntity = memeList[getRealPosition(position)]
                if (memeEntity.type == MEME_VIDEO) {
                    showVideoMeme(holder)
                    loadVideo(holder, memeEntity)
                } else {
                    showImageMeme(holder)
                    loadMeme(holder, memeEntity)
                }
            } else {
                loadAds(holder)
            }
        }
    }

    /**
     * Image memes need no loading state because Glide shows the placeholder or the broken-link
     * drawable itself, and the seekbar stays hidden.
     */
    private fun loadMeme(holder: MyViewHolder, meme: MemeEntity) {
        hideLoadingView(holder)
        if (isFriendExist) {
            holder.binding.share.showView()
        } else {
            holder.binding.share.goneView()
        }
        Glide.with(context).load(meme.memeUrl).fitCenter()
            .placeholder(R.drawable.ic_placeholder).error(R.drawable.link_broken)
            .into(holder.binding.contentImage)
        // Listeners are set again on each bind so a recycled card reports the meme it now shows.
        holder.binding.contentImageView.onClick {
            listener.onViewClicked(meme)
        }
        holder.binding.link.onClick {
            listener.onLinkClicked(meme)
        }
        holder.binding.share.onClick {
            listener.onShareClicked(meme)
        }
        holder.binding.title.text = meme.title ?: ""
        holder.binding.author.text = meme.author
        showDataView(holder, false)
    }

    /**
     * Loads only the preview image and leaves the loading view visible; hiding it is left to the
     * public hideLoadingView(binding).
     */
    private fun loadVideo(holder: MyViewHolder, meme: MemeEntity) {
        showLoadingView(holder)
        if (isFriendExist) {
            holder.binding.share.showView()
        } else {
            holder.binding.share.goneView()
        }
        Glide.with(context).load(meme.memeUrlPreview).fitCenter()
            .placeholder(R.drawable.ic_placeholder).error(R.drawable.link_broken)
            .into(holder.binding.contentImage)
        holder.binding.contentVideoView.onClick {
            listener.onViewClicked(meme)
        }
        holder.binding.link.onClick {
            listener.onLinkClicked(meme)
        }
        holder.binding.share.onClick {
            listener.onShareClicked(meme)
        }
        holder.binding.title.text = meme.title ?: ""
        holder.binding.author.text = meme.author
        // The icon follows the stored preference on each bind, so every card agrees on the sound
        // state.
        if (pref.isSoundOn()) {
            unMute(holder)
        } else {
            mute(holder)
        }
        holder.binding.sound.onClick {
            // Flips the stored flag first, then reads it back so the icon and the listener both
            // get the new value.
            pref.setSoundOn(!pref.isSoundOn())
            if (pref.isSoundOn()) {
                unMute(holder)
            } else {
                mute(holder)
            }
            listener.onVolumeClicked(pref.isSoundOn())
        }
        showDataView(holder, true)
    }

    /**
     * Mutes STREAM_MUSIC through the system AudioManager, so it acts on the device music stream
     * rather than on this card alone.
     */
    private fun mute(holder: MyViewHolder) {
        holder.binding.sound.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mute))
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, true)
    }

    private fun unMute(holder: MyViewHolder) {
        holder.binding.sound.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_volume))
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, false)
    }

    fun setFriendsExist(friendsExist: Boolean) {
        this.isFriendExist = friendsExist
        notifyDataSetChanged()
    }

    /**
     * Starts a new native-ad request on every bind of an ad slot; results arrive later and are
     * applied to the holder captured here.
     */
    private fun loadAds(holder: MyViewHolder) {
        if (internetAvailable) {
            val adLoader: AdLoader = AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
                .forNativeAd { nativeAd ->
                    // A holder rebound to a meme before the answer came keeps its meme card.
                    if (getItemViewType(holder.bindingAdapterPosition) != AD) return@forNativeAd
                    holder.binding.adTitle.text = nativeAd.headline
                    holder.binding.adContainer.headlineView = holder.binding.adTitle
                    holder.binding.adDesc.text = nativeAd.body
                    holder.binding.adContainer.bodyView = holder.binding.adDesc
                    holder.binding.adContainer.mediaView = holder.binding.adMedia
                    holder.binding.adSmallImage.setImageDrawable(nativeAd.icon?.drawable)
                    holder.binding.adContainer.iconView = holder.binding.adSmallImage
                    holder.binding.adContainer.setNativeAd(nativeAd)
                    showAdView(holder)
                }
                .withAdListener(object : AdListener() {
                    // Failures get the same position check; a holder that is no longer attached
                    // reports position -1, which getItemViewType treats as CONTENT, so nothing is
                    // drawn.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        if (getItemViewType(holder.bindingAdapterPosition) == AD) showAdErrorView(holder)
                    }
                })
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            // With no connection the ad slot shows the placeholder at once.
            showAdErrorView(holder)
        }
    }

    fun addMemeList(list: List<MemeEntity>) {
        // Re-evaluated on every append, so a subscription or trial change alters the ad layout of
        // the whole list, not only the new memes.
        LIST_AD_DELTA = if (isSubscriptionActive || is30DayTrialActive) 0 else 5
        this.memeList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Takes an adapter position; an ad position maps to the meme before it, e.g. position 5 with
     * delta 5 gives index 4. Returns null only when the list is empty.
     */
    fun fetchMemeFromList(pos: Int): MemeEntity? {
        return if (memeList.isNotEmpty())
            memeList[getRealPosition(pos)] else null
    }

    override fun getItemViewType(position: Int): Int {
        // Returning early keeps the modulo below from dividing by zero when ads are off.
        if (LIST_AD_DELTA == 0) return CONTENT
        // Position 0 is excluded so the list opens with a meme; with delta 5, ads sit at 5, 10,
        // 15.
        return if (position > 0 && position % LIST_AD_DELTA == 0) {
            AD
        } else {
            CONTENT
        }
    }

    /**
     * Exposes the content view type to callers that compare against getItemViewType.
     */
    fun getCONTENT() = CONTENT

    /**
     * One extra slot for each ad before the last meme: the first after LIST_AD_DELTA memes, then one
     * every LIST_AD_DELTA - 1 memes. Example: 12 memes gives 12 + 10/4 = 14 slots, with ads at
     * positions 5 and 10.
     */
    override fun getItemCount() = if (LIST_AD_DELTA == 0) memeList.size else {
        // A list no longer than LIST_AD_DELTA gets no ad slot: with delta 5, 5 memes give 5 slots
        // and 6 memes give 7, with the ad between them at position 5.
        val adSlots = if (memeList.size > 0 && LIST_AD_DELTA > 0 && memeList.size > LIST_AD_DELTA) {
            (memeList.size - 2) / (LIST_AD_DELTA - 1)
        } else {
            0
        }
        memeList.size + adSlots
    }

    private fun getRealPosition(position: Int): Int {
        return if (LIST_AD_DELTA == 0) {
            position
        } else {
            // Subtracts the ad slots at or before this position: with delta 5, position 11 minus
            // 11 / 5 = 2 gives index 9.
            position - position / LIST_AD_DELTA
        }
    }

    /**
     * indexOf matches by equals, so the entity passed in must equal the stored one. With delta 5,
     * index 9 gives 9 + 8 / 4 = 11.
     */
    fun handleChange(meme: MemeEntity) {
        val index = memeList.indexOf(meme)
        // Adds the ad slots before the meme, the reverse of getRealPosition.
        notifyItemChanged(if (LIST_AD_DELTA == 0) index else index + (index - 1) / (LIST_AD_DELTA - 1))
    }

    /**
     * This helper and the two after it each show exactly one of placeholder, data view and ad
     * container; flag shows the seekbar, which only video memes ask for.
     */
    private fun showDataView(holder: MyViewHolder, flag: Boolean) {
        holder.binding.adPlaceholder.goneView()
        holder.binding.dataView.showView()
        holder.binding.adContainer.goneView()
        if (flag) {
            holder.binding.seekbar.showView()
        } else {
            holder.binding.seekbar.goneView()
        }
    }

    private fun showAdView(holder: MyViewHolder) {
        holder.binding.adPlaceholder.goneView()
        holder.binding.dataView.goneView()
        holder.binding.adContainer.showView()
    }

    private fun showAdErrorView(holder: MyViewHolder) {
        holder.binding.adPlaceholder.showView()
        holder.binding.dataView.goneView()
        holder.binding.adContainer.goneView()
    }

    private fun showImageMeme(holder: MyViewHolder) {
        holder.binding.contentImageView.showView()
        holder.binding.contentVideoView.goneView()
    }

    private fun showVideoMeme(holder: MyViewHolder) {
        holder.binding.contentImageView.goneView()
        holder.binding.contentVideoView.showView()
    }

    /**
     * Loading and content views swap; the public overload below lets code outside the adapter end
     * the video loading state, and does nothing when binding is null.
     */
    private fun showLoadingView(holder: MyViewHolder) {
        holder.binding.loadingView.showView()
        holder.binding.contentView.goneView()
    }

    private fun hideLoadingView(holder: MyViewHolder) {
        holder.binding.loadingView.goneView()
        holder.binding.contentView.showView()
    }

    fun hideLoadingView(binding: LayoutSwipeCardBinding?) {
        binding?.loadingView?.goneView()
        binding?.contentView?.showView()
    }
}
