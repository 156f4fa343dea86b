/*
 * Feeds a ViewPager2 with one TrendingVideoPlayerFragment per trending meme, with ad pages mixed
 * in unless isSubscriptionActive or is30DayTrialActive is true. addTrendingMemes sets the ad
 * spacing and replaces the list. getItemCount, getItemViewType and getRealPosition then use that
 * spacing to map each pager position to an ad slot or a meme index. Ad pages and an empty list get
 * fragments with a null item. Ids built from meme URLs let FragmentStateAdapter keep or drop
 * existing fragments when the list changes.
 */
package com.ixvovio.meme.lmao.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixvovio.meme.lmao.listners.MemeListener
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.ui.home.view.fragments.TrendingVideoPlayerFragment
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.ixvovio.meme.lmao.utils.is30DayTrialActive
import com.ixvovio.meme.lmao.utils.isSubscriptionActive

class TrendingMemeAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val haveFriends: Boolean,
    private val pref: PrefUtils,
    private val listener: MemeListener<TrendingEntity>
) : FragmentStateAdapter(fm, lifecycle) {

    private val memeList: ArrayList<TrendingEntity> = arrayListOf()
    /**
     * LIST_AD_DELTA is the page spacing of ads, and 0 means no ads; the zero checks below also
     * keep the modulo and division from dividing by zero.
     */
    private var CONTENT = 0
    private val AD = 1
    private var LIST_AD_DELTA = 5

    override fun getItemCount(): Int {
        if (LIST_AD_DELTA == 0) return memeList.size
        // One ad before every LIST_AD_DELTA - 1 memes after the first LIST_AD_DELTA. With 12 memes
        // and a delta of 5, there are
        // 12 + 2 = 14 pages. With exactly 5 memes, no ad is added.
        val additional = if (memeList.isNotEmpty() && LIST_AD_DELTA > 0
            && memeList.size >  LIST_AD_DELTA) {
            ((memeList.size - 2) / (LIST_AD_DELTA - 1))
        } else
            0
        return memeList.size + additional
    }

    // Every LIST_AD_DELTA-th page (after the first) is an ad slot
    override fun getItemViewType(position: Int): Int {
        if (LIST_AD_DELTA == 0) return CONTENT
        return if (position > 0 && position % LIST_AD_DELTA == 0) AD else CONTENT
    }

    /**
     * Subtracts the ads that come before this position. Example: with delta 5, position 7 has one
     * ad before it, at 5, so it shows meme 6; position 11 skips the ads at 5 and 10 and shows meme
     * 9.
     */
    private fun getRealPosition(position: Int): Int {
        if (LIST_AD_DELTA == 0) return position
        return position - (position / LIST_AD_DELTA)
    }

    override fun createFragment(position: Int): Fragment {
        // With an empty list every page is an empty player, so memeList is never indexed.
        if (memeList.isNotEmpty()) {
            return when (getItemViewType(position)) {
                CONTENT -> {
                    val item = memeList[getRealPosition(position)]
                    TrendingVideoPlayerFragment.newInstance(
                        item,
                        pref,
                        haveFriends,
                        listener
                    )
                }
                AD -> {
                    TrendingVideoPlayerFragment.newInstance(
                        null,
                        pref,
                        haveFriends,
                        listener
                    )
                }
                else -> {
                    TrendingVideoPlayerFragment.newInstance(
                        null,
                        pref,
                        haveFriends,
                        listener
                    )
                }
            }
        } else {
            return TrendingVideoPlayerFragment.newInstance(
                null,
                pref,
                haveFriends,
                listener
            )
        }
    }

    // Pages are keyed by their meme, so a changed list or ad state replaces the pages that moved;
    // ad pages take ids above every meme's hash.
    override fun getItemId(position: Int): Long {
        if (getItemViewType(position) == AD) return Int.MAX_VALUE.toLong() + position
        return memeList[getRealPosition(position)].memeUrl.hashCode().toLong()
    }

    /**
     * An id counts as present only while some current position still produces it, so fragments for
     * memes that left the list are discarded.
     */
    override fun containsItem(itemId: Long): Boolean = (0 until itemCount).any { getItemId(it) == itemId }

    fun addTrendingMemes(memes: List<TrendingEntity>) {
        // The spacing is recomputed on every update, so a change in subscription or trial state
        // takes effect with the next list.
        LIST_AD_DELTA = if (!isSubscriptionActive() && !is30DayTrialActive())
            5
        else
            0
        memeList.clear()
        memeList.addAll(memes)
        notifyDataSetChanged()
    }
}
