/*
 * Drives the friends screen: it asks FriendsViewModel for four relationship lists (pending,
 * requested, friends, blocked) and a people search, and renders each into its own
 * SearchUserAdapter through LiveData observers tied to the view lifecycle. Row taps come back
 * through UserClickListener into handleUserRequest, which either calls the view model at once or
 * opens one of three reused bottom sheets that confirm the action first. A QR scan started with
 * ZXing returns through onActivityResult. It is wrapped in an Intent and resolved as an invite
 * link that adds the inviting user as a friend. initCreate fixes the order: the sheets and
 * adapters are built before the observers that use them are attached.
 */
package com.ixvovio.meme.lmao.ui.friends.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.adapters.SearchUserAdapter
import com.ixvovio.meme.lmao.adapters.SearchUserAdapter.UserRequest
import com.ixvovio.meme.lmao.base.BaseFragment
import com.ixvovio.meme.lmao.databinding.BottomsheetDeleteRequestBinding
import com.ixvovio.meme.lmao.databinding.BottomsheetRemoveFriendBinding
import com.ixvovio.meme.lmao.databinding.BottomsheetUnblockUserBinding
import com.ixvovio.meme.lmao.databinding.FragmentFriendsBinding
import com.ixvovio.meme.lmao.listners.DeepLinkListener
import com.ixvovio.meme.lmao.listners.UserClickListener
import com.ixvovio.meme.lmao.mapper.mapUserEntityToUser
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.ui.friends.view.activity.FriendsActivity
import com.ixvovio.meme.lmao.ui.friends.viewmodel.FriendsViewModel
import com.ixvovio.meme.lmao.utils.getAvatars
import com.ixvovio.meme.lmao.utils.copyInviteLink
import com.ixvovio.meme.lmao.utils.shareInviteLink
import com.ixvovio.meme.lmao.utils.shareInviteLinkWhatsapp
import com.ixvovio.meme.lmao.utils.getNotificationPermission
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.isNotificationPermissionGranted
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.showToast
import com.ixvovio.meme.lmao.utils.showView
import com.ixvovio.meme.lmao.utils.FRAG_FRIENDS_LIST
import com.ixvovio.meme.lmao.utils.FRIENDS_LIST_TYPE
import com.ixvovio.meme.lmao.utils.TYPE_BLOCKED
import com.ixvovio.meme.lmao.utils.TYPE_FRIEND
import com.ixvovio.meme.lmao.utils.TYPE_PENDING
import com.ixvovio.meme.lmao.utils.TYPE_REQUESTED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator

/**
 * binding, viewModel and pref are not declared in this class and come from BaseFragment; viewModel
 * is the instance returned by initiateViewModel.
 */
