/*
 * Hosts the liked-memes screen: it gives BaseActivity its view binding and LikedViewModel, then
 * puts LikedMemeFragment into liked_container during initCreate. Later screens are swapped in
 * through attachFragments, which pushes each one onto the back stack under its tag.
 */
package com.ixvovio.meme.lmao.ui.liked.view.activity

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.base.BaseActivity
import com.ixvovio.meme.lmao.databinding.ActivityLikedMemeBinding
import com.ixvovio.meme.lmao.ui.liked.view.fragment.LikedMemeFragment
import com.ixvovio.meme.lmao.ui.liked.viewmodel.LikedViewModel

class LikedMemeActivity : BaseActivity<ActivityLikedMemeBinding, LikedViewModel>() {

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityLikedMemeBinding =
        ActivityLikedMemeBinding.inflate(layoutInflater)

    override fun initiateViewModel(viewModelProvider: ViewModelProvider): LikedViewModel =
        viewModelProvider.get(LikedViewModel::class.java)

    override fun initCreate() {
        super.initCreate()
        attachDefault()
    }

    fun getLikedSupportManager(): FragmentManager = supportFragmentManager

    fun attachFragments(tag: String, fragment: Fragment?) {
        // A null fragment does nothing; otherwise the new fragment replaces the current one, and
        // Back brings the previous one back.
        fragment?.let {
            getLikedSupportManager().beginTransaction()
                .replace(R.id.liked_container, it)
                .addToBackStack(tag)
                .commit()
        }
    }

    /**
     * The starting fragment is not added to the back stack, so Back from it does not leave
     * liked_container empty.
     */
    private fun attachDefault(){
        getLikedSupportManager().beginTransaction()
            .replace(R.id.liked_container, LikedMemeFragment())
            .commitAllowingStateLoss()
    }
}
