/*
 * Runs the home feed, a swipeable stack of meme cards fed by HomeViewModel, and a full-screen
 * dialog where a meme can be watched, downloaded, linked or sent to friends. initCreate wires
 * everything in one pass. The memes LiveData fills the adapter through memeListObserver, and the
 * card listener tracks the top card in lastMeme, isVideo and cardBinding so lifecycle and dialog
 * code can pause or restart its video. Downloads go through DownloadManager. downloadId,
 * lastDownloadedMeme and needSharing are written when a download starts and read by the broadcast
 * receiver, which shares the file only when needSharing is true.
 */
package com.ixvovio.meme.lmao.ui.home.view.fragments

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.adapters.MemeAdapter
import com.ixvovio.meme.lmao.adapters.MemeHashtagAdapter
import com.ixvovio.meme.lmao.base.BaseFragment
import com.ixvovio.meme.lmao.databinding.BottomsheetSubscriptionHomeBinding
import com.ixvovio.meme.lmao.databinding.DialogFullScreenMemeBinding
import com.ixvovio.meme.lmao.databinding.FragmentHomeBinding
import com.ixvovio.meme.lmao.databinding.LayoutSwipeCardBinding
import com.ixvovio.meme.lmao.listners.MemeListener
import com.ixvovio.meme.lmao.listners.PermissionsListener
import com.ixvovio.meme.lmao.mapper.mapUserEntityToUser
import com.ixvovio.meme.lmao.room.entity.MemeEntity
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel
import com.ixvovio.meme.lmao.ui.postmeme.view.activity.PostMemeActivity
import com.ixvovio.meme.lmao.ui.profile.view.ProfileActivity
import com.ixvovio.meme.lmao.utils.getStoragePermissions
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.hideView
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.is30DayTrialActive
import com.ixvovio.meme.lmao.utils.isStorageAccessGranted
import com.ixvovio.meme.lmao.utils.isSubscriptionActive
import com.ixvovio.meme.lmao.utils.getStringResource
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.showPermissionPermanentlyDenied
import com.ixvovio.meme.lmao.utils.showPermissionRequired
import com.ixvovio.meme.lmao.utils.showPopUpDescView
import com.ixvovio.meme.lmao.utils.showShareBS
import com.ixvovio.meme.lmao.utils.showToast
import com.ixvovio.meme.lmao.utils.showView
import com.ixvovio.meme.lmao.utils.startActivityWithParams
import com.ixvovio.meme.lmao.utils.IS_FROM_HOME
import com.ixvovio.meme.lmao.utils.MEME_VIDEO
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import java.io.File
import me.toptas.fancyshowcase.listener.DismissListener

