/*
 * Shows friends screens in R.id.friends_container on top of BaseActivity, which gets its binding
 * and view model from inflateLayout and initiateViewModel. initCreate places a FriendsFragment
 * there, and attachFragments swaps in later fragments with back stack entries. The view model's
 * live listener is turned on in onStart and cleared in onStop.
 */
package com.ixvovio.meme.lmao.ui.friends.view.activity

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.base.BaseActivity
import com.ixvovio.meme.lmao.databinding.ActivityFriendsBinding
import com.ixvovio.meme.lmao.ui.friends.view.fragments.FriendsFragment
import com.ixvovio.meme.lmao.ui.friends.viewmodel.FriendsViewModel

class FriendsActivity : BaseActivity<ActivityFriendsBinding, FriendsViewModel>() {
    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityFriendsBinding {
        return ActivityFriendsBinding.inflate(layoutInflater)
    }

    override fun initiateViewModel(viewModelProvider: ViewModelProvider): FriendsViewModel {
        return viewModelProvider[FriendsViewModel::class.java]
    }

    override fun initCreate() {
        super.initCreate()
        attachDefault()
    }

    override fun onStart() {
        super.onStart()
        viewModel.enableLiveListener()
    }

    val friendsSupportManager: FragmentManager
        get() = supportFragmentManager

    /**
     * A null fragment commits nothing. A non-null one replaces the container and is recorded under
     * tag, so Back returns to the previous fragment.
     */
    fun attachFragments(tag: String, fragment: Fragment?) {
        fragment?.let {
            friendsSupportManager.beginTransaction()
                .replace(R.id.friends_container, it)
                .addToBackStack(tag)
                .commit()
        }
    }

    /**
     * There is no back stack entry, so this fragment stays the bottom screen.
     * commitAllowingStateLoss means the commit does not throw once state has been saved.
     */
    private fun attachDefault() {
        friendsSupportManager.beginTransaction()
            .replace(R.id.friends_container, FriendsFragment())
            .commitAllowingStateLoss()
    }

    override fun onStop() {
        super.onStop()
        // Paired with enableLiveListener in onStart, so coming back starts it again.
        viewModel.clearLiveListeners()
    }
}
