/*
 * Shows one of four user lists (friends, sent requests, pending requests or blocked users), picked
 * by a fragment argument, with a name filter and confirmation sheets for actions that remove a
 * link. initCreate builds the adapter, reads the argument, starts the matching view model fetch
 * and observes its LiveData. Each emitted list is copied into userList and filtered by the search
 * text before it reaches the adapter. Row clicks come back as a request kind plus user, and
 * handleUserRequest either calls the view model at once or fills and shows one of three bottom
 * sheets built once in setupBottomSheets.
 */
package com.ixvovio.meme.lmao.ui.friends.view.fragments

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
import com.ixvovio.meme.lmao.base.BaseFragment
import com.ixvovio.meme.lmao.databinding.BottomsheetDeleteRequestBinding
import com.ixvovio.meme.lmao.databinding.BottomsheetRemoveFriendBinding
import com.ixvovio.meme.lmao.databinding.BottomsheetUnblockUserBinding
import com.ixvovio.meme.lmao.databinding.FragmentFriendsListBinding
import com.ixvovio.meme.lmao.listners.UserClickListener
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.ui.friends.view.activity.FriendsActivity
import com.ixvovio.meme.lmao.ui.friends.viewmodel.FriendsViewModel
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.showToast
import com.ixvovio.meme.lmao.utils.FRIENDS_LIST_TYPE
import com.ixvovio.meme.lmao.utils.TYPE_BLOCKED
import com.ixvovio.meme.lmao.utils.TYPE_FRIEND
import com.ixvovio.meme.lmao.utils.TYPE_PENDING
import com.ixvovio.meme.lmao.utils.TYPE_REQUESTED
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.Pair

/**
 * The base class gets the layout id, and the two overrides below give it the binding and the view
 * model that the rest of this class uses as binding and viewModel.
 */
