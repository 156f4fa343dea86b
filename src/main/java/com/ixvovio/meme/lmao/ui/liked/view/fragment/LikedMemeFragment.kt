/*
 * Shows the user's liked memes in a pager and lets each one be downloaded, sent to friends inside
 * the app, or shared as a file through the system chooser. initCreate sets things up in order: the
 * loading observer, the DownloadManager with its completion receiver, the back button, and the
 * shimmer placeholder. It then builds the adapter once the view model reports whether friends
 * exist, and the liked-meme LiveData swaps the shimmer for the pager or an empty view. The
 * download and file-share paths share downloadId, needSharing and lastDownloadedMeme: the click
 * handlers set them before enqueueing, and the receiver reads them when a download finishes to
 * decide whether to open the share chooser. Storage permission results come back through
 * PermissionsListener, which shows dialogs that either retry the request or open the app's
 * settings page.
 */
package com.ixvovio.meme.lmao.ui.liked.view.fragment

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.adapters.LikedMemeAdapter
import com.ixvovio.meme.lmao.base.BaseFragment
import com.ixvovio.meme.lmao.databinding.FragmentLikedMemeBinding
import com.ixvovio.meme.lmao.listners.MemeListener
import com.ixvovio.meme.lmao.listners.PermissionsListener
import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.ixvovio.meme.lmao.ui.liked.viewmodel.LikedViewModel
import com.ixvovio.meme.lmao.utils.showPermissionPermanentlyDenied
import com.ixvovio.meme.lmao.utils.showPermissionRequired
import com.ixvovio.meme.lmao.utils.showShareBS
import com.ixvovio.meme.lmao.utils.getStoragePermissions
import com.ixvovio.meme.lmao.utils.isStorageAccessGranted
import com.ixvovio.meme.lmao.utils.getStringResource
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.showToast
import com.ixvovio.meme.lmao.utils.showView
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.MEME_VIDEO
import java.io.File

class LikedMemeFragment : BaseFragment<FragmentLikedMemeBinding, LikedViewModel>(R.layout.fragment_liked_meme), PermissionsListener {
    private var likedMemeAdapter: LikedMemeAdapter? = null

    /**
     * Id of the most recently enqueued download, or 0 when the manager is null; starting a second
     * download overwrites it, so the receiver ignores the earlier download's completion.
     */
    private var downloadId: Long = 0
    /**
     * False for a plain download and true for a link click; it is also passed into the download
     * request, and is set before the internet check, so it changes even when nothing gets
     * enqueued.
     */
    private var needSharing = false
    private var manager: DownloadManager? = null
    /**
     * Holds the meme last sent to all friends; sharing an entity that compares equal with == only
     * shows a toast.
     */
    private var lastSharedMeme: LikeEntity? = null
    /**
     * The receiver rebuilds the downloaded file's name from this, so it must be set before the
     * download is enqueued.
     */
    private var lastDownloadedMeme: LikeEntity? = null
    private var downloadReceiver: BroadcastReceiver? = null

