/*
 * Shows the signed-in user's chat as a list anchored at the bottom, with up to five friend avatars
 * in the toolbar, and opens a full-screen dialog for a tapped meme message with download,
 * share-as-file and forward-to-friends actions. initCreate builds the adapter, registers a
 * download-complete receiver and observes HomeViewModel.chatMessagesSync. Each onResume shows the
 * shimmer and fetches friends once; only when friends exist does it ask the view model for all
 * chat messages, which reach the list through the observer and fillMessages. Dialog buttons record
 * downloadId, lastDownloadedMeme and needSharing before queueing a DownloadManager request, and
 * the receiver reads the same three fields to decide whether to share the finished file. On
 * detach, every unseen message in the adapter is marked seen and passed to the view model.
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
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.adapters.MemeHashtagAdapter
import com.ixvovio.meme.lmao.adapters.MessageAdapter
import com.ixvovio.meme.lmao.base.BaseFragment
import com.ixvovio.meme.lmao.databinding.DialogFullScreenMessageMemeBinding
import com.ixvovio.meme.lmao.databinding.FragmentChatBinding
import com.ixvovio.meme.lmao.databinding.LayoutMessageRowBinding
import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.listners.PermissionsListener
import com.ixvovio.meme.lmao.mapper.mapUserEntityToUser
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.ui.friends.view.activity.FriendsActivity
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel
import com.ixvovio.meme.lmao.utils.avatars
import com.ixvovio.meme.lmao.utils.getStoragePermissions
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.getStringResource
import com.ixvovio.meme.lmao.utils.hideView
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.isStorageAccessGranted
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.showPermissionPermanentlyDenied
import com.ixvovio.meme.lmao.utils.showPermissionRequired
import com.ixvovio.meme.lmao.utils.showShareBS
import com.ixvovio.meme.lmao.utils.showToast
import com.ixvovio.meme.lmao.utils.showView
import com.ixvovio.meme.lmao.utils.startActivityWithParams
import com.ixvovio.meme.lmao.utils.MEME_VIDEO
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import java.io.File

/**
 * Also the PermissionsListener for the storage permission requests started from the dialog's
 * download and share buttons, so the permission callbacks below are answers to
 * getStoragePermissions(requireActivity(), this).
 */
class ChatFragment : BaseFragment<FragmentChatBinding, HomeViewModel>(R.layout.fragment_chat), PermissionsListener {

    /**
     * Drives the once-per-second seek bar update of the open video dialog; the dialog's dismiss
     * listener removes this handler's callbacks to end the loop.
     */
    private var dialogHandler: Handler? = null
    private var dialogRunnable: Runnable? = null
    private var manager: DownloadManager? = null
    /**
     * Id returned by the most recent enqueue, or 0 when no DownloadManager was obtained; the
     * receiver acts only on a completion broadcast carrying this same id.
     */
    private var downloadId: Long = 0L
    private var downloadReceiver: BroadcastReceiver? = null

    private var messageAdapter: MessageAdapter? = null

    /**
     * Set only after a forward to all friends; sendMemeToFriends compares by equality and refuses
     * to send that same message again.
     */
    private var lastSharedMeme: MessageEntity? = null
    /**
     * The meme the last download or share tap asked for; the receiver builds the expected file
     * name from its id and type.
     */
    private var lastDownloadedMeme: MessageEntity? = null
    /**
     * False after a plain download and true after a share tap, so a finished plain download only
     * hides the loading state while a finished share download opens the share chooser.
     */
    private var needSharing = false

    /**
     * lastView and lastMessage remember the row whose video was started on the last scroll stop,
     * so the next stop can pause it.
     */
    private var lManager: LinearLayoutManager? = null
    private var lastView: LayoutMessageRowBinding? = null
    private var lastMessage: MessageEntity? = null
    /**
     * Chooses which empty-state text showNoData shows: an invitation to add friends, or the
     * no-messages text.
     */
    private var isFriendsExist = false
    private var isMessageExist = false

    /**
     * Collects every message that fillMessages hands to the adapter, in the same order.
     */
    private var globalList: ArrayList<MessageEntity> = ArrayList()