class FriendsListFragment :
    BaseFragment<FragmentFriendsListBinding, FriendsViewModel>(R.layout.fragment_friends_list) {

    /**
     * Set in setupRecycler; searchUser checks isInitialized, so filtering before then changes
     * userList handling nothing and does not throw.
     */
    private lateinit var listAdapter: SearchUserAdapter
    /**
     * Only listObserver writes this list; searchUser only reads it.
     */
    private var userList = arrayListOf<User>()

  /**
   * The three sheet bindings and dialogs are created once in setupBottomSheets and reused for
   * every user. They are lateinit, so the bs*Init methods and onDestroyView need initCreate to
   * have run first.
   */
  private lateinit var bsDeleteRequestDialogBinding: BottomsheetDeleteRequestBinding
    private lateinit var bsDeleteRequestDialog: BottomSheetDialog

    private lateinit var bsRemoveFriendDialogBinding: BottomsheetRemoveFriendBinding
    private lateinit var bsRemoveFriendDialog: BottomSheetDialog

    private lateinit var bsUnblockUserDialogBinding: BottomsheetUnblockUserBinding
    private lateinit var bsUnblockUserDialog: BottomSheetDialog

    override fun inflateLayout(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentFriendsListBinding {
        return FragmentFriendsListBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun initiateViewModel(viewModelProvider: ViewModelProvider): FriendsViewModel {
        return viewModelProvider.get(FriendsViewModel::class.java)
    }

    /**
     * The adapter is set up before the fetch starts, so a list delivered by the observer can be
     * shown. The sheets are built last, because they are needed only once the user taps a row.
     */
    override fun initCreate() {
        super.initCreate()
        setupRecycler()
        setupInit()
        setupSearch()
        buttonInit()
        setupBottomSheets()
    }

    private fun setupInit() {
        arguments?.let {
            // With no arguments, or no value under this key, nothing is fetched and the list stays
            // empty.
            val type = it.getString(FRIENDS_LIST_TYPE, null)
            if (type != null) {
                fetchList(type)
            }
        }
    }

    private fun buttonInit() {
        binding.backBtn.onClick {
            onBackPressed()
        }
    }

    private fun setupRecycler() {
        // The adapter reports each tap as a pair of request kind and user. The "view more"
        // callback does nothing on this screen.
        listAdapter = SearchUserAdapter(requireContext(), object : UserClickListener {
            override fun onViewClicked(requestedUser: Pair<SearchUserAdapter.UserRequest, User>) {
                handleUserRequest(requestedUser.first, requestedUser.second)
            }

            override fun onViewMoreClicked(type: String) {
            }
        })

        binding.layout.listRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun setupSearch() {
        // Each edit of the search box filters the list again through the watcher below.
        binding.layout.searchView.addTextChangedListener(search)
    }

    private val search = object : TextWatcher {
        override fun beforeTextChanged(str: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(str: Editable?) {
            searchUser(str.toString())
        }
    }

    /**
     * Does a case-insensitive substring match on the name, so "an" matches both "Dan" and "ANNA".
     * An empty query passes every user through, and the filtered copy is handed to the adapter.
     */
    private fun searchUser(searchStr: String) {
        val filteredList = arrayListOf<User>()
        if (searchStr != "") {
            userList.forEach {
                if (it.name.contains(searchStr, ignoreCase = true)) {
                    filteredList.add(it)
                }
            }
        } else {
            filteredList.addAll(userList)
        }
        if (::listAdapter.isInitialized) {
            listAdapter.addUserToList(filteredList)
        }
    }

    /**
     * Each branch sets the heading, asks the view model to load, then observes the matching
     * LiveData with the shared listObserver. Observing with viewLifecycleOwner drops the observer
     * when the view is destroyed. A type matching no branch leaves the heading unchanged and
     * fetches nothing.
     */
    private fun fetchList(type: String) {
        when (type) {
            TYPE_FRIEND -> {
                binding.friendListHead.text = getString(R.string.all_friend)
                viewModel.getFriends(true)
                viewModel.friends.observe(viewLifecycleOwner, listObserver)
            }

            TYPE_REQUESTED -> {
                binding.friendListHead.text = getString(R.string.requested)
                viewModel.getRequestsSent(true)
                viewModel.requested.observe(viewLifecycleOwner, listObserver)
            }

            TYPE_PENDING -> {
                binding.friendListHead.text = getString(R.string.pending)
                viewModel.getPendingRequests(true)
                viewModel.pending.observe(viewLifecycleOwner, listObserver)
            }

            TYPE_BLOCKED -> {
                binding.friendListHead.text = getString(R.string.blocked)
                viewModel.getBlockedUser(true)
                viewModel.blocked.observe(viewLifecycleOwner, listObserver)
            }
        }
    }

    /**
     * userList keeps the last full list from the view model, so searches always filter against it
     * rather than against the rows currently shown, and a new list is shown filtered by the query
     * in the search box. Null emissions are ignored and leave the previous list in place.
     */
    private val listObserver = Observer<List<User>?> {
        if (it != null) {
            userList.clear()
            userList.addAll(it)
            searchUser(binding.layout.searchView.text.toString())
        }
    }

    private fun handleUserRequest(
        userRequest: SearchUserAdapter.UserRequest,
        user: User
    ) {
        // Connectivity is checked before any action, including just opening a sheet. When offline,
        // only a toast is shown.
        if (internetAvailable) {
            when (userRequest) {
                // Adding and confirming go straight to the view model without a confirmation step.
                // A null pref.uid is sent as an empty string.
                SearchUserAdapter.UserRequest.ADD_FRIEND -> {
                    viewModel.addFriend(
                        to = user.uid,
                        by = pref.uid ?: "",
                        user = user
                    )
                }

                SearchUserAdapter.UserRequest.CONFIRM_REQUEST -> {
                    viewModel.confirmFriendRequest(user.uid, pref.uid ?: "", user)
                }

                // Delete, unfriend and unblock open a confirmation sheet, and the view model is
                // called only from its button.
                SearchUserAdapter.UserRequest.DELETE_REQUEST -> {
                    bsDeleteRequestInit(user)
                }

                SearchUserAdapter.UserRequest.UNFRIEND -> {
                    bsRemoveFriendInit(user)
                }

                SearchUserAdapter.UserRequest.UNBLOCK -> {
                    bsUnblockUserInit(user)
                }

                else -> {}
            }
        } else {
            showToast(getString(R.string.no_int_connection))
        }
    }


    /**
     * Each sheet is tied to the activity and can be cancelled, so a tap outside or the back key
     * closes it without calling the view model.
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
     * Name, image and click handlers are set on each open, so the buttons act on the user passed
     * in this time. A null or empty URL shows the placeholder.
     */
    private fun bsDeleteRequestInit(user: User) {
        bsDeleteRequestDialogBinding.userName.text = user.name
        if (! user.profileImg.isNullOrEmpty()) {
            Glide.with(this)
                .load(user.profileImg)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .error( R.drawable.ic_avatar_placeholder)
                .into(bsDeleteRequestDialogBinding.userImg)
        } else Glide.with(this).load(R.drawable.ic_avatar_placeholder).into(bsDeleteRequestDialogBinding.userImg)
        bsDeleteRequestDialogBinding.deleteRequestBtn.onClick {
            // deleteFriendRequest also handles unfriend and unblock. Across the three sheets, only
            // the request kind passed here differs.
            viewModel.deleteFriendRequest(
                user.uid,pref.uid ?: "", SearchUserAdapter.UserRequest.DELETE_REQUEST
            )
            bsDeleteRequestDialog.dismiss()
        }

        bsDeleteRequestDialogBinding.cancelBtn.onClick {
            bsDeleteRequestDialog.dismiss()
        }

        // Shown only after the name, image and handlers are set, so the sheet never appears with
        // the previous user's data.
        bsDeleteRequestDialog.show()
    }

    /**
     * Same pattern as the delete sheet, with two actions: unfriend sends the UNFRIEND kind, and
     * unfriend-and-block calls blockFriend instead. Either action closes the sheet.
     */
    private fun bsRemoveFriendInit(user: User) {
        bsRemoveFriendDialogBinding.userName.text = user.name
        if (! user.profileImg.isNullOrEmpty()) {
            Glide.with(this)
                .load(user.profileImg)
                .into(bsRemoveFriendDialogBinding.userImg)
        } else Glide.with(this).load(R.drawable.ic_avatar_placeholder).into(bsRemoveFriendDialogBinding.userImg)
        bsRemoveFriendDialogBinding.unfriendBtn.onClick {
            viewModel.deleteFriendRequest(
                user.uid,pref.uid ?: "", SearchUserAdapter.UserRequest.UNFRIEND
            )
            bsRemoveFriendDialog.dismiss()
        }

        bsRemoveFriendDialogBinding.unfriendBlockBtn.onClick {
            viewModel.blockFriend(
                user.uid, pref.uid ?: ""
            )
            bsRemoveFriendDialog.dismiss()
        }

        bsRemoveFriendDialogBinding.cancelBtn.onClick {
            bsRemoveFriendDialog.dismiss()
        }

        bsRemoveFriendDialog.show()
    }

    /**
     * Same pattern again. Unblocking goes through deleteFriendRequest with the UNBLOCK kind, and
     * the sheet closes after the call.
     */
    private fun bsUnblockUserInit(user: User) {
        bsUnblockUserDialogBinding.userName.text = user.name
        if (! user.profileImg.isNullOrEmpty()) {
            Glide.with(this)
                .load(user.profileImg)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .error(R.drawable.ic_avatar_placeholder)
                .into(bsUnblockUserDialogBinding.userImg)
        } else Glide.with(this).load(R.drawable.ic_avatar_placeholder).into(bsUnblockUserDialogBinding.userImg)
        bsUnblockUserDialogBinding.unblockBtn.onClick {
            viewModel.deleteFriendRequest(
                user.uid,pref.uid ?: "", SearchUserAdapter.UserRequest.UNBLOCK
            )
            bsUnblockUserDialog.dismiss()
        }

        bsUnblockUserDialogBinding.cancelBtn.onClick {
            bsUnblockUserDialog.dismiss()
        }

        bsUnblockUserDialog.show()
    }

    /**
     * The host must be a FriendsActivity, or the cast throws. The fragment is popped only when
     * that activity's back stack has entries. With an empty stack the back button does nothing.
     */
    private fun onBackPressed() {
        if ((requireActivity() as FriendsActivity).friendsSupportManager.backStackEntryCount > 0) {
            (requireActivity() as FriendsActivity).friendsSupportManager.popBackStackImmediate()
        }
    }
}