    override fun inflateLayout(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentLikedMemeBinding = FragmentLikedMemeBinding.inflate(layoutInflater, container, attachToParent)


    override fun initiateViewModel(viewModelProvider: ViewModelProvider): LikedViewModel = viewModelProvider[LikedViewModel::class.java]

    /**
     * Passed to the pager adapter; volume and view clicks are deliberately left without behaviour
     * here.
     */
    private val listener = object : MemeListener<LikeEntity> {
        override fun onVolumeClicked(sound: Boolean) {
        }

        override fun onDownloadClicked(result: LikeEntity) {

            // isStorageAccessible also starts the permission request, and onPermissionGranted is
            // empty, so after granting access the user has to tap download again.
            if (!isStorageAccessible()) return
            lastDownloadedMeme = result
            needSharing = false
            if (!internetAvailable) {
                getString(R.string.no_int_download).showToast()
                return
            } else {
                if (result.type == MEME_VIDEO) {
                    // The file name is built from the id and type, e.g. a video with id 42 becomes
                    // "lmao_meme_42.mp4"; onLinkClicked and the receiver rebuild the same pattern,
                    // so all three must stay in step.
                    with("lmao_meme_${result.id}.mp4") {
                        // enqueue returns the DownloadManager id that the receiver later matches;
                        // if the manager is null the id falls back to 0.
                        downloadId = manager?.enqueue(viewModel.getFileDownloadRequest(result.memeUrl, this, needSharing)) ?: 0
                    }
                } else {
                    with("lmao_meme_${result.id}.jpg") {
                        downloadId = manager?.enqueue(viewModel.getFileDownloadRequest(result.memeUrl, this, needSharing)) ?: 0
                    }
                }
            }

        }

        override fun onShareClicked(result: LikeEntity) {
            if (!internetAvailable) {
                getStringResource(R.string.no_int_war).showToast()
                return
            } else {
                // Only repeats of the last all-friends share are blocked, because lastSharedMeme
                // is not set when sharing to selected friends.
                if (lastSharedMeme == result) {
                    getStringResource(R.string.meme_already_shared).showToast()
                } else {
                    // The friends list arrives through a callback; a null or empty list shows an
                    // error toast instead of the share sheet.
                    viewModel.getAllFriends { friendsInfo ->
                        if (!friendsInfo.isNullOrEmpty()) {
                            requireActivity().showShareBS(friendList = friendsInfo) {
                                // it.first true means send to every friend; otherwise it.second
                                // carries the chosen friends.
                                if (it.first) {
                                    viewModel.forwardMemeToAllFriends(viewModel.likedMemeToMessage(result))
                                    lastSharedMeme = result
                                } else {
                                    viewModel.forwardMemeToSelectedFriends(viewModel.likedMemeToMessage(result), it.second)
                                }
                                getStringResource(R.string.meme_share).showToast()
                            }
                        } else {
                            getStringResource(R.string.meme_share_error).showToast()
                        }
                    }
                }
            }


        }

        override fun onLinkClicked(result: LikeEntity) {
            if (!isStorageAccessible()) return
            lastDownloadedMeme = result
            needSharing = true
            if (!internetAvailable) {
                getStringResource(R.string.no_int_war).showToast()
                return
            } else {
                if (result.type == MEME_VIDEO) {
                    with("lmao_meme_${result.id}.mp4") {
                        // Looks in the public Downloads folder for a file saved earlier under the
                        // same name and shares it directly, avoiding a second download.
                        val file = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}", this)
                        if (file.exists()) {
                            startFileShareIntent(file, true)
                        } else {
                            // The loading indicator is hidden by the receiver, which calls
                            // hideLoading on every broadcast it gets.
                            viewModel.showLoading()
                            downloadId = manager?.enqueue(viewModel.getFileDownloadRequest(result.memeUrl, this, needSharing)) ?: 0
                        }
                    }
                } else {
                    with("lmao_meme_${result.id}.jpg") {
                        val file = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}", this)
                        if (file.exists()) {
                            startFileShareIntent(file)
                        } else {
                            viewModel.showLoading()
                            downloadId = manager?.enqueue(viewModel.getFileDownloadRequest(result.memeUrl, this, needSharing)) ?: 0
                        }
                    }
                }
            }
        }

