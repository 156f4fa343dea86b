/*
 * Shows trending memes in a paged list and lets the user download a meme, share its file through
 * other apps or forward it to friends. When the view is created, `initCreate` sets up the system
 * DownloadManager and a completion receiver, binds the buttons, shows a shimmer placeholder, and
 * then builds the adapter once it knows whether friends exist. Adapter callbacks arrive through
 * `listener`. They record `downloadId`, `needSharing` and `lastDownloadedMeme`, and the receiver
 * reads those same fields when a download finishes, so only the most recent request is followed.
 * Storage permission is checked before any file work, and its outcome comes back through the
 * `PermissionsListener` methods.
 */
package com.ixvovio.meme.lmao.ui.home.view.fragments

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
import com.ixvovio.meme.lmao.adapters.TrendingMemeAdapter
import com.ixvovio.meme.lmao.base.BaseFragment
import com.ixvovio.meme.lmao.databinding.FragmentTrendingMemeBinding
import com.ixvovio.meme.lmao.listners.MemeListener
import com.ixvovio.meme.lmao.listners.PermissionsListener
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel
import com.ixvovio.meme.lmao.ui.liked.view.activity.LikedMemeActivity
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.getStringResource
import com.ixvovio.meme.lmao.utils.hideView
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.showPermissionPermanentlyDenied
import com.ixvovio.meme.lmao.utils.showPermissionRequired
import com.ixvovio.meme.lmao.utils.showShareBS
import com.ixvovio.meme.lmao.utils.showToast
import com.ixvovio.meme.lmao.utils.showView
import com.ixvovio.meme.lmao.utils.startActivityWithParams
import com.ixvovio.meme.lmao.utils.getStoragePermissions
import com.ixvovio.meme.lmao.utils.isStorageAccessGranted
import com.ixvovio.meme.lmao.utils.MEME_VIDEO
import java.io.File

/**
 * Implements PermissionsListener because `isStorageAccessible` passes this fragment to
 * `getStoragePermissions`, so grant and deny results come back to the methods near the end of the
 * class.
 */
