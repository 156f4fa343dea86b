/*
 * Pages liked memes in a ViewPager2 and inserts an ad page at every fifth position unless a
 * subscription or 30-day trial is active. addLikedMemes picks the ad spacing and replaces the
 * list. getItemViewType and getRealPosition then map each page position either to an ad or to an
 * index in memeList. createFragment builds a player page for both kinds, passing null for ads. The
 * ids from getItemId let the pager drop pages whose meme no longer sits at that position.
 */
package com.ixvovio.meme.lmao.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixvovio.meme.lmao.listners.MemeListener
import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.ixvovio.meme.lmao.ui.home.view.fragments.LikedVideoPlayerFragment
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.ixvovio.meme.lmao.utils.is30DayTrialActive
import com.ixvovio.meme.lmao.utils.isSubscriptionActive

class LikedMemeAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val haveFriends: Boolean,
    private val pref: PrefUtils,
    private val listener: MemeListener<LikeEntity>
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * CONTENT is 0 and AD is 1, and these are the only view types produced.
     */
    private var CONTENT = 0
    private var LIST_AD_DELTA = 5
    private val AD = CONTENT + 1
    private val memeList: ArrayList<LikeEntity> = arrayListOf()

    // An ad slot is inserted every LIST_AD_DELTA positions; a delta of 0 disables ads
    override fun getItemCount(): Int {
        return if (LIST_AD_DELTA == 0) memeList.size else {
            // With 12 memes and a delta of 5, this gives (12-2)/4 = 2 ads at positions 5 and 10,
            // for 14 pages in all. Five or fewer memes get no ads.
            val extra =
                if (memeList.isEmpty() || LIST_AD_DELTA <= 0 || memeList.size <= LIST_AD_DELTA) 0
                else (memeList.size - 2) / (LIST_AD_DELTA - 1)
            memeList.size + extra
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (LIST_AD_DELTA == 0) CONTENT else if (position > 0 && position % LIST_AD_DELTA == 0) AD else CONTENT
    }

    private fun getRealPosition(position: Int): Int {
        // Subtracts the ad slots that come before this position. For example, page 13 maps to
        // 13-13/5 = 11, the last of 12 memes.
        return if (LIST_AD_DELTA == 0) position else position - position / LIST_AD_DELTA
    }

    override fun createFragment(position: Int): Fragment {
        return if (memeList.isNotEmpty()) {
            if (getItemViewType(position) == CONTENT) {
                val entity = memeList[getRealPosition(position)]
                LikedVideoPlayerFragment.newInstance(entity, pref, haveFriends, listener)
            } else {
                LikedVideoPlayerFragment.newInstance(null, pref, haveFriends, listener)
            }

        } else {
            LikedVideoPlayerFragment.newInstance(null, pref, haveFriends, listener)
        }
    }

    // Pages are keyed by their meme, so a changed list or ad state replaces the pages that moved;
    // ad slots take ids above every meme's hash.
    override fun getItemId(position: Int): Long {
        return if (getItemViewType(position) == CONTENT) memeList[getRealPosition(position)].memeUrl.hashCode().toLong()
        else Int.MAX_VALUE.toLong() + position
    }

    /**
     * FragmentStateAdapter needs this alongside a custom getItemId. It scans every current
     * position, so its cost grows with the page count.
     */
    override fun containsItem(itemId: Long): Boolean = (0 until itemCount).any { getItemId(it) == itemId }

    fun addLikedMemes(memes : List<LikeEntity>) {
        // Set before the list is replaced, so the item count and positions after
        // notifyDataSetChanged follow the current subscription and trial state.
        LIST_AD_DELTA = if (isSubscriptionActive() || is30DayTrialActive()) 0 else 5
        memeList.clear()
        memeList.addAll(memes)
        notifyDataSetChanged()
    }

}