        override fun onViewClicked(result: LikeEntity) {
        }
    }

    override fun initCreate() {
        super.initCreate()
        setBaseObserver()
        setupDownloadManager()
        buttonInit()
        showShimmer()
        // The adapter is created asynchronously after the friends check, so the shimmer stays
        // visible until the list observer first fires.
        setViewPagerAdapter()

        viewModel.initFullScreenAd(requireActivity())
    }

    /**
     * A non-empty list is handed to the adapter and shows the pager; a null or empty list shows
     * the empty view.
     */
    private val likedMemeListObserver = Observer<List<LikeEntity>?> { result ->
        if (!result.isNullOrEmpty()) {
            likedMemeAdapter?.addLikedMemes(result)
            showData()
        } else {
            showNoData()
        }
    }

    private fun setBaseObserver() {
        // Observed with the fragment itself as owner, so it follows the fragment's lifecycle
        // rather than the view's.
        viewModel.loading.observe(this, loadingObserver)
    }

    private fun setupDownloadManager() {
        manager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Shares the file once the download started for sharing has finished
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Runs before any filtering, so any completed download clears the loading
                // indicator, including plain downloads.
                viewModel.hideLoading()
                if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                    // Defaults to -1 when the extra is missing; that never equals downloadId, even
                    // when downloadId is 0.
                    val completedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

                    // Acts only on the latest download, and only when that download was started
                    // from a link click.
                    if (downloadId == completedDownloadId && needSharing) {
                        if (lastDownloadedMeme?.type == MEME_VIDEO) {
                            val file = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}", "lmao_meme_${lastDownloadedMeme?.id}.mp4")
                            if (file.exists()) {
                                startFileShareIntent(file, true)
                            } else {
                                getStringResource(R.string.something_error).showToast()
                            }
                        } else {
                            val file = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}", "lmao_meme_${lastDownloadedMeme?.id}.jpg")
                            if (file.exists()) {
                                startFileShareIntent(file)
                            } else {
                                getStringResource(R.string.something_error).showToast()
                            }
                        }
                    }
                }
            }
        }
        // Paired with the unregister call in onDestroyView; the receiver field is nulled there so
        // it cannot be unregistered twice.
        requireContext().registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The let guard skips unregistering when no receiver was registered or it has already been
        // cleared.
        downloadReceiver?.let { requireContext().unregisterReceiver(it) }
        downloadReceiver = null
    }

    private fun buttonInit() {
        binding.backBtn.onClick { backPress() }
    }

    private fun setViewPagerAdapter() {
        viewModel.checkIfFriendsExists {
            // Friends mode is used only when friends exist and the Gmail login flag in prefs is
            // also set.
            if (it && pref.isGmailLoggedIn) {
                initViewPagerAdapter(true)
            } else {
                initViewPagerAdapter()
            }

        }
    }

    private fun initViewPagerAdapter(haveFriends: Boolean = false) {
        // Starts loading the list; results arrive through likedMemes, observed below once the
        // adapter exists.
        viewModel.getAllLikedMemes()
        likedMemeAdapter = LikedMemeAdapter(
            fm = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle,
            haveFriends = haveFriends,
            pref = pref,
            listener = listener
        )

        binding.imageRecycler.adapter = likedMemeAdapter

        // Bound to viewLifecycleOwner so updates stop once the view is destroyed and no stale
        // binding is touched.
        viewModel.likedMemes.observe(viewLifecycleOwner, likedMemeListObserver)
    }

    /**
     * Wraps the file in a content URI from FileProvider under the authority package name plus
     * ".provider", e.g. "com.ixvovio.meme.lmao.provider", which must match a declared provider;
     * the read-grant flag lets the receiving app open it.
     */
    private fun startFileShareIntent(file: File, isFileVideo: Boolean = false) {
        Intent(Intent.ACTION_SEND).apply {
            type = if (isFileVideo) "video/*" else "image/*"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(Intent.EXTRA_TEXT, getString(R.string.download_now))
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    requireActivity(),
                    "${requireContext().packageName}.provider",
                    file
                )
            )
            startActivity(Intent.createChooser(this, null))
        }

    }

    /**
     * These three methods each keep exactly one of the shimmer, the pager or the empty view
     * visible.
     */
    private fun showShimmer() {
        binding.content.shimmerView.showView()
        binding.imageRecycler.goneView()
        binding.content.noDataView.goneView()
    }

    private fun showData() {
        binding.content.shimmerView.goneView()
        binding.imageRecycler.showView()
        binding.content.noDataView.goneView()
    }

    private fun showNoData() {
        binding.content.shimmerView.goneView()
        binding.imageRecycler.goneView()
        binding.content.noDataView.showView()
    }

    private fun backPress() {
        requireActivity().finish()
    }


    /**
     * Returns true when storage access is already granted; otherwise it starts the request with
     * this fragment as the PermissionsListener and returns false, so the caller stops.
     */
    private fun isStorageAccessible(): Boolean {
        return when {
            !isStorageAccessGranted(requireActivity()) -> {
                getStoragePermissions(requireActivity(), this)
                false
            }
            else -> true
        }
    }

    /**
     * Passes the existing commonDialog in so the helper can reuse it; the positive button asks for
     * permission again and the negative one just dismisses.
     */
    override fun onPermissionDenied() {
        commonDialog = requireActivity().showPermissionRequired(
            getString(R.string.needs_storage_write_permission),
            commonDialog
        )
        commonDialog!!.dialogInstance.setOnNegativeClickListener {
            it.dismiss()
        }
        commonDialog!!.dialogInstance.setOnPositiveClickListener { it ->
            it.dismiss()
            getStoragePermissions(requireActivity(), this)
        }
    }

    override fun onPermissionGranted() {
    }

    /**
     * The positive button opens this app's details page in system settings through
     * permanentDenied; when the user comes back, storage permission is requested again.
     */
    override fun onPermissionPermanentlyDenied() {
        commonDialog = requireActivity().showPermissionPermanentlyDenied(
            getString(R.string.permanently_denied_write_storage),
            commonDialog
        )
        commonDialog!!.dialogInstance.setOnNegativeClickListener {
            it.dismiss()
        }
        commonDialog!!.dialogInstance.setOnPositiveClickListener {
            it.dismiss()
            permanentDenied.launch(Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", requireActivity().packageName, null)
            })
        }
    }


    /**
     * Activity result launchers must be registered before the fragment is started, so this is
     * created as a property. On return from the settings screen (it sets no result) it asks for
     * storage access again.
     */
    private val permanentDenied = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        getStoragePermissions(requireActivity(), this@LikedMemeFragment)
    }
}