class TrendingMemeFragment : BaseFragment<FragmentTrendingMemeBinding, HomeViewModel>(
    R.layout.fragment_trending_meme
), PermissionsListener {
    private var trendingMemeAdapter: TrendingMemeAdapter? = null
    /**
     * Stays null until `setupDownloadManager` runs; each enqueue falls back to 0 through `?: 0` if
     * it is still null.
     */
    private var manager: DownloadManager? = null
    /**
     * Holds the id of the latest enqueued download only; each new enqueue overwrites it, so the
     * receiver ignores completions of any earlier request.
     */
    private var downloadId: Long = 0
    /**
     * Set to true only by `onLinkClicked`; the receiver shares the finished file only while it is
     * true, so a plain download from `onDownloadClicked` is saved but not shared.
     */
    private var needSharing = false
    /**
     * The receiver rebuilds the expected file name from this meme's id and type, so it must be set
     * before the download is enqueued.
     */
    private var lastDownloadedMeme: TrendingEntity? = null
    /**
     * Compared by equality in `onShareClicked` to block a second forward of the same meme; only
     * the forward-to-all branch sets it.
     */
    private var lastSharedMeme:TrendingEntity?=null
    private var downloadReceiver: BroadcastReceiver? = null
    override fun inflateLayout(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentTrendingMemeBinding {
        return FragmentTrendingMemeBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun initiateViewModel(viewModelProvider: ViewModelProvider): HomeViewModel {
        return viewModelProvider.get(HomeViewModel::class.java)
    }

    /**
     * The download manager and receiver are set up first so that `manager` exists before any click
     * can enqueue. The shimmer is shown before the adapter is attached, so the placeholder stays
     * up until the observer switches the view state.
     */
    override fun initCreate() {
        super.initCreate()
        setupDownloadManager()
        buttonInit()
        showShimmer()
        setViewPagerAdapter()
        setBaseObserver()
        viewModel.initFullScreenAd(requireActivity())
    }
private fun setBaseObserver(){
    // `loadingObserver` comes from the base class and is bound to the view lifecycle, so it stops
    // receiving updates when the view is destroyed.
    viewModel.loading.observe(viewLifecycleOwner,loadingObserver)
}
    //intialize the download manager
    private fun setupDownloadManager() {
        manager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Runs for every broadcast before any filtering, so the spinner started in
                    // `onLinkClicked` is hidden even when the completed id belongs to some other
                    // download.
                    viewModel.hideLoading()
                    if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                        // A missing extra yields -1. Comparing with `downloadId` drops completions
                        // of other downloads: if meme 7 and then meme 9 are enqueued, only the
                        // completion for 9 matches.
                        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                        if (downloadId == id) {
                            // this batch of code is generated to instantly share the meme when downloaded
                            if (needSharing) {
                                // The path must match the name given at enqueue time. For example,
                                // a video meme with id 42 is expected at
                                // Downloads/lmao_meme_42.mp4 and any other type at
                                // Downloads/lmao_meme_42.jpg.
                                if (lastDownloadedMeme?.type == MEME_VIDEO) {
                                    val file = File(
                                        Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_DOWNLOADS
                                        ), "lmao_meme_" + lastDownloadedMeme?.id+".mp4"
                                    )
                                    // Checked because a completed download can still leave no file
                                    // at this path, and in that case an error toast is shown
                                    // instead of a share.
                                    if (file.exists()) {
                                        startFileShareIntent(file, true)
                                    } else {
                                        showToast(getStringResource(R.string.something_error))
                                    }
                                } else {
                                    val file = File(
                                        Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_DOWNLOADS
                                        ), "lmao_meme_" + lastDownloadedMeme?.id+".jpg"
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
        // Registered on the fragment's context and paired with the unregister in `onDestroyView`;
        // without that pairing the receiver would outlive the view it updates.
        requireContext().registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field afterwards makes a repeated call skip the unregister through `?.let`.
        downloadReceiver?.let { requireContext().unregisterReceiver(it) }
        downloadReceiver = null
    }
// helper method for sharing the actual file downloaded
    private fun startFileShareIntent(file: File,isFileVideo:Boolean= false) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = if (isFileVideo) "video/*" else "image/*"
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_now))
        intent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(requireActivity(), requireContext().packageName + ".provider", file)
        )
        startActivity(Intent.createChooser(intent, "Share meme"))
    }


    //initialising the clicks here
    private fun buttonInit(){
        // The liked-memes entry point is shown only to users logged in with Gmail.
        if (pref.isGmailLoggedIn()){
            showView(binding.likeView)
        }else{
            hideView(binding.likeView)
        }
        binding.backBtn.onClick {
            backPress()
        }
        binding.likeView.onClick {
            requireActivity().startActivityWithParams(LikedMemeActivity::class.java, null, true)
        }
    }


    private fun setViewPagerAdapter(){
        // `haveFriends` becomes true only when friends exist and the user is logged in with Gmail;
        // every other combination builds the adapter without it.
        viewModel.checkIfFriendsExists {
            if (it &&pref.isGmailLoggedIn()){
                initViewPagerAdapter(true)
            }else{
                initViewPagerAdapter()
            }
        }

    }

    /**
     * The trending fetch is started before the observer is attached, and each new list is pushed
     * into the adapter created here.
     */
    private fun initViewPagerAdapter(haveFriends:Boolean = false) {
        viewModel.getAllTrendingMemes()
        trendingMemeAdapter =
            TrendingMemeAdapter(childFragmentManager, viewLifecycleOwner.lifecycle,haveFriends,pref,listener)
        binding.imageRecycler.adapter = trendingMemeAdapter
        viewModel.trendingMemes.observe(viewLifecycleOwner, trendingMemeListObserver)
    }

    //listener for handling the send memes
    private val listener = object :MemeListener<TrendingEntity>{
        // Permission comes first: when it is missing, a request starts and nothing is recorded, so
        // the user has to tap again. Without internet `lastDownloadedMeme` is still updated, but
        // no download is enqueued.
        override fun onDownloadClicked(result: TrendingEntity) {
           if (isStorageAccessible()){
               lastDownloadedMeme = result
               needSharing = false
               if (!internetAvailable) {
                   showToast(getString(R.string.no_int_download))
               } else {
                   downloadId = if (result.type == MEME_VIDEO) {
                       val fileName = "lmao_meme_" + result.id.toString() + ".mp4"
                       manager?.enqueue(viewModel.getFileDownloadRequest(result.memeUrl, fileName, needSharing)) ?: 0
                   } else {
                       val fileName = "lmao_meme_" + result.id.toString() + ".jpg"
                       manager?.enqueue(viewModel.getFileDownloadRequest(result.memeUrl, fileName, needSharing)) ?: 0
                   }
               }
           }
        }

        // Forwards the meme to friends inside the app rather than sharing a file.
        override fun onShareClicked(result: TrendingEntity) {
            if (!internetAvailable){
                showToast(getStringResource(R.string.no_int_war))
                return
            }
            if(lastSharedMeme !=null && lastSharedMeme == result){
                showToast(getStringResource(R.string.meme_already_shared))
                return
            }
           // The bottom-sheet callback gets a pair: a true first value means forward to all
           // friends, otherwise the second value carries the selected friends.
           viewModel.getAllFriends {
               if (!it.isNullOrEmpty()){
                   requireActivity().showShareBS(it){btnClick->
                       if (btnClick.first){
                           //forward to all
                           viewModel.forwardMemeToAllFriends(viewModel.trendingMemeToMessage(result))
                           lastSharedMeme = result
                       }else{
                           //forward to selected
                           viewModel.forwardMemeToSelectedFriends(viewModel.trendingMemeToMessage(result),
                               btnClick.second)
                       }
                       // The success toast appears for both branches once the forward call is
                       // made.
                       showToast(getStringResource(R.string.meme_share))
                   }
               }else{
                   showToast(getStringResource(R.string.meme_share_error))
               }


           }
        }

        // Shares the meme's file through other apps. If the file is already in Downloads it is
        // shared at once; otherwise loading is shown and the file is enqueued with `needSharing`
        // true, so the receiver shares it on completion.
        override fun onLinkClicked(result: TrendingEntity) {
            if (isStorageAccessible()){
                lastDownloadedMeme = result
                needSharing = true
                if (!internetAvailable){
                    showToast(getStringResource(R.string.no_int_war))
                }else{
                    if (result.type == MEME_VIDEO){
                        val fileName = "lmao_meme_" + result.id.toString() + ".mp4"
                        val file = File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS), fileName)
                        if (file.exists()) {
                            startFileShareIntent(file,true)
                        }else{
                            viewModel.showLoading()
                            // The new id replaces any earlier one, so only this download can
                            // trigger the share.
                            downloadId = manager?.enqueue(viewModel.getFileDownloadRequest(result.memeUrl,fileName,needSharing)) ?:0
                        }

                    }else{
                        val fileName = "lmao_meme_" + result.id.toString() + ".jpg"
                        val file = File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS), fileName)
                        if (file.exists()) {
                            startFileShareIntent(file,false)
                        }else{
                            viewModel.showLoading()
                            downloadId = manager?.enqueue(viewModel.getFileDownloadRequest(result.memeUrl,fileName,needSharing)) ?:0
                        }

                    }
                }
            }

        }

        override fun onViewClicked(result: TrendingEntity) {

        }

        override fun onVolumeClicked(sound: Boolean) {

        }
    }

    // observer for trending meme adapter
    private val trendingMemeListObserver = Observer<List<TrendingEntity>> {
        // A null or empty list shows the no-data state, and any non-empty list replaces the
        // shimmer with the pager.
        if (!it.isNullOrEmpty()) {
            trendingMemeAdapter?.addTrendingMemes(it)
            showData()
        } else {
            showNoData()
        }
    }

    //view controllers
    private fun showShimmer() {
        // The three view-state helpers each show one of shimmer, list or no-data view and hide the
        // other two.
        showView(binding.content.shimmerView)
        goneView(binding.imageRecycler)
        goneView(binding.content.noDataView)
    }

    private fun showData() {
        goneView(binding.content.shimmerView)
        showView(binding.imageRecycler)
        goneView(binding.content.noDataView)
    }

    private fun showNoData() {
        goneView(binding.content.shimmerView)
        goneView(binding.imageRecycler)
        showView(binding.content.noDataView)
    }

    private fun backPress() {
        (requireActivity() as HomeActivity).changePageToHome()
    }


    /**
     * Opens a plain-text chooser titled with the app name for the given URL.
     */
    private fun shareLink(url: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT,
            url
        )
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
    }

    private fun isStorageAccessible():Boolean{
        // Returns false after starting a permission request, so callers drop the current action
        // instead of waiting for the result.
        if (isStorageAccessGranted(requireActivity())){
            return true
        }else{
            getStoragePermissions(requireActivity(), this)
            return false
        }
    }

    override fun onPermissionDenied() {
        // The dialog is stored in `commonDialog` and reused by the helper; its positive button
        // asks for the permission again.
        commonDialog = requireActivity().showPermissionRequired(getString(R.string.needs_storage_write_permission), commonDialog)
        commonDialog!!.dialogInstance.setOnNegativeClickListener {
            it.dismiss()
        }
        commonDialog!!.dialogInstance.setOnPositiveClickListener {
            it.dismiss()
            getStoragePermissions(requireActivity(), this)
        }
    }

    override fun onPermissionPermanentlyDenied() {
        commonDialog = requireActivity().showPermissionPermanentlyDenied(getString(R.string.permanently_denied_write_storage), commonDialog)
        commonDialog!!.dialogInstance.setOnNegativeClickListener {
            it.dismiss()
        }
        commonDialog!!.dialogInstance.setOnPositiveClickListener {
            it.dismiss()
            // Opens this app's system details page, where the user can grant the permission by
            // hand; the return is handled by `permanentDenied`.
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
            permanentDenied.launch(intent)
        }
    }

    /**
     * Empty, so the action that triggered the request is not resumed after a grant.
     */
    override fun onPermissionGranted() {

    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created, not inside a click handler.
     */
    private val permanentDenied = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        // The settings screen sets no result, so the permission request is repeated on any return.
        getStoragePermissions(requireActivity(), this)
    }
}
