/*
 * Hosts the post-meme screen: it gives BaseActivity its view binding and PostMemeViewModel, then
 * puts PostMemeFragment into post_meme_container during initCreate. attachFragments swaps in later
 * screens and records each one on the back stack under its tag.
 */
package com.ixvovio.meme.lmao.ui.postmeme.view.activity

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.base.BaseActivity
import com.ixvovio.meme.lmao.databinding.ActivityPostMemeBinding
import com.ixvovio.meme.lmao.ui.postmeme.view.fragment.PostMemeFragment
import com.ixvovio.meme.lmao.ui.postmeme.viewmodel.PostMemeViewModel

class PostMemeActivity : BaseActivity<ActivityPostMemeBinding, PostMemeViewModel>() {

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityPostMemeBinding =
        ActivityPostMemeBinding.inflate(layoutInflater)

    override fun initiateViewModel(viewModelProvider: ViewModelProvider): PostMemeViewModel =
        viewModelProvider.get(PostMemeViewModel::class.java)

    override fun initCreate() {
        super.initCreate()
        attachDefault()
    }

    fun getPostMemeSupportManager(): FragmentManager = supportFragmentManager

    fun attachFragments(tag: String, fragment: Fragment?) {
        // A null fragment is ignored; otherwise the new fragment replaces the current one, and
        // Back brings the previous one back.
        fragment?.let {
            getPostMemeSupportManager().beginTransaction()
                .replace(R.id.post_meme_container, it)
                .addToBackStack(tag)
                .commit()
        }
    }

    /**
     * This step is not added to the back stack, so PostMemeFragment stays the root screen.
     */
    private fun attachDefault(){
        getPostMemeSupportManager().beginTransaction()
            .replace(R.id.post_meme_container, PostMemeFragment())
            .commitAllowingStateLoss()
    }
}