class FriendsFragment :
    BaseFragment<FragmentFriendsBinding, FriendsViewModel>(R.layout.fragment_friends) {

    /**
     * Holds one adapter per section. All are lateinit and assigned in setupListAdapters, so the
     * observers below must not receive data before initCreate has run it.
     */
    private lateinit var pendingAdapter: SearchUserAdapter
    private lateinit var requestedAdapter: SearchUserAdapter
    private lateinit var friendsAdapter: SearchUserAdapter
    private lateinit var blockedAdapter: SearchUserAdapter
    /**
     * Feeds searchRecycler. Unlike the section adapters, it is given only the list, with no type
     * and no view-more flag.
     */
    private lateinit var searchAdapter: SearchUserAdapter

    /**
     * Each sheet and its binding are built once in setupBottomSheets and reused for every user, so
     * the Init methods reset the name and image on every call.
     */
    private lateinit var bsDeleteRequestDialog: BottomSheetDialog
    private lateinit var bsDeleteRequestDialogBinding: BottomsheetDeleteRequestBinding

    private lateinit var bsRemoveFriendDialog: BottomSheetDialog
    private lateinit var bsRemoveFriendDialogBinding: BottomsheetRemoveFriendBinding

    private lateinit var bsUnblockUserDialog: BottomSheetDialog
    private lateinit var bsUnblockUserDialogBinding: BottomsheetUnblockUserBinding


    /**
     * A null list hides the pending section. Any non-null list, even an empty one, shows it and
     * brings back the default view. The adapter flag (view more) is true when the preview query
     * returned its full 3 rows.
     */
    private val pendingObserver = Observer<List<User>?> { data ->
        if (data != null) {
            binding.layout.pendingListView.showView()
            pendingAdapter.addUserToList(
                data, TYPE_PENDING,
                data.size > 2
            )
            // Any section update shows defaultDataView again, even while a search has hidden it.
            binding.layout.defaultDataView.showView()
        } else binding.layout.pendingListView.goneView()
    }

    /**
     * Applies the same null/non-null rule and view-more threshold as pendingObserver, to the
     * requested section.
     */
    private val requestedObserver = Observer<List<User>?> { data ->
        if (data != null) {
            binding.layout.requestedListView.showView()
            requestedAdapter.addUserToList(
                data, TYPE_REQUESTED,
                data.size > 2
            )
            binding.layout.defaultDataView.showView()
        } else binding.layout.requestedListView.goneView()
    }

    /**
     * Applies the same rule to the friends section.
     */
    private val friendsObserver = Observer<List<User>?> { data ->
        if (data != null) {
            binding.layout.friendListView.showView()
            friendsAdapter.addUserToList(
                data, TYPE_FRIEND,
                data.size > 2
            )
            binding.layout.defaultDataView.showView()
        } else binding.layout.friendListView.goneView()
    }
    /**
     * Applies the same rule to the blocked section.
     */
    private val blockedObserver = Observer<List<User>?> { data ->
        if (data != null) {
            binding.layout.blockedListView.showView()
            blockedAdapter.addUserToList(
                data, TYPE_BLOCKED,
                data.size > 2
            )
            binding.layout.defaultDataView.showView()
        } else binding.layout.blockedListView.goneView()
    }

    /**
     * A null search result is ignored, so the previous results stay on screen. Whether
     * searchRecycler is visible is decided by the text watcher, not here.
     */
    private val searchObserver = Observer<List<User>?> { data ->
        if (data != null)
            searchAdapter.addUserToList(data)
    }

    /**
     * Inflates the fragment's view binding for BaseFragment, which exposes the result as binding.
     */
    override fun inflateLayout(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentFriendsBinding =
        FragmentFriendsBinding.inflate(layoutInflater, container, attachToParent)

    /**
     * Returns the FriendsViewModel held by the given provider, creating it on first request.
     */
    override fun initiateViewModel(viewModelProvider: ViewModelProvider): FriendsViewModel =
        viewModelProvider[FriendsViewModel::class.java]

    /**
     * setupBottomSheets and setupListAdapters assign the lateinit fields that handleUserRequest
     * and the observers read, so both run before setBaseObservers. fetchData may start before the
     * observers exist, because LiveData hands its latest value to an observer when it is attached.
     */
    override fun initCreate() {
        super.initCreate()
        buttonInit()
        handleNoDataView()
        setupBottomSheets()
        setupListAdapters()
        setupSearch()
        fetchData()
        setBaseObservers()
        checkNotificationPermissions()
    }

    private fun buttonInit() {
        binding.backBtn.onClick {
            backPress()
        }
        // forSupportFragment sends the scan result back to this fragment's onActivityResult, not
        // the activity's, and that is where it is parsed.
        binding.qrScanBtn.onClick {
            IntentIntegrator.forSupportFragment(this).apply {
                setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                setPrompt(getString(R.string.qr_scan_head))
                setCameraId(0)
                setBeepEnabled(true)
                setBarcodeImageEnabled(true)
                initiateScan()
            }
        }
        binding.layout.copyBtn.onClick {
            // The invite link is read from pref first. Only when it is null or empty is it
            // requested from the view model, and an empty callback value means no link, so nothing
            // is copied. copyInviteLink is given pref.inviteLink, not the callback value.
            if (pref.inviteLink != null && pref.inviteLink != "") requireActivity().copyInviteLink(pref.inviteLink)
            else viewModel.getShareableInviteLink {
                if (it != "") requireActivity().copyInviteLink(pref.inviteLink)
            }
        }
        // Uses the same lookup and fallback as the copy button, ending in shareInviteLink.
        binding.layout.shareBtn.onClick {
            if (pref.inviteLink != null && pref.inviteLink != "") requireActivity().shareInviteLink(pref.inviteLink)
            else viewModel.getShareableInviteLink {
                if (it != "") requireActivity().shareInviteLink(pref.inviteLink)
            }
        }
        // Uses the same pattern again, ending in shareInviteLinkWhatsapp.
        binding.layout.whatsappShareBtn.onClick {
            if (pref.inviteLink != null && pref.inviteLink != "") requireActivity().shareInviteLinkWhatsapp(pref.inviteLink)
            else viewModel.getShareableInviteLink {
                if (it != "") requireActivity().shareInviteLinkWhatsapp(pref.inviteLink)
            }
        }
    }

    private fun setupSearch() {
        binding.layout.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Searches only from three characters on. Typing "ab" keeps the default view, while
            // "abc" calls searchPeople and swaps in searchRecycler. Each further edit at that
            // length issues another search. Going back below three restores the default view but
            // leaves searchAdapter's last results in place.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 2) {
                    viewModel.searchPeople(s.toString())
                    binding.layout.defaultDataView.goneView()
                    binding.layout.searchRecycler.showView()
                } else {
                    binding.layout.defaultDataView.showView()
                    binding.layout.searchRecycler.goneView()
                }
            }
        })
    }

    /**
     * Starts the four section loads. Their results arrive later through the LiveData fields
     * observed in setBaseObservers.
     */
    private fun fetchData() {
        viewModel.apply {
            getPendingRequests()
            getRequestsSent()
            getFriends()
            getBlockedUser()
        }
    }

    /**
     * viewLifecycleOwner removes these observers when the view is destroyed, so they do not
     * outlive the view they update.
     */
    private fun setBaseObservers() {
        viewModel.pending.observe(viewLifecycleOwner, pendingObserver)
        viewModel.requested.observe(viewLifecycleOwner, requestedObserver)
        viewModel.friends.observe(viewLifecycleOwner, friendsObserver)
        viewModel.blocked.observe(viewLifecycleOwner, blockedObserver)
        viewModel.search.observe(viewLifecycleOwner, searchObserver)
    }

    /**
     * Fills the empty-state area with the first five entries of getAvatars() and sets the prompt
     * texts. getAvatars() must return at least five items, or the indexing throws.
     */
    private fun handleNoDataView() {
        showImg5View(
            getAvatars()[0],
            getAvatars()[1],
            getAvatars()[2],
            getAvatars()[3],
            getAvatars()[4]
        )
        binding.layout.apply {
            img1View.showView()
            img2View.showView()
            img3View.showView()
            img4View.showView()
            img5View.showView()
            noDataTxtHead.text = getString(R.string.add_friends_head)
            noDataTxt.text = getString(R.string.search_friends)
        }
    }

    /**
     * Builds five adapters with the same wiring. A row action goes to handleUserRequest with the
     * adapter's UserRequest and User. The four section adapters send view-more to redirectUser
     * with the section type. Nested scrolling is switched off on every list.
     */
    private fun setupListAdapters() {
        pendingAdapter =
            SearchUserAdapter(requireActivity(), object : UserClickListener {
                override fun onViewClicked(pair: Pair<UserRequest, User>) =
                    handleUserRequest(pair.first, pair.second)

                override fun onViewMoreClicked(type: String) = redirectUser(type)
            })
        binding.layout.pendingRecycler.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = pendingAdapter
            isNestedScrollingEnabled = false
        }

        requestedAdapter =
            SearchUserAdapter(requireActivity(), object : UserClickListener {
                override fun onViewClicked(pair: Pair<UserRequest, User>) =
                    handleUserRequest(pair.first, pair.second)

                override fun onViewMoreClicked(type: String) = redirectUser(type)
            })
        binding.layout.requestedRecycler.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = requestedAdapter
            isNestedScrollingEnabled = false
        }

        friendsAdapter =
            SearchUserAdapter(requireActivity(), object : UserClickListener {
                override fun onViewClicked(pair: Pair<UserRequest, User>) =
                    handleUserRequest(pair.first, pair.second)

                override fun onViewMoreClicked(type: String) = redirectUser(type)
            })
        binding.layout.friendsRecycler.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = friendsAdapter
            isNestedScrollingEnabled = false
        }

        blockedAdapter =
            SearchUserAdapter(requireActivity(), object : UserClickListener {
                override fun onViewClicked(pair: Pair<UserRequest, User>) =
                    handleUserRequest(pair.first, pair.second)

                override fun onViewMoreClicked(type: String) = redirectUser(type)
            })
        binding.layout.blockedRecycler.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = blockedAdapter
            isNestedScrollingEnabled = false
        }

        searchAdapter =
            SearchUserAdapter(requireActivity(), object : UserClickListener {
                override fun onViewClicked(pair: Pair<UserRequest, User>) =
                    handleUserRequest(pair.first, pair.second)

                // View-more from search results is ignored.
                override fun onViewMoreClicked(type: String) {}
            })
        binding.layout.searchRecycler.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = searchAdapter
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Opens the full list for one section. The host must be FriendsActivity, because the activity
     * is cast to it to call attachFragments, and any other host throws.
     */
    private fun redirectUser(type: String) {
        val bundle = Bundle().apply {
            putString(FRIENDS_LIST_TYPE, type)
        }
        // The list type is passed under FRIENDS_LIST_TYPE so the list fragment knows which
        // section to show.
        val friendListFragment = FriendsListFragment()
        friendListFragment.arguments = bundle
        (requireActivity() as FriendsActivity).attachFragments(FRAG_FRIENDS_LIST, friendListFragment)
    }

    /**
     * Needs a connection before any action; without one, only a toast is shown. ADD_FRIEND and
     * CONFIRM_REQUEST go straight to the view model, passing pref.uid as the current user's id, or
     * an empty string when it is null. The three removing actions first open a confirmation sheet.
     */
    private fun handleUserRequest(userRequest: UserRequest, user: User) {
        if (internetAvailable) {
            when (userRequest) {
                UserRequest.ADD_FRIEND -> viewModel.addFriend(
                    user.uid,
                    pref.uid ?: "",
                    user
                )
                UserRequest.CONFIRM_REQUEST -> viewModel.confirmFriendRequest(
                    user.uid,
                    pref.uid ?: "",
                    user
                )
                UserRequest.DELETE_REQUEST -> bsDeleteRequestInit(user)
                UserRequest.UNFRIEND -> bsRemoveFriendInit(user)
                UserRequest.UNBLOCK -> bsUnblockUserInit(user)
            }
        } else showToast(getString(R.string.no_int_connection))
    }

    /**
     * Creates the three sheets once, each with the content view from its own binding. They are
     * cancelable, so the user can back out without choosing.
     */
    private fun setupBottomSheets() {
        bsDeleteRequestDialog = BottomSheetDialog(requireActivity())
        bsDeleteRequestDialogBinding =
            BottomsheetDeleteRequestBinding.inflate(LayoutInflater.from(requireActivity()))
        bsDeleteRequestDialog.setContentView(bsDeleteRequestDialogBinding.root)
        bsDeleteRequestDialog.setCancelable(true)

        bsRemoveFriendDialog = BottomSheetDialog(requireActivity())
        bsRemoveFriendDialogBinding =
            BottomsheetRemoveFriendBinding.inflate(LayoutInflater.from(requireActivity()))
        bsRemoveFriendDialog.setContentView(bsRemoveFriendDialogBinding.root)
        bsRemoveFriendDialog.setCancelable(true)

        bsUnblockUserDialog = BottomSheetDialog(requireActivity())
        bsUnblockUserDialogBinding =
            BottomsheetUnblockUserBinding.inflate(LayoutInflater.from(requireActivity()))
        bsUnblockUserDialog.setContentView(bsUnblockUserDialogBinding.root)
        bsUnblockUserDialog.setCancelable(true)
    }

    /**
     * The sheets are shown in the activity's window, so they are closed with this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bsDeleteRequestDialog.dismiss()
        bsRemoveFriendDialog.dismiss()
        bsUnblockUserDialog.dismiss()
    }

    /**
     * Confirms deleting a friend request. A null or empty profileImg leaves the placeholder. A
     * non-empty one replaces it, with the placeholder shown while loading and on error.
     */
    private fun bsDeleteRequestInit(user: User) {
        bsDeleteRequestDialogBinding.userName.text = user.name
        // The sheet is reused, so the last user's image is replaced by the placeholder first.
        Glide.with(this).load(R.drawable.ic_avatar_placeholder).into(bsDeleteRequestDialogBinding.userImg)

        user.profileImg?.let {
            if (user.profileImg != "") {
                Glide.with(this)
                    .load(user.profileImg)
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .error(R.drawable.ic_avatar_placeholder)
                    .into(bsDeleteRequestDialogBinding.userImg)
            }
        }

        // The handlers are set on each call, so they act on the user passed this time.
        // DELETE_REQUEST is passed to deleteFriendRequest, which the other two sheets call with
        // UNFRIEND and UNBLOCK.
        bsDeleteRequestDialogBinding.apply {
            deleteRequestBtn.onClick {
                viewModel.deleteFriendRequest(
                    user.uid,
                    pref.uid ?: "",
                    UserRequest.DELETE_REQUEST
                )
                bsDeleteRequestDialog.dismiss()
            }
            cancelBtn.onClick {
                bsDeleteRequestDialog.dismiss()
            }
        }

        // Reopens the same dialog instance each time.
        bsDeleteRequestDialog.show()
    }

    /**
     * Confirms ending a friendship and offers a second option that also blocks the user.
     */
    private fun bsRemoveFriendInit(user: User) {
        bsRemoveFriendDialogBinding.userName.text = user.name
        // The sheet is reused, so the last user's image is replaced by the placeholder first.
        Glide.with(this).load(R.drawable.ic_avatar_placeholder).into(bsRemoveFriendDialogBinding.userImg)

        user.profileImg?.let {
            if (user.profileImg != "") {
                Glide.with(this)
                    .load(user.profileImg)
                    .into(bsRemoveFriendDialogBinding.userImg)
            }
        }

        bsRemoveFriendDialogBinding.apply {
            unfriendBtn.onClick {
                viewModel.deleteFriendRequest(
                    user.uid,
                    pref.uid ?: "",
                    UserRequest.UNFRIEND
                )
                bsRemoveFriendDialog.dismiss()
            }
            // Unfriend-and-block calls blockFriend instead of deleteFriendRequest, with the same
            // two ids.
            unfriendBlockBtn.onClick {
                viewModel.blockFriend(
                    user.uid,
                    pref.uid ?: ""
                )
                bsRemoveFriendDialog.dismiss()
            }
            cancelBtn.onClick {
                bsRemoveFriendDialog.dismiss()
            }
        }

        bsRemoveFriendDialog.show()
    }

    /**
     * Confirms unblocking. Its action is deleteFriendRequest with UNBLOCK, after the same name and
     * image reset as the other sheets.
     */
    private fun bsUnblockUserInit(user: User) {
        bsUnblockUserDialogBinding.userName.text = user.name
        // The sheet is reused, so the last user's image is replaced by the placeholder first.
        Glide.with(this).load(R.drawable.ic_avatar_placeholder).into(bsUnblockUserDialogBinding.userImg)

        user.profileImg?.let {
            if (user.profileImg != "") {
                Glide.with(this)
                    .load(user.profileImg)
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .error(R.drawable.ic_avatar_placeholder)
                    .into(bsUnblockUserDialogBinding.userImg)
            }
        }

        bsUnblockUserDialogBinding.apply {
            unblockBtn.onClick {
                viewModel.deleteFriendRequest(
                    user.uid,
                    pref.uid ?: "",
                    UserRequest.UNBLOCK
                )
                bsUnblockUserDialog.dismiss()
            }
            cancelBtn.onClick {
                bsUnblockUserDialog.dismiss()
            }
        }

        bsUnblockUserDialog.show()
    }

    /**
     * Back finishes the whole host activity rather than popping this fragment.
     */
    private fun backPress() {
        requireActivity().finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            .also { result ->
                if (result.contents == null) showToast(getString(R.string.scanning_failed))
                else {
                    Intent().apply {
                        this.data = Uri.parse(result.contents)
                    }.also { intent ->
                        parseLinkAndAddFriend(intent)
                    }
                }
            }
    }

    /**
     * Loads one avatar URL into img1 and shows its holder.
     */
    private fun showImg1View(image1: String) {
        Glide.with(this).load(image1).into(binding.layout.img1)
        binding.layout.img1View.showView()
        binding.layout.img1View.showView()
    }

    private fun showImg2View(image1: String, image2: String) {
        showImg1View(image1)
        Glide.with(this).load(image2).into(binding.layout.img2)
        binding.layout.img2View.showView()
    }

    private fun showImg3View(image1: String, image2: String, image3: String) {
        showImg1View(image1)
        showImg2View(image1, image2)
        Glide.with(this).load(image3).into(binding.layout.img3)
        binding.layout.img3View.showView()
    }

    private fun showImg4View(image1: String, image2: String, image3: String, image4: String) {
        showImg1View(image1)
        showImg2View(image1, image2)
        showImg3View(image1, image2, image3)
        Glide.with(this).load(image4).into(binding.layout.img4)
        binding.layout.img4View.showView()
    }

    /**
     * Each showImgN loads the Nth image and also calls the smaller variants, so showImg5View ends
     * with all five slots filled and visible.
     */
    private fun showImg5View(
        image1: String, image2: String, image3: String, image4: String, image5: String
    ) {
        showImg1View(image1)
        showImg2View(image1, image2)
        showImg3View(image1, image2, image3)
        showImg4View(image1, image2, image3, image4)
        Glide.with(this).load(image5).into(binding.layout.img5)
        binding.layout.img5View.showView()
    }

    /**
     * Resolves a scanned link through parseDynamicLink and, when it is an invite, adds the
     * inviting user. The steps run in order: check the link, take the inviter's id, read this user
     * from the JSON in pref.selfDetails, check that the inviter has not blocked this user, fetch
     * the inviter online, then confirm the friendship from both ids.
     */
    private fun parseLinkAndAddFriend(intent: Intent) {
        if (internetAvailable)
            viewModel.parseDynamicLink(intent, object : DeepLinkListener {
                override fun onSuccess(deepLink: Uri?) {
                    // Only the app's invite links (FirebaseUtils.getDynamicLink) are accepted, and
                    // anything else is reported as a wrong QR code.
                    if (deepLink?.toString()?.contains("invite-links.example/invite/") == true) {
                        // The inviting user's id is the last path segment of the link
                        val uId = deepLink.toString().let { link ->
                            if (link != "") {
                                // For a link ending in /invite/abc123, splitting on "/" and taking
                                // the last part gives abc123.
                                link.split("/").last()
                            } else {
                                showToast(getString(R.string.wrong_qr))
                                // Because let is inline, this return leaves onSuccess itself, so
                                // no lookup follows.
                                return
                            }
                        }
                        // Without stored selfDetails, nothing more happens and no toast is shown.
                        if (pref.selfDetails != null) {
                            // Gson rebuilds the stored UserEntity and the mapper turns it into a
                            // User, whose uid is used below as the current user's id.
                            val self = Gson()
                                .fromJson(pref.selfDetails, UserEntity::class.java)
                                .mapUserEntityToUser()
                            // A false result is shown with the same not-found message as a missing
                            // profile.
                            viewModel.checkIfUserBlockedYou(uId, self.uid) { checkSuccess ->
                                if (checkSuccess) {
                                    viewModel.getUserInfoOnline(uId) { user ->
                                        if (user != null) {
                                            // The scan confirms the friendship directly through
                                            // confirmFriendRequest rather than sending a request
                                            // with addFriend. The success toast is shown as soon
                                            // as that call returns.
                                            viewModel.confirmFriendRequest(uId, self.uid, user)
                                            showToast(getString(R.string.friend_added_success))
                                        } else showToast(getString(R.string.user_not_found))
                                    }
                                } else showToast(getString(R.string.user_not_found))
                            }
                        }
                    } else showToast(getString(R.string.wrong_qr))
                }

                // A failed link resolution gets the same message as an empty scan.
                override fun onFailure() =
                    showToast(getString(R.string.scanning_failed))
            })
        else showToast(getString(R.string.no_int_connection))
    }

    /**
     * The runtime notification permission exists from Android 13 (TIRAMISU), so the request is
     * made only there and only when it is not already granted.
     */
    private fun checkNotificationPermissions() {
        if (!isNotificationPermissionGranted(requireActivity()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            getNotificationPermission(requireActivity(), null)
    }

}