/**
 * Implements PermissionsListener so the storage request started by getStoragePermissions(this)
 * reports back through onPermissionGranted, onPermissionDenied and onPermissionPermanentlyDenied
 * below.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>(R.layout.fragment_home),
    PermissionsListener {

    /**
     * Set once in setupDownloadManager; stays null until then, so each enqueue call falls back to
     * 0L as the id.
     */
    private var manager: DownloadManager? = null
    /**
     * Id of the most recent enqueued download. The receiver acts only on a completion broadcast
     * carrying this id; a newer download overwrites it, so an earlier one finishing later is
     * ignored.
     */
    private var downloadId = 0L
    /**
     * Meme whose file the receiver looks for; its id and type rebuild the same
     * "lmao_meme_<id>.mp4" or ".jpg" name used when enqueuing.
     */
    private var lastDownloadedMeme: MemeEntity? = null
    /**
     * Registered in setupDownloadManager and unregistered in onDestroyView; nulled there so a
     * second unregister is not attempted.
     */
    private var downloadReceiver: BroadcastReceiver? = null

    /**
     * lateinit: must be built by setupSubscriptionBS before onCardDisappeared can call show() on
     * it.
     */
    private lateinit var bsSubsDialog: BottomSheetDialog
    private lateinit var bsSubsDialogBinding: BottomsheetSubscriptionHomeBinding

    /**
     * Drives the once-a-second seek bar loop of the top video card; cleared whenever a new card
     * appears and in onDestroyView.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null

    /**
     * Same loop for the full-screen dialog's video, stopped by the dialog's dismiss listener.
     */
    private var dialogHandler: Handler? = null
    private var dialogRunnable: Runnable? = null

    /**
     * Meme on the top card, or null when the top card is not of the adapter's CONTENT type; a
     * right swipe only bumps priority when it is set.
     */
    var lastMeme: MemeEntity? = null

    /**
     * Binding of the last video card that appeared; it is not replaced for image cards, so it can
     * still point at an earlier video card.
     */
    var cardBinding: LayoutSwipeCardBinding? = null
    private var memeAdapter: MemeAdapter? = null

    /**
     * True only when a download was started from shareMemeLink; the download button clears it so a
     * finished download is saved but not shared.
     */
    private var needSharing: Boolean = false
    /**
     * Set only after sharing to all friends, so a second share of the same meme is refused with a
     * toast.
     */
    private var lastSharedMeme: MemeEntity? = null

    override fun inflateLayout(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentHomeBinding.inflate(layoutInflater, container, attachToParent)

    override fun initiateViewModel(viewModelProvider: ViewModelProvider): HomeViewModel {
        return viewModelProvider[HomeViewModel::class.java]
    }

    /**
     * The download receiver and card stack are set up before the ViewModel's meme listener starts,
     * so the adapter and receiver exist before data or a download completes.
     */
    override fun initCreate() {
        super.initCreate()
        buttonInit()
        showShimmer()
        setupDownloadManager()
        (requireActivity() as HomeActivity).viewModel.enableLiveListener()
        // Creates memeAdapter and observes memes; must run before setupMemesListenerObserver so
        // the first list reaches a live adapter.
        setupCardStack()
        this.viewModel.setupMemesListenerObserver()

        // loadingObserver comes from the base class; showLoading and hideLoading calls in this
        // fragment surface through it.
        setBaseObserver()
        setupSubscriptionBS()
        this.viewModel.initFullScreenAd(requireActivity())
        showIntroScreens()
    }

    /**
     * The intro chain clears isFirstTime only at its last step, so skipping any earlier step
     * leaves the flag set and the intro runs again next time.
     */
    private fun showIntroScreens() {
        if (pref.isFirstTime) {
            firstIntro()
        }
    }

    private fun setBaseObserver() {
        this.viewModel.loading.observe(viewLifecycleOwner, loadingObserver)
    }

    override fun onResume() {
        super.onResume()
        // isVideo and cardBinding still describe the top card, so returning to the screen (or
        // closing the meme dialog) resumes that card's video.
        if (isVideo) {
            cardBinding?.contentVideo?.requestFocus()
            cardBinding?.contentVideo?.start()
        }
        // The feed's cards mute the music stream while sound is off; it is given back in onPause.
        if (!pref.isSoundOn) (requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamMute(AudioManager.STREAM_MUSIC, true)
        // Runs on each resume so profile changes made in other screens show here.
        fillUserProfile()
    }

    override fun onPause() {
        super.onPause()
        if (!pref.isSoundOn) (requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamMute(AudioManager.STREAM_MUSIC, false)
    }

    /**
     * Removing the progress callbacks stops the loop from touching views that are being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler?.removeCallbacksAndMessages(null)
        downloadReceiver?.let { requireContext().unregisterReceiver(it) }
        downloadReceiver = null
    }

    private fun buttonInit() {
        onClick(binding.profileView) { continueToProfile() }
        onClick(binding.addBtn) { continueToPost() }
    }

    /**
     * selfDetails is stored as JSON; when it is null nothing changes and the profile button keeps
     * its layout visibility. An empty or null profileImg keeps the existing avatar image.
     */
    private fun fillUserProfile() {
        if (pref.selfDetails != null) {
            val userEntity: UserEntity = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
            val user = userEntity.mapUserEntityToUser()
            if (user.profileImg != null && user.profileImg != "") {
                Glide.with(requireActivity()).load(user.profileImg)
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .error(R.drawable.ic_avatar_placeholder).into(binding.userProfileImg)
            }
            binding.profileView.showView()
            // With the profile button shown, the logo moves to the start edge.
            binding.mainLogo.gravity = Gravity.START
        }
    }

    /**
     * The receiver is registered for every ACTION_DOWNLOAD_COMPLETE broadcast, not only this
     * app's, so matching on downloadId is what ties it to our request.
     */
    private fun setupDownloadManager() {
        manager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE)
                as DownloadManager
        // Shares the downloaded file once a download started for sharing completes
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Hides the loading shown by shareMemeLink on any broadcast, before the action and
                // id are checked.
                viewModel.hideLoading()
                if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                    val id: Long? = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    // getLongExtra defaults to -1, which never equals a real id; a failed enqueue
                    // leaves downloadId at 0L.
                    if (downloadId == id) {
                        if (needSharing) {
                            // The file name must match the one built in shareMemeLink or the
                            // download click, e.g. meme id 42 of video type gives
                            // "lmao_meme_42.mp4" in the public Downloads folder.
                            if (lastDownloadedMeme?.type == MEME_VIDEO) {
                                val file = File(
                                    Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS
                                    ),
                                    "lmao_meme_${lastDownloadedMeme?.id}.mp4"
                                )
                                if (file.exists()) {
                                    startFileShareIntent(file, true)
                                } else {
                                    showToast(getStringResource(R.string.something_error))
                                }
                            } else {
                                val file = File(
                                    Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS
                                    ),
                                    "lmao_meme_${lastDownloadedMeme?.id}.jpg"
                                )
                                if (file.exists()) {
                                    startFileShareIntent(file)
                                } else {
                                    showToast(getStringResource(R.string.something_error))
                                }
                            }
                        }
                    }
                }
            }
        }
        // Paired with the unregisterReceiver call in onDestroyView; each view creation registers
        // exactly one receiver.
        requireContext().registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * The stack only moves sideways: right swipes mark a meme seen with a priority bump, left
     * swipes add nothing beyond the seen mark set when the card appeared.
     */
    private fun setupCardStack() {
        val setting = SwipeAnimationSetting.Builder()
            .setDuration(Duration.Fast.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()

        // memeClickListener and cardListener are property initialisers, so they already exist when
        // this runs.
        memeAdapter = MemeAdapter(requireContext(), pref, memeClickListener)
        // The callback result tells the adapter whether friends exist, which it can use for the
        // cards' friend actions.
        viewModel.checkIfFriendsExists { memeAdapter?.setFriendsExist(it) }
        val cardStackLayoutManager = CardStackLayoutManager(requireActivity(), cardListener)
        cardStackLayoutManager.setCanScrollHorizontal(true)
        cardStackLayoutManager.setCanScrollVertical(false)
        cardStackLayoutManager.setMaxDegree(60f)
        cardStackLayoutManager.setScaleInterval(0.75f)
        cardStackLayoutManager.setTranslationInterval(12f)
        // Sets how far a drag has to go before release counts as a swipe; shorter drags end in
        // onCardCanceled.
        cardStackLayoutManager.setSwipeThreshold(0.3f)
        cardStackLayoutManager.setSwipeAnimationSetting(setting)
        binding.container.setLayoutManager(cardStackLayoutManager)
        binding.container.setAdapter(memeAdapter)
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed.
        viewModel.memes.observe(viewLifecycleOwner, memeListObserver)
    }

    /**
     * A null or empty list shows the empty view; otherwise the list is handed to the adapter and
     * the data view replaces the shimmer.
     */
    private val memeListObserver = Observer<List<MemeEntity>> { memeList ->
        if (!memeList.isNullOrEmpty()) {
            memeAdapter?.addMemeList(memeList)
            showData()
        } else {
            showNoData()
        }
    }

    /**
     * Exactly one of shimmer, data and no-data views is visible at a time; showData and showNoData
     * keep that rule.
     */
    private fun showShimmer() {
        binding.shimmerView.showView()
        binding.dataView.goneView()
        binding.noDataView.goneView()
    }

    private fun showData() {
        binding.shimmerView.goneView()
        binding.dataView.showView()
        binding.noDataView.goneView()
    }

    private fun showNoData() {
        binding.shimmerView.goneView()
        binding.dataView.goneView()
        binding.noDataView.showView()
    }

    /**
     * True while the top card is a video; set in onCardAppeared and read by onResume and the drag,
     * rewind and cancel callbacks.
     */
    var isVideo = false

    private val cardListener = object : CardStackListener {

        // While a video card is dragged its video pauses and the image view covers it; rewind or
        // cancel swaps them back and restarts playback.
        override fun onCardDragging(direction: Direction?, ratio: Float) {
            if (isVideo) {
                cardBinding?.contentVideo?.pause()
                cardBinding?.contentImageView?.showView()
                cardBinding?.contentVideoView?.goneView()
            }
        }

        // lastMeme still holds the swiped card here, since it is replaced only when the next card
        // appears.
        override fun onCardSwiped(direction: Direction?) {
            if (lastMeme != null) {
                when (direction) {
                    Direction.Left -> {}
                    Direction.Right -> {
                        viewModel.changeMemeToSeenAndBumpPriority(lastMeme!!)
                    }
                    else -> {}
                }
            }
            // Stops the video on cardBinding even when the swiped card was an image, which then
            // stops the last bound video card.
            cardBinding?.contentVideo?.stopPlayback()
        }

        override fun onCardRewound() {
            if (isVideo) {
                cardBinding?.contentVideo?.start()
                cardBinding?.contentImageView?.goneView()
                cardBinding?.contentVideoView?.showView()
            }
        }

        override fun onCardCanceled() {
            if (isVideo) {
                cardBinding?.contentVideo?.start()
                cardBinding?.contentImageView?.goneView()
                cardBinding?.contentVideoView?.showView()
            }
        }

        // Every content card is marked seen as soon as it reaches the top, whether it is later
        // swiped left or right.
        override fun onCardAppeared(view: View?, position: Int) {
            // The progress loop of the card shown before ends when any card comes on top.
            handler?.removeCallbacksAndMessages(null)
            // Only CONTENT items carry a meme; any other view type clears lastMeme so a right
            // swipe on it does nothing.
            if (memeAdapter?.getItemViewType(position) == memeAdapter?.CONTENT) {
                lastMeme = memeAdapter?.fetchMemeFromList(position)
                viewModel.changeMemeToSeen(lastMeme!!)
                if (lastMeme?.type == MEME_VIDEO) {
                    // A null view keeps the previous cardBinding, so the video calls below then
                    // act on the earlier card's views.
                    if (view != null) {
                        cardBinding = LayoutSwipeCardBinding.bind(view)
                    }
                    isVideo = true
                    // Video cards start playback here rather than in the adapter; the prepared
                    // listener makes the clip loop.
                    cardBinding?.contentVideo?.setVideoURI(Uri.parse(lastMeme?.memeUrl))
                    cardBinding?.contentVideo?.requestFocus()
                    cardBinding?.contentVideo?.setOnPreparedListener { mp ->
                        mp.isLooping = true
                    }
                    cardBinding?.contentVideo?.start()
                    memeAdapter?.hideLoadingView(cardBinding)
                    // Starts a fresh progress loop for this card; the previous loop was cleared at
                    // the top of this method.
                    handleProgress(cardBinding!!)
                } else {
                    isVideo = false
                }
            } else {
                lastMeme = null
            }
        }

        // position is the index of the card that left. Each rule needs a non-zero multiple, e.g.
        // 60 hits 15 and 12 (rate prompt and ad), 75 hits 15 and 25, 300 hits all three.
        override fun onCardDisappeared(view: View?, position: Int) {
            if (position != 0 && position % 15 == 0) showRateAppOnParticularSwipe()
            // The subscription sheet appears only when neither a subscription nor the 30-day trial
            // is active.
            if (position != 0 && position % 25 == 0) {
                if (!isSubscriptionActive() && !is30DayTrialActive()) bsSubsDialog.show()
            }
            if (position != 0 && position % 12 == 0) {
                viewModel.showFullAd(requireActivity())
                // After showing the loaded ad, a new one is loaded for the next multiple of 12.
                viewModel.initFullScreenAd(requireActivity())
            }
        }
    }

    private fun showRateAppOnParticularSwipe() {
        (requireActivity() as HomeActivity).showRateApp()
    }

    // Updates the card's seek bar with the video progress every second
    private fun handleProgress(binding: LayoutSwipeCardBinding) {
        // A new Handler per call; the previous one's callbacks were removed in onCardAppeared
        // before it is replaced.
        handler = Handler(Looper.getMainLooper())
        runnable = Runnable {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Progress is a percentage by integer division, e.g. 4500 ms of 9000 ms gives 50,
                // and 4999 of 10000 gives 49. The animated setProgress overload exists only from
                // API 24 (N).
                binding.seekbar.setProgress(
                    binding.contentVideo.currentPosition * 100 / binding.contentVideo.duration,
                    true
                )
            } else {
                binding.seekbar.progress =
                    binding.contentVideo.currentPosition * 100 / binding.contentVideo.duration
            }
            // The runnable re-posts itself, so it runs every second until
            // removeCallbacksAndMessages(null) is called on this handler.
            handler?.postDelayed(runnable!!, 1000)
        }
        // A zero delay paints the first progress value at once instead of after one second.
        handler?.postDelayed(runnable!!, 0)
    }

    private fun continueToProfile() {
        requireActivity().startActivityWithParams(ProfileActivity::class.java, null, true)
    }

    private fun continueToPost() {
        requireActivity().startActivityWithParams(PostMemeActivity::class.java, null, true)
    }

    /**
     * Download and volume taps from the card are not handled here; downloading is offered from the
     * full-screen dialog instead.
     */
    private val memeClickListener = object : MemeListener<MemeEntity> {
        override fun onViewClicked(result: MemeEntity) {
            // Pausing the card video keeps it from playing under the dialog; onResume, called from
            // the dialog's dismiss listener, starts it again.
            cardBinding?.contentVideo?.pause()
            showImageInDialog(result)
        }

        override fun onShareClicked(result: MemeEntity) {
            shareMemeWithFriends(result)
        }

        override fun onLinkClicked(result: MemeEntity) {
            shareMemeLink(result)
        }

        override fun onDownloadClicked(result: MemeEntity) {}

        override fun onVolumeClicked(sound: Boolean) {}
    }

    /**
     * Builds a new dialog on each call and wires its buttons to the same download and share paths
     * the cards use; nothing from it is kept in fields except dialogHandler.
     */
    private fun showImageInDialog(result: MemeEntity) {
        val dialog = Dialog(requireActivity(), R.style.FullScreenDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clearing the dim flag and using a transparent background lets the dialog's own layout
        // supply the whole look.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dialogBinding: DialogFullScreenMemeBinding = DialogFullScreenMemeBinding.inflate(
            LayoutInflater.from(requireContext()))
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(true)

        dialogBinding.memeView.title.text = result.title
        dialogBinding.memeView.sentBy.text = result.author

        // Video memes get a looping player, sound control and seek bar; images get Glide loading
        // and a hidden seek bar.
        if (result.type == MEME_VIDEO) {
            showVideoMeme(dialogBinding)
            loadVideo(result, dialogBinding)
        } else {
            showImageMeme(dialogBinding)
            loadMeme(result, dialogBinding)
        }
        addHashTags(result, dialogBinding)

        // When storage access is missing, the request starts and this tap does nothing more; the
        // user has to tap again after granting.
        onClick(dialogBinding.memeView.download) {
            if (isStorageAccessible()) {
                lastDownloadedMeme = result
                // needSharing is false here, so the receiver saves the file without opening the
                // share sheet.
                needSharing = false
                if (!internetAvailable) {
                    showToast(getString(R.string.no_int_download))
                } else {
                    // The enqueued id replaces downloadId; if manager is null the id becomes 0L,
                    // which no completion broadcast matches.
                    downloadId = if (result.type == MEME_VIDEO) {
                        val fileName = "lmao_meme_${result.id}.mp4"
                        manager?.enqueue(viewModel.getFileDownloadRequest(result.memeUrl, fileName, needSharing))?:0L
                    } else {
                        val fileName = "lmao_meme_${result.id}.jpg"
                        manager?.enqueue(viewModel.getFileDownloadRequest(result.memeUrl, fileName, needSharing))?:0L
                    }
                }
            }
        }

        onClick(dialogBinding.memeView.link) {
            shareMemeLink(result)
        }

        onClick(dialogBinding.memeView.share) {
            if (!internetAvailable) {
                showToast(getStringResource(R.string.no_int_war))
            } else {
                shareMemeWithFriends(result)
            }
        }

        // The share button shows only when friends exist and pref.isGmailLoggedIn is true.
        viewModel.checkIfFriendsExists {
            if (!it || !pref.isGmailLoggedIn) dialogBinding.memeView.share.goneView()
            else dialogBinding.memeView.share.showView()
        }

        onClick(dialogBinding.backBtn) { dialog.dismiss() }
        // The dialog's video and its progress loop stop; onResume restarts the card video that was
        // paused when the dialog opened, and refreshes the profile view.
        dialog.setOnDismissListener {
            if (result.type == MEME_VIDEO) {
                dialogBinding.memeView.fullScreenVideo.stopPlayback()
                dialogHandler?.removeCallbacksAndMessages(null)
            }
            onResume()
        }
        dialog.show()
    }

    /**
     * Tags come from a comma-separated string, e.g. "funny,cats" gives two chips; a null hashtag
     * leaves the list unset.
     */
    private fun addHashTags(result: MemeEntity, dialogBinding: DialogFullScreenMemeBinding) {
        val tags = result.hashtag?.split(",")
        if (!tags.isNullOrEmpty()) {
            dialogBinding.memeView.hashtags.layoutManager = FlexboxLayoutManager(
                requireContext(),
                FlexDirection.ROW,
                FlexWrap.WRAP
            )
            // Flexbox with wrapping lets tag chips of different widths flow onto as many rows as
            // needed.
            dialogBinding.memeView.hashtags.setHasFixedSize(true)
            dialogBinding.memeView.hashtags.adapter = MemeHashtagAdapter(requireContext(), tags)
        }
    }

    private fun loadMeme(result: MemeEntity, dialogBinding: DialogFullScreenMemeBinding) {
        Glide.with(requireContext()).load(result.memeUrl)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.link_broken)
            .into(dialogBinding.memeView.fullScreenImage)
        showDataView(dialogBinding, false)
    }

    /**
     * The initial mute or unmute follows the saved sound preference without showing the icon; only
     * a tap passes canShow.
     */
    private fun loadVideo(result: MemeEntity, dialogBinding: DialogFullScreenMemeBinding) {
        dialogBinding.memeView.fullScreenVideo.setVideoURI(Uri.parse(result.memeUrl))
        dialogBinding.memeView.fullScreenVideo.requestFocus()
        dialogBinding.memeView.fullScreenVideo.setOnPreparedListener { mp ->
            mp.isLooping = true
        }
        dialogBinding.memeView.fullScreenVideo.start()
        if (pref.isSoundOn) unMute(dialogBinding)
        else mute(dialogBinding)

        // Tapping the video toggles the sound preference
        dialogBinding.memeView.fullScreenVideo.setOnClickListener {
            // The new preference is stored, so onResume and onPause keep muting STREAM_MUSIC by it
            // after the dialog closes.
            pref.isSoundOn = !pref.isSoundOn
            if (pref.isSoundOn) unMute(dialogBinding, true)
            else mute(dialogBinding, true)
        }
        // Starts the dialog's own progress loop, separate from the card loop in handler.
        handleDialogProgress(dialogBinding)
        showDataView(dialogBinding, true)
    }

    // Updates the dialog's seek bar with the video progress every second
    private fun handleDialogProgress(dialogBinding: DialogFullScreenMemeBinding) {
        // Replaces dialogHandler on each dialog opened; the dismiss listener removes its callbacks
        // for video memes.
        dialogHandler = Handler(Looper.getMainLooper())
        dialogRunnable = Runnable {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dialogBinding.memeView.seekbar.setProgress(
                    dialogBinding.memeView.fullScreenVideo.currentPosition * 100 /
                            dialogBinding.memeView.fullScreenVideo.duration,
                    true
                )
            } else {
                dialogBinding.memeView.seekbar.progress =
                    dialogBinding.memeView.fullScreenVideo.currentPosition * 100 /
                            dialogBinding.memeView.fullScreenVideo.duration
            }
            dialogHandler?.postDelayed(dialogRunnable!!, 1000)
        }
        dialogHandler?.postDelayed(dialogRunnable!!, 0)
    }

    /**
     * Mutes the whole music stream, which affects the card player and any other audio on it, not
     * only this dialog.
     */
    private fun mute(dialogBinding: DialogFullScreenMemeBinding, canShow: Boolean = false) {
        // With canShow, both the card and dialog sound icons switch, and the dialog icon shows for
        // 500 ms before hiding.
        if (canShow) {
            cardBinding?.sound?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_mute
                )
            )
            dialogBinding.memeView.sound.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_mute
                )
            )
            dialogBinding.memeView.sound.showView()
            Handler(Looper.getMainLooper()).postDelayed({
                dialogBinding.memeView.sound.hideView()
            }, 500)
        }
        // setStreamMute is called on every call, shown icon or not.
        val audioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
    }

    /**
     * Mirror of mute: same icon handling with the volume drawable, then unmutes STREAM_MUSIC.
     */
    private fun unMute(dialogBinding: DialogFullScreenMemeBinding, canShow: Boolean = false) {
        if (canShow) {
            cardBinding?.sound?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_volume
                )
            )
            dialogBinding.memeView.sound.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_volume
                )
            )
            dialogBinding.memeView.sound.showView()
            Handler(Looper.getMainLooper()).postDelayed({
                dialogBinding.memeView.sound.hideView()
            }, 500)
        }
        val audioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
    }

    /**
     * Ad views are hidden in the dialog; canShow is true only for videos, so images never show a
     * seek bar.
     */
    private fun showDataView(dialogBinding: DialogFullScreenMemeBinding, canShow: Boolean) {
        dialogBinding.memeView.adPlaceholder.goneView()
        dialogBinding.memeView.dataView.showView()
        dialogBinding.memeView.adContainer.goneView()
        if (canShow) dialogBinding.memeView.seekbar.showView()
        else dialogBinding.memeView.seekbar.goneView()
    }

    private fun showImageMeme(dialogBinding: DialogFullScreenMemeBinding) {
        dialogBinding.memeView.fullScreenImage.showView()
        dialogBinding.memeView.fullScreenVideo.goneView()
    }

    private fun showVideoMeme(dialogBinding: DialogFullScreenMemeBinding) {
        dialogBinding.memeView.fullScreenImage.goneView()
        dialogBinding.memeView.fullScreenVideo.showView()
    }

    /**
     * Reuses a file already in Downloads when present; otherwise downloads it with needSharing
     * true so the receiver shares it when complete.
     */
    private fun shareMemeLink(result: MemeEntity) {
        if (isStorageAccessible()) {
            lastDownloadedMeme = result
            // Set before the internet check, so even an offline tap marks the next completed
            // download for sharing.
            needSharing = true
            if (!internetAvailable) {
                showToast(getStringResource(R.string.no_int_war))
            } else {
                if (result.type == MEME_VIDEO) {
                    val fileName = "lmao_meme_${result.id}.mp4"
                    val file = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        ),
                        fileName
                    )
                    // An existing file is shared at once with no download or loading indicator.
                    if (file.exists()) {
                        startFileShareIntent(file, true)
                    } else {
                        // Loading stays visible until the receiver's hideLoading on the completion
                        // broadcast.
                        viewModel.showLoading()
                        downloadId = manager?.enqueue(
                            viewModel.getFileDownloadRequest(
                                result.memeUrl,
                                fileName,
                                needSharing
                            )
                        ) ?: 0L
                    }
                } else {
                    val fileName = "lmao_meme_${result.id}.jpg"
                    val file = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        ),
                        fileName
                    )
                    if (file.exists()) {
                        startFileShareIntent(file, false)
                    } else {
                        viewModel.showLoading()
                        downloadId = manager?.enqueue(
                            viewModel.getFileDownloadRequest(
                                result.memeUrl,
                                fileName,
                                needSharing
                            )
                        ) ?: 0L
                    }
                }
            }
        }
    }

    private fun startFileShareIntent(file: File, isFileVideo: Boolean = false) {
        val shareIntent: Intent = Intent(Intent.ACTION_SEND)
        shareIntent.type = if (isFileVideo) "video/*" else "image/*"
        // Grants the chosen app read access to the content URI for this intent.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_now))
        // getUriForFile needs a provider with authority packageName + ".provider" whose paths
        // cover the Downloads file; otherwise it throws IllegalArgumentException.
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                requireActivity(),
                requireContext().packageName + ".provider", file
            )
        )
        // A null title leaves the chooser's title to the system.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    /**
     * Built once per view in initCreate and reused each time onCardDisappeared shows it.
     */
    private fun setupSubscriptionBS() {
        bsSubsDialog = BottomSheetDialog(requireContext())
        bsSubsDialogBinding =
            BottomsheetSubscriptionHomeBinding.inflate(LayoutInflater.from(requireContext()))
        bsSubsDialog.setContentView(bsSubsDialogBinding.root)
        // Not cancelable, so only the buy or cancel button closes the sheet.
        bsSubsDialog.setCancelable(false)
        onClick(bsSubsDialogBinding.btnBuySub) {
            // Offline taps leave the sheet open and show a toast; online taps open ProfileActivity
            // with IS_FROM_HOME set to true, then dismiss.
            if (internetAvailable) {
                requireActivity().startActivityWithParams(
                    ProfileActivity::class.java, Bundle().apply {
                        putBoolean(IS_FROM_HOME, true)
                    }, true
                )
                bsSubsDialog.dismiss()
            } else {
                showToast(getString(R.string.no_int_connection))
            }
        }
        onClick(bsSubsDialogBinding.cancel) { bsSubsDialog.dismiss() }
    }

    /**
     * Refuses only when result equals the last meme sent to all friends; sends to selected friends
     * never set lastSharedMeme.
     */
    private fun shareMemeWithFriends(result: MemeEntity) {
        if (lastSharedMeme != null && lastSharedMeme == result) {
            showToast(getStringResource(R.string.meme_already_shared))
        } else {
            // Friends load through a callback; an empty or null list shows an error toast instead
            // of the share sheet.
            viewModel.getAllFriends { list ->
                if (!list.isNullOrEmpty()) {
                    requireActivity().showShareBS(list) { pair ->
                        if (pair.first) {
                            // pair.first true means send to every friend; pair.second holds the
                            // chosen friends for the other branch.
                            viewModel.forwardMemeToAllFriends(viewModel.memeToMessage(result))
                            lastSharedMeme = result
                        } else {
                            viewModel.forwardMemeToSelectedFriends(
                                viewModel.memeToMessage(result),
                                pair.second
                            )
                        }
                        // The success toast is shown right after forwarding is requested, for both
                        // branches.
                        showToast(getStringResource(R.string.meme_share))
                    }
                } else {
                    showToast(getStringResource(R.string.meme_share_error))
                }
            }
        }
    }

    /**
     * Each step's dismiss starts the next: home tab, trending tab, swipe-left hint, swipe-right
     * hint, chat tab.
     */
    private fun firstIntro() {
        val tabHome = (requireActivity() as HomeActivity).binding.bottomTab.tabHome
        tabHome.showPopUpDescView(requireActivity(), getString(R.string.intro1))
            .dismissListener(object : DismissListener {
                override fun onDismiss(id: String?) {
                    secondIntro()
                }
                override fun onSkipped(id: String?) {}
            })
    }

    private fun secondIntro() {
        val tabTrending = (requireActivity() as HomeActivity).binding.bottomTab.tabTrending
        tabTrending.showPopUpDescView(requireActivity(), getString(R.string.intro2))
            .dismissListener(object : DismissListener {
                override fun onDismiss(id: String?) {
                    thirdIntro()
                }
                override fun onSkipped(id: String?) {}
            })
    }

    private fun thirdIntro() {
        binding.swipeLeft.showView()
        binding.swipeLeft.showPopUpDescView(requireActivity(), getString(R.string.intro3))
            .dismissListener(object : DismissListener {
                override fun onDismiss(id: String?) {
                    binding.swipeLeft.goneView()
                    fourthIntro()
                }

                override fun onSkipped(id: String?) {}
            })
    }

    private fun fourthIntro() {
        binding.swipeRight.showView()
        binding.swipeRight.showPopUpDescView(requireActivity(), getString(R.string.intro4))
            .dismissListener(object : DismissListener {
                override fun onDismiss(id: String?) {
                    binding.swipeRight.goneView()
                    fifthIntro()
                }
                override fun onSkipped(id: String?) {}
            })
    }

    private fun fifthIntro() {
        val tabChat = (requireActivity() as HomeActivity).binding.bottomTab.tabChat
        tabChat.showPopUpDescView(requireActivity(), getString(R.string.intro5))
            .dismissListener(object : DismissListener {
                override fun onDismiss(id: String?) {
                    // Both dismiss and skip of the last step end the intro for good.
                    pref.isFirstTime = false
                }
                override fun onSkipped(id: String?) {
                    pref.isFirstTime = false
                }
            })
    }

    // Asks for storage again after returning from the app settings screen
    private val permanentDenied = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        requireActivity().getStoragePermissions(this)
    }

    /**
     * Returns false and starts the permission request when access is missing, so callers stop and
     * the user must repeat the action.
     */
    private fun isStorageAccessible(): Boolean {
        return if (requireActivity().isStorageAccessGranted()) true
        else {
            requireActivity().getStoragePermissions(this)
            false
        }
    }

    /**
     * Nothing resumes after a grant; the pending download or share is not restarted.
     */
    override fun onPermissionGranted() {}

    /**
     * Positive answer repeats the request; negative just closes the dialog.
     */
    override fun onPermissionDenied() {
        // commonDialog is passed in and reassigned, so the same dialog holder is reused across
        // requests.
        commonDialog = requireActivity().showPermissionRequired(
            getString(R.string.needs_storage_write_permission), commonDialog
        )
        commonDialog!!.dialogInstance.setOnNegativeClickListener { dialog -> dialog.dismiss() }
        commonDialog!!.dialogInstance.setOnPositiveClickListener { dialog ->
            dialog.dismiss()
            requireActivity().getStoragePermissions(this)
        }
    }

    /**
     * Shown when the system will no longer prompt, so the only route left is the app's settings
     * page.
     */
    override fun onPermissionPermanentlyDenied() {
        commonDialog = requireActivity().showPermissionPermanentlyDenied(
            getString(R.string.permanently_denied_write_storage), commonDialog
        )
        commonDialog!!.dialogInstance.setOnNegativeClickListener { dialog -> dialog.dismiss() }
        commonDialog!!.dialogInstance.setOnPositiveClickListener { dialog ->
            dialog.dismiss()
            // Opens this app's system settings page; on return, permanentDenied asks again.
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
            permanentDenied.launch(intent)
        }
    }
}