    override fun inflateLayout(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentChatBinding {
        return FragmentChatBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun initiateViewModel(viewModelProvider: ViewModelProvider): HomeViewModel {
        return viewModelProvider[HomeViewModel::class.java]
    }

    /**
     * The adapter is built before the observers are attached so the first message list delivered
     * by chatMessagesSync has an adapter to go into.
     */
    override fun initCreate() {
        super.initCreate()
        buttonInit()
        setupChatRecycler()
        setupDownloadManager()
        setupObservers()
        setBaseObserver()
        viewModel.initFullScreenAd(requireActivity())
    }

    private fun setBaseObserver() {
        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)
    }

    /**
     * The receiver is registered on the fragment's context and stays registered until
     * onDestroyView. Any completion broadcast hides the loading state, even one for an unrelated
     * download; sharing happens only when the id matches downloadId and needSharing is set.
     */
    private fun setupDownloadManager() {
        manager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                viewModel.hideLoading()
                if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                    // -1 is the fallback when the broadcast carries no id.
                    val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                    if (downloadId == id && needSharing) {
                        if (lastDownloadedMeme?.type == MEME_VIDEO) {
                            // The name "lmao_meme_<id>.mp4" (or ".jpg" below) must match the name
                            // the dialog passed to getFileDownloadRequest, and the file is looked
                            // up in the public Downloads directory; if it is not there, an error
                            // toast is shown instead of sharing.
                            val file = File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                "lmao_meme_" + lastDownloadedMeme?.id + ".mp4"
                            )
                            if (file.exists()) {
                                startFileShareIntent(file, true)
                            } else {
                                showToast(getStringResource(R.string.something_error))
                            }
                        } else {
                            val file = File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                "lmao_meme_" + lastDownloadedMeme?.id + ".jpg"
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
        requireContext().registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * Undoes the registration made in setupDownloadManager; clearing the field means a second call
     * finds nothing to unregister.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downloadReceiver?.let { requireContext().unregisterReceiver(it) }
        downloadReceiver = null
    }

    /**
     * Runs on every return to the fragment and is also called directly when the meme dialog
     * closes, so friends and messages are fetched again each time.
     */
    override fun onResume() {
        super.onResume()
        showShimmer()
        getFriends()
    }

    /**
     * The toolbar shows at most the first five friends: with 7 friends, slots 1 to 5 get friends 0
     * to 4; with 3 friends, only slots 1 to 3 are shown. A missing profile image is passed as an
     * empty string. Messages are requested only after at least one friend was found; otherwise the
     * no-friends empty state is shown.
     */
    private fun getFriends() {
        viewModel.getFriendsOneTime(true) {
            // Every slot is hidden first, so slots beyond a smaller friend count show no old avatar.
            listOf(binding.img1ToolbarView, binding.img2ToolbarView, binding.img3ToolbarView, binding.img4ToolbarView, binding.img5ToolbarView).forEach { view -> view.goneView() }
            if (it != null && it.isNotEmpty()) {
                isFriendsExist = true
                if (it.size >= 5) {
                    showHeaderImg5View(
                        it[0].profileImg ?: "",
                        it[1].profileImg ?: "",
                        it[2].profileImg ?: "",
                        it[3].profileImg ?: "",
                        it[4].profileImg ?: ""
                    )
                } else if (it.size == 4) {
                    showHeaderImg4View(
                        it[0].profileImg ?: "",
                        it[1].profileImg ?: "",
                        it[2].profileImg ?: "",
                        it[3].profileImg ?: ""
                    )
                } else if (it.size == 3) {
                    showHeaderImg3View(
                        it[0].profileImg ?: "",
                        it[1].profileImg ?: "",
                        it[2].profileImg ?: ""
                    )
                } else if (it.size == 2) {
                    showHeaderImg2View(
                        it[0].profileImg ?: "",
                        it[1].profileImg ?: ""
                    )
                } else if (it.size == 1) {
                    showHeaderImg1View(
                        it[0].profileImg ?: ""
                    )
                }
                // The friend click area is shown only when friends exist, and leads to the friends
                // screen.
                binding.friendClickView.showView()
                viewModel.getAllChatMessages()
            } else {
                this@ChatFragment.isFriendsExist = false
                showNoData()
            }
        }
    }

    /**
     * Does nothing when pref.selfDetails is null, leaving no adapter or layout manager on the
     * list. The stored user JSON is parsed with Gson and mapped so the adapter can tell the user's
     * own messages apart. stackFromEnd keeps the list anchored at the bottom, where the newest
     * message sits.
     */
    private fun setupChatRecycler() {
        if (pref.selfDetails != null) {
            val self = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
            val selfObj = mapUserEntityToUser(self)
            lManager = LinearLayoutManager(requireActivity()).apply {
                stackFromEnd = true
            }
            // The click listener receives a pair; its second element is the message opened in the
            // full-screen dialog.
            messageAdapter = MessageAdapter(requireContext(), selfObj, viewModel, ClickListener {
                showImageInDialog(it.second)
            })
            binding.messageRecycler.layoutManager = lManager
            binding.messageRecycler.adapter = messageAdapter
            // Once scrolling stops, autoplay the first fully visible video message
            binding.messageRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (internetAvailable) {
                            // The previous video is paused before lastMessage is replaced, because
                            // its sentBy decides which of the two video views was playing.
                            // Messages sent by the current user use the receiver views and others
                            // the sender views, both here and in the start path below.
                            if (lastView != null) {
                                if (lastMessage?.sentBy == self.uid) {
                                    lastView?.receiverMemeVideoview?.pause()
                                } else {
                                    lastView?.senderMemeVideoview?.pause()
                                }
                            }
                            // position is null when there is no layout manager and -1 when no row
                            // is fully visible; neither passes the range check, so nothing starts.
                            lManager?.findFirstCompletelyVisibleItemPosition().let { position ->
                                if (position != null && position in 0..messageAdapter?.msgList!!.size) {
                                    lastMessage = messageAdapter?.fetchMemeFromList(position)
                                    if (lastMessage?.type == MEME_VIDEO) {
                                        // Binding the row's view reaches its video views directly;
                                        // it is null when the row at that position is not laid
                                        // out.
                                        val holder =
                                            lManager?.findViewByPosition(position)?.let { view ->
                                                LayoutMessageRowBinding.bind(view)
                                            }
                                        if (holder != null) {
                                            if (lastMessage?.sentBy == self.uid) {
                                                // The video view is shown and the play button and
                                                // still image hidden, so the playing video replaces
                                                // the preview.
                                                holder.receiverMemeVideoview.start()
                                                holder.playReceiver.goneView()
                                                holder.receiverMemeVideoview.showView()
                                                holder.receiverMemeImageview.goneView()
                                            } else {
                                                holder.senderMemeVideoview.start()
                                                holder.playSender.goneView()
                                                holder.senderMemeVideoview.showView()
                                                holder.senderMemeImageview.goneView()
                                            }
                                            // Kept so the next scroll stop pauses this video
                                            // before another one starts.
                                            lastView = holder
                                        }
                                    }
                                }
                            }
                        } else {
                            // When offline, no video is paused or started.
                            return
                        }
                    }
                }
            })
        }
    }

    private fun setupObservers() {
        viewModel.chatMessagesSync.observe(viewLifecycleOwner, chatMessageSyncListObserver)
    }

    /**
     * A null or empty list shows the empty state instead of the list.
     */
    private val chatMessageSyncListObserver = Observer<List<MessageEntity>?> {
        if (it != null && it.isNotEmpty()) {
            // Room gives the newest messages first; the list shows them oldest first, newest last.
            fillMessages(it.reversed())
            showData()
        } else {
            showNoData()
        }
    }

    /**
     * The first delivery, when the adapter's list is empty, is added in one call. Later deliveries
     * add only messages the adapter does not already contain, compared by equality, one at a time:
     * with A and B shown and a list of A, B, C arriving, only C is added. If the adapter or its
     * list is null, the first branch is skipped.
     */
    private fun fillMessages(list: List<MessageEntity>) {
        if (messageAdapter?.msgList != null && messageAdapter!!.msgList!!.isEmpty()) {
            globalList.addAll(list)
            messageAdapter?.addAllMsgList(list, binding.messageRecycler)
        } else {
            list.forEach {
                if (messageAdapter?.msgList?.contains(it) != true) {
                    globalList.add(it)
                    messageAdapter?.addNewMsgToList(it, binding.messageRecycler)
                }
            }
        }
    }

    /**
     * Back returns to the home page of the hosting activity; the friend click area opens the
     * friends screen.
     */
    private fun buttonInit() {
        binding.backBtn.onClick {
            backPress()
        }
        binding.friendClickView.onClick {
            continueToFriends()
        }
    }

    /**
     * The cast means the fragment must be hosted by HomeActivity.
     */
    private fun backPress() {
        (requireActivity() as HomeActivity).changePageToHome()
    }

    /**
     * showShimmer, showData and showNoData each leave exactly one of the shimmer, the message list
     * and the empty view visible.
     */
    private fun showShimmer() {
        binding.chat.shimmerView.showView()
        binding.messageRecycler.goneView()
        binding.chat.noDataView.goneView()
    }

    private fun showData() {
        binding.chat.shimmerView.goneView()
        binding.messageRecycler.showView()
        binding.chat.noDataView.goneView()
    }

    /**
     * Without friends, five default avatars, the no-friends texts and an add-friend button are
     * shown. With friends but no messages, the no-messages texts replace them and the button is
     * hidden.
     */
    private fun showNoData() {
        binding.chat.shimmerView.goneView()
        binding.messageRecycler.goneView()
        binding.chat.noDataView.showView()
        if (!isFriendsExist) {
            showImg5View(
                avatars[0],
                avatars[1],
                avatars[2],
                avatars[3],
                avatars[4],
            )
            binding.chat.img1View.showView()
            binding.chat.img2View.showView()
            binding.chat.img3View.showView()
            binding.chat.img4View.showView()
            binding.chat.img5View.showView()
            binding.chat.noDataTxtHead.text = getString(R.string.no_friends_head)
            binding.chat.noDataTxt.text = getString(R.string.no_friends)
            binding.chat.addFriendBtn.showView()
            binding.chat.addFriendBtn.onClick {
                continueToFriends()
            }
        } else {
            if (!isMessageExist) {
                binding.chat.noDataTxtHead.text = getString(R.string.no_messages_head)
                binding.chat.noDataTxt.text = getString(R.string.no_messages)
                binding.chat.addFriendBtn.goneView()
            }
        }
    }

    private fun startFileShareIntent(file: File, isFileVideo: Boolean = false) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = if (isFileVideo) "video/*" else "image/*"
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_now))
        intent.putExtra(
            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                requireActivity(),
                requireContext().packageName + ".provider", file
            )
        )
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * A new dialog and binding are built on each call. Video messages get a looping VideoView with
     * sound control and a progress bar; other messages get a Glide-loaded image. Hashtags, sender
     * name and avatar are filled in, and the share button is shown only when friends exist and
     * pref.isGmailLoggedIn is set.
     */
    private fun showImageInDialog(data: MessageEntity) {
        val dialog = Dialog(requireActivity(), R.style.FullScreenDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dialogBinding = DialogFullScreenMessageMemeBinding.inflate(LayoutInflater.from(requireContext()))
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(true)
        dialogBinding.memeView.title.text = data.title
        dialogBinding.memeView.sentBy.text = data.author

        if (data.type == MEME_VIDEO) {
            showVideoMeme(dialogBinding)
            loadVideo(data, dialogBinding)
        } else {
            showImageMeme(dialogBinding)
            loadMeme(data, dialogBinding)
        }

        addHashTags(data, dialogBinding)
        findAndProfileUser(data, dialogBinding)

        // On Click Listeners
        dialogBinding.memeView.download.onClick {
            // Without storage access this starts a permission request and does nothing else; the
            // user has to tap again after granting. lastDownloadedMeme and needSharing are
            // recorded before the internet check, so they change even when offline.
            if (isStorageAccessible()) {
                lastDownloadedMeme = data
                needSharing = false
                if (!internetAvailable) {
                    showToast(getString(R.string.no_int_download))
                } else {
                    if (data.type == MEME_VIDEO) {
                        val fileName = "lmao_meme_" + data.id + ".mp4"
                        // A null manager stores 0 as the id. Because needSharing is false here,
                        // the receiver only hides loading when this download finishes.
                        downloadId = manager?.enqueue(
                            viewModel.getFileDownloadRequest(
                                data.memeUrl ?: "",
                                fileName,
                                needSharing
                            )
                        ) ?: 0L
                    } else {
                        val fileName = "lmao_meme_" + data.id + ".jpg"
                        downloadId = manager?.enqueue(
                            viewModel.getFileDownloadRequest(
                                data.memeUrl ?: "",
                                fileName,
                                needSharing
                            )
                        ) ?: 0L
                    }
                }
            }
        }
        // Shares the meme as a file. If it already sits in Downloads under the expected name, the
        // chooser opens at once; otherwise loading is shown, the file is queued with needSharing
        // true, and the receiver opens the chooser when the matching download completes.
        dialogBinding.memeView.link.onClick {
            if (isStorageAccessible()) {
                lastDownloadedMeme = data
                needSharing = true
                if (!internetAvailable) {
                    showToast(getStringResource(R.string.no_int_war))
                } else {
                    if (data.type == MEME_VIDEO) {
                        val fileName = "lmao_meme_" + data.id + ".mp4"
                        val file = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            fileName
                        )
                        if (file.exists()) {
                            startFileShareIntent(file, true)
                        } else {
                            viewModel.showLoading()
                            downloadId = manager?.enqueue(
                                viewModel.getFileDownloadRequest(
                                    data.memeUrl ?: "",
                                    fileName,
                                    needSharing
                                )
                            ) ?: 0L
                        }
                    } else {
                        val fileName = "lmao_meme_" + data.id + ".jpg"
                        val file = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            fileName
                        )
                        if (file.exists()) {
                            startFileShareIntent(file, false)
                        } else {
                            viewModel.showLoading()
                            downloadId = manager?.enqueue(
                                viewModel.getFileDownloadRequest(
                                    data.memeUrl ?: "",
                                    fileName,
                                    needSharing
                                )
                            ) ?: 0L
                        }
                    }
                }
            }
        }
        // Forwards the meme to friends inside the app rather than as a file.
        dialogBinding.memeView.share.onClick {
            if (!internetAvailable) {
                showToast(getStringResource(R.string.no_int_war))
            } else {
                sendMemeToFriends(data)
            }
        }

        // The share button stays hidden unless friends exist and pref.isGmailLoggedIn is set.
        viewModel.checkIfFriendsExists {
            if (it && pref.isGmailLoggedIn) {
                dialogBinding.memeView.share.showView()
            } else {
                dialogBinding.memeView.share.goneView()
            }
        }

        dialogBinding.backBtn.onClick {
            dialog.dismiss()
        }

        // Stops the full-screen video and its progress loop on close and gives the music stream it
        // muted back to the device, then reruns onResume so friends and messages reload.
        dialog.setOnDismissListener {
            if (data.type == MEME_VIDEO) {
                dialogBinding.memeView.fullScreenVideo.stopPlayback()
                dialogHandler?.removeCallbacksAndMessages(null)
                if (!pref.isSoundOn) unMute(dialogBinding)
            }
            onResume()
        }

        // The dialog is cancelable, so back or outside taps also run the dismiss listener.
        dialog.show()
    }

    /**
     * Hashtags are stored as one comma-separated string: "a,b" gives two items laid out in
     * wrapping rows. A null field leaves the list without an adapter.
     */
    private fun addHashTags(data: MessageEntity, dialogBinding: DialogFullScreenMessageMemeBinding) {
        data.hashtag?.split(",").let { hashtags ->
            if (hashtags != null && hashtags.isNotEmpty()) {
                dialogBinding.memeView.hashtags.layoutManager =
                    FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
                dialogBinding.memeView.hashtags.setHasFixedSize(true)
                dialogBinding.memeView.hashtags.adapter = MemeHashtagAdapter(requireContext(), hashtags)
            }
        }

    }

    /**
     * Runs only when pref.selfDetails is set. The sender is shown as the localized "you" string
     * when their uid matches the user's, otherwise by the fetched profile name; the avatar comes
     * from the fetched profile in both cases.
     */
    private fun findAndProfileUser(data: MessageEntity, dialogBinding: DialogFullScreenMessageMemeBinding) {
        if (pref.selfDetails != null) {
            val self = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
            val selfObj = mapUserEntityToUser(self)
            viewModel.getUserProfile(data.sentBy ?: "") {
                if (data.sentBy == selfObj.uid) {
                    dialogBinding.userName.text = getStringResource(R.string.you)
                } else {
                    dialogBinding.userName.text = it?.name
                }
                Glide.with(requireActivity()).load(it?.profileImg).into(dialogBinding.userImg)
            }
        }
    }

    /**
     * Glide shows a placeholder while loading and a broken-link image on failure; the seek bar
     * stays hidden for images.
     */
    private fun loadMeme(data: MessageEntity, dialogBinding: DialogFullScreenMessageMemeBinding) {
        Glide.with(requireContext()).load(data.memeUrl)
            .placeholder(R.drawable.ic_placeholder).error(R.drawable.link_broken)
            .into(dialogBinding.memeView.fullScreenImage)
        showDataView(dialogBinding)
    }

    /**
     * start() is called right after setting the URI; looping is switched on once the media is
     * prepared. The starting sound state comes from pref.isSoundOn, and each tap on the video
     * flips that preference and flashes the matching icon.
     */
    private fun loadVideo(data: MessageEntity, dialogBinding: DialogFullScreenMessageMemeBinding) {
        dialogBinding.memeView.fullScreenVideo.setVideoURI(Uri.parse(data.memeUrl))
        dialogBinding.memeView.fullScreenVideo.requestFocus()
        dialogBinding.memeView.fullScreenVideo.setOnPreparedListener {
            it.isLooping = true
        }
        dialogBinding.memeView.fullScreenVideo.start()
        if (pref.isSoundOn) {
            unMute(dialogBinding)
        } else {
            mute(dialogBinding)
        }
        dialogBinding.memeView.fullScreenVideo.setOnClickListener {
            pref.isSoundOn = !pref.isSoundOn
            if (pref.isSoundOn) {
                unMute(dialogBinding, true)
            } else {
                mute(dialogBinding, true)
            }
        }
        handleDialogProgress(dialogBinding)
        showDataView(dialogBinding, true)
    }

    /**
     * Progress is a percentage, currentPosition * 100 / duration: 4500 ms of an 18000 ms video
     * gives 25. The first run is posted at once and each run reposts itself after 1000 ms until
     * the dismiss listener removes the handler's callbacks. Each call replaces dialogHandler, so
     * only the latest dialog's loop is held.
     */
    private fun handleDialogProgress(dialogBinding: DialogFullScreenMessageMemeBinding) {
        dialogHandler = Handler(Looper.getMainLooper())
        dialogRunnable = Runnable {
            // The two-argument setProgress with animation exists from Android N; older versions
            // set the value without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dialogBinding.memeView.seekbar.setProgress(
                    (dialogBinding.memeView.fullScreenVideo.currentPosition * 100) / dialogBinding.memeView.fullScreenVideo.duration,
                    true
                )
            } else {
                dialogBinding.memeView.seekbar.progress =
                    (dialogBinding.memeView.fullScreenVideo.currentPosition * 100) / dialogBinding.memeView.fullScreenVideo.duration
            }
            dialogHandler!!.postDelayed(dialogRunnable!!, 1000)
        }
        dialogHandler!!.postDelayed(dialogRunnable!!, 0)
    }

    /**
     * Mutes the device-wide music stream through AudioManager, not only the VideoView, which is
     * why the dismiss listener unmutes it again. With showIcon the mute icon appears for 500 ms;
     * it is passed only for taps, not for the initial state.
     */
    private fun mute(dialogBinding: DialogFullScreenMessageMemeBinding, showIcon: Boolean = false) {
        if (showIcon) {
            dialogBinding.memeView.sound.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_mute
                )
            )
            dialogBinding.memeView.sound.showView()
            Handler(Looper.getMainLooper()).postDelayed({
                dialogBinding.memeView.sound.hideView()
            }, 500)
        }
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
    }

    /**
     * Unmutes the device-wide music stream; with showIcon the volume icon appears for 500 ms.
     */
    private fun unMute(dialogBinding: DialogFullScreenMessageMemeBinding, showIcon: Boolean = false) {
        if (showIcon) {
            dialogBinding.memeView.sound.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_volume
                )
            )
            dialogBinding.memeView.sound.showView()
            Handler(Looper.getMainLooper()).postDelayed({
                dialogBinding.memeView.sound.hideView()
            }, 500)
        }
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
    }

    /**
     * Hides the ad placeholder and ad container and shows the meme's data view; the seek bar is
     * visible only for videos.
     */
    private fun showDataView(dialogBinding: DialogFullScreenMessageMemeBinding, showSeek: Boolean = false) {
        dialogBinding.memeView.adPlaceholder.goneView()
        dialogBinding.memeView.dataView.showView()
        dialogBinding.memeView.adContainer.goneView()
        if (showSeek) {
            dialogBinding.memeView.seekbar.showView()
        } else {
            dialogBinding.memeView.seekbar.goneView()
        }
    }

    private fun showImageMeme(dialogBinding: DialogFullScreenMessageMemeBinding) {
        dialogBinding.memeView.fullScreenImage.showView()
        dialogBinding.memeView.fullScreenVideo.goneView()
    }

    private fun showVideoMeme(dialogBinding: DialogFullScreenMessageMemeBinding) {
        dialogBinding.memeView.fullScreenImage.goneView()
        dialogBinding.memeView.fullScreenVideo.showView()
    }

    private fun continueToFriends() {
        requireActivity().startActivityWithParams(FriendsActivity::class.java, null, true)
    }

    /**
     * Each showHeaderImgN fills toolbar slots 1 to N by calling the smaller versions first and
     * then loading slot N with Glide.
     */
    private fun showHeaderImg1View(image1: String) {
        Glide.with(requireActivity()).load(image1).into(binding.img1Toolbar)
        binding.img1ToolbarView.showView()
    }

    private fun showHeaderImg2View(image1: String, image2: String) {
        showHeaderImg1View(image1)
        Glide.with(requireActivity()).load(image2).into(binding.img2Toolbar)
        binding.img2ToolbarView.showView()
    }

    private fun showHeaderImg3View(image1: String, image2: String, image3: String) {
        showHeaderImg1View(image1)
        showHeaderImg2View(image1, image2)
        Glide.with(requireActivity()).load(image3).into(binding.img3Toolbar)
        binding.img3ToolbarView.showView()
    }

    private fun showHeaderImg4View(image1: String, image2: String, image3: String, image4: String) {
        showHeaderImg1View(image1)
        showHeaderImg2View(image1, image2)
        showHeaderImg3View(image1, image2, image3)
        Glide.with(requireActivity()).load(image4).into(binding.img4Toolbar)
        binding.img4ToolbarView.showView()
    }

    private fun showHeaderImg5View(image1: String, image2: String, image3: String, image4: String, image5: String) {
        showHeaderImg1View(image1)
        showHeaderImg2View(image1, image2)
        showHeaderImg3View(image1, image2, image3)
        showHeaderImg4View(image1, image2, image3, image4)
        Glide.with(requireActivity()).load(image5).into(binding.img5Toolbar)
        binding.img5ToolbarView.showView()
    }

    /**
     * Same pattern for the five avatars in the empty state: showImgN fills slots 1 to N.
     */
    private fun showImg1View(image1: String) {
        Glide.with(requireActivity()).load(image1).into(binding.chat.img1)
        binding.chat.img1View.showView()
    }

    private fun showImg2View(image1: String, image2: String) {
        showImg1View(image1)
        Glide.with(requireActivity()).load(image2).into(binding.chat.img2)
        binding.chat.img2View.showView()
    }

    private fun showImg3View(image1: String, image2: String, image3: String) {
        showImg1View(image1)
        showImg2View(image1, image2)
        Glide.with(requireActivity()).load(image3).into(binding.chat.img3)
        binding.chat.img3View.showView()
    }

    private fun showImg4View(image1: String, image2: String, image3: String, image4: String) {
        showImg1View(image1)
        showImg2View(image1, image2)
        showImg3View(image1, image2, image3)
        Glide.with(requireActivity()).load(image4).into(binding.chat.img4)
        binding.chat.img4View.showView()
    }

    private fun showImg5View(image1: String, image2: String, image3: String, image4: String, image5: String) {
        showImg1View(image1)
        showImg2View(image1, image2)
        showImg3View(image1, image2, image3)
        showImg4View(image1, image2, image3, image4)
        Glide.with(requireActivity()).load(image5).into(binding.chat.img5)
        binding.chat.img5View.showView()
    }

    /**
     * Offline or a null message shows a toast and sends nothing. A message equal to lastSharedMeme
     * is refused. Otherwise friends are fetched, and if there are none an error toast is shown.
     */
    private fun sendMemeToFriends(data: MessageEntity?) {
        if (!internetAvailable) {
            showToast(getStringResource(R.string.no_int_war))
        } else {
            if (data != null) {
                if (lastSharedMeme != null && lastSharedMeme == data) {
                    showToast(getStringResource(R.string.meme_already_shared))
                } else {
                    viewModel.getAllFriends {
                        if (it != null && it.isNotEmpty()) {
                            // The bottom sheet returns a pair: first true forwards to all friends
                            // and remembers the message in lastSharedMeme, false forwards only to
                            // the friends in second. The success toast is shown in both cases.
                            requireActivity().showShareBS(it) {
                                if (it.first) {
                                    viewModel.forwardMemeToAllFriends(
                                        viewModel.messageMemeToMessage(
                                            data
                                        )
                                    )
                                    lastSharedMeme = data
                                } else {
                                    viewModel.forwardMemeToSelectedFriends(
                                        viewModel.messageMemeToMessage(
                                            data
                                        ),
                                        it.second
                                    )
                                }
                                showToast(getStringResource(R.string.meme_share))
                            }
                        } else {
                            showToast(getStringResource(R.string.meme_share_error))
                        }
                    }
                }
            } else {
                showToast(getStringResource(R.string.meme_share_error))
            }
        }
    }

    /**
     * Leaving the screen marks what was loaded as read.
     */
    override fun onDetach() {
        super.onDetach()
        updateAllMsgToSeen()
    }

    /**
     * Each unseen message in the adapter's list is flagged seen in place and passed to the view
     * model: 3 unseen out of 10 give 3 calls. Nothing happens when the adapter or its list is
     * null.
     */
    private fun updateAllMsgToSeen() {
        messageAdapter?.msgList?.let {
            val list = it.filter {
                !it.seen
            }
            list.forEach {
                it.seen = true
                viewModel.changeMessageToSeen(it)
            }
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is started. When the settings screen is left (it sets no result), storage
     * permission is requested again.
     */
    private val permanentDenied =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            getStoragePermissions(requireActivity(), this)
        }

    /**
     * On false the caller's action is skipped; the permission request started here does not resume
     * it.
     */
    private fun isStorageAccessible(): Boolean {
        if (!isStorageAccessGranted(requireActivity())) {
            getStoragePermissions(requireActivity(), this)
            return false
        }
        return true
    }

    override fun onPermissionDenied() {
        // The existing commonDialog is passed in and the result replaces it, so repeated denials
        // reuse one dialog field. Its positive button asks for the permission again.
        commonDialog = requireActivity().showPermissionRequired(
            getString(R.string.needs_storage_write_permission),
            commonDialog
        )
        // Declining only closes the dialog, and the tapped download or share is dropped.
        commonDialog!!.dialogInstance.setOnNegativeClickListener(ClickListener {
            it.dismiss()
        })
        commonDialog!!.dialogInstance.setOnPositiveClickListener(ClickListener {
            it.dismiss()
            getStoragePermissions(requireActivity(), this)
        })
    }

    /**
     * Nothing runs on grant; the download or share button has to be tapped again, since
     * isStorageAccessible returned false for the first tap.
     */
    override fun onPermissionGranted() {

    }

    /**
     * Reuses commonDialog the same way as onPermissionDenied. Its positive button opens this app's
     * details page in system settings through permanentDenied, whose callback asks for storage
     * permission again on return.
     */
    override fun onPermissionPermanentlyDenied() {
        commonDialog = requireActivity().showPermissionPermanentlyDenied(
            getString(R.string.permanently_denied_write_storage),
            commonDialog
        )
        commonDialog!!.dialogInstance.setOnNegativeClickListener(ClickListener {
            it.dismiss()
        })
        commonDialog!!.dialogInstance.setOnPositiveClickListener(ClickListener {
            it.dismiss()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
            permanentDenied.launch(intent)
        })
    }
}
