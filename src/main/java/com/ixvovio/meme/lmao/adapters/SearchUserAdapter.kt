/*
 * Shows user search results as RecyclerView rows, each offering one relationship action picked
 * from the user's status, plus an optional trailing view-more row. addUserToList replaces the data
 * and redraws everything, and updateUserView patches one row matched by uid. onBindViewHolder
 * turns each entry into visible controls and passes taps to the UserClickListener, either as a
 * UserRequest paired with the user or as the stored type key for the view-more row. Holders are
 * recycled, so every bind resets the views it toggles before showing the ones it needs.
 */
package com.ixvovio.meme.lmao.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.databinding.LayoutSearchConnectionRowBinding
import com.ixvovio.meme.lmao.listners.UserClickListener
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.utils.STATUS_BLOCKED
import com.ixvovio.meme.lmao.utils.STATUS_FRIEND
import com.ixvovio.meme.lmao.utils.STATUS_PENDING
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.showView

class SearchUserAdapter(private val context: Context, private val listener: UserClickListener) :
    RecyclerView.Adapter<SearchUserAdapter.MyViewHolder>() {

    /**
     * Entries are nullable so the view-more marker can sit among real users; onBindViewHolder
     * branches on null.
     */
    private val userList = ArrayList<User?>()
    /**
     * Key handed back through onViewMoreClicked; while it is null, tapping view more does nothing.
     */
    private var type: String? = null
    private var showAll: Boolean = false


    class MyViewHolder(val binding: LayoutSearchConnectionRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutSearchConnectionRowBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (userList.isNotEmpty()) {
            val user = userList[position]

            // Both row kinds share one holder type, so each branch must set both viewMoreBtn and
            // userProfileView, or a recycled holder would keep the other kind's layout.
            if (user == null) {
                holder.binding.viewMoreBtn.apply {
                    showView(this)
                }

                holder.binding.userProfileView.apply {
                    goneView(this)
                }

                // The lambda reads type when tapped, not when bound, so it sees the key from the
                // latest addUserToList call.
                holder.binding.viewMoreBtn.onClick {
                    type?.also {
                        listener.onViewMoreClicked(it)
                    }
                }
            } else {
                // A null or empty image clears the row's last load, which puts the placeholder back.
                user.profileImg?.also {
                    if (it != "") {
                        Glide.with(context).load(it).placeholder(R.drawable.ic_avatar_placeholder)
                            .into(holder.binding.profileImg)
                    }
                }
                if (user.profileImg.isNullOrEmpty()) Glide.with(context).clear(holder.binding.profileImg)

                holder.binding.name.text = user.name

                // Every action view is hidden first and the when below shows only this status's
                // views, so nothing from a recycled row stays visible.
                hideAllView(holder)

                when (user.status) {
                    STATUS_PENDING -> {
                        holder.binding.delete.apply {
                            showView(this)
                        }

                        // statusFlag picks the pending layout: true shows Requested with delete,
                        // false shows Confirm with delete; delete sends DELETE_REQUEST either way.
                        if (user.statusFlag) {
                            holder.binding.requestedView.apply {
                                showView(this)
                            }

                            holder.binding.delete.onClick {
                                listener.onViewClicked(Pair(UserRequest.DELETE_REQUEST, user))
                            }
                        } else {
                            holder.binding.confirmView.apply {
                                showView(this)
                            }

                            holder.binding.confirmView.onClick {
                                listener.onViewClicked(Pair(UserRequest.CONFIRM_REQUEST, user))
                            }

                            holder.binding.delete.onClick {
                                listener.onViewClicked(Pair(UserRequest.DELETE_REQUEST, user))
                            }
                        }

                    }
                    STATUS_FRIEND -> {
                        holder.binding.friendView.apply {
                            showView(this)
                        }

                        holder.binding.friendView.onClick {
                            listener.onViewClicked(Pair(UserRequest.UNFRIEND, user))
                        }
                    }
                    STATUS_BLOCKED -> {
                        holder.binding.blockedView.apply {
                            showView(this)
                        }

                        holder.binding.blockedView.onClick {
                            listener.onViewClicked(Pair(UserRequest.UNBLOCK, user))
                        }
                    }
                    else -> {
                        // Any status value other than pending, friend or blocked ends up here and
                        // offers add friend.
                        holder.binding.addFriendView.apply {
                            showView(this)
                        }

                        holder.binding.addFriendView.onClick {
                            listener.onViewClicked(Pair(UserRequest.ADD_FRIEND, user))
                        }
                    }
                }
                // Undoes the view-more state a recycled holder may carry.
                holder.binding.viewMoreBtn.apply {
                    goneView(this)
                }

                holder.binding.userProfileView.apply {
                    showView(this)
                }

            }
        }
    }

    private fun hideAllView(holder: MyViewHolder) {
        holder.binding.addFriendView.apply {
            goneView(this)
        }

        holder.binding.requestedView.apply {
            goneView(this)
        }

        holder.binding.friendView.apply {
            goneView(this)
        }

        holder.binding.blockedView.apply {
            goneView(this)
        }

        holder.binding.confirmView.apply {
            goneView(this)
        }

        holder.binding.delete.apply {
            goneView(this)
        }
    }

    /**
     * Only the first entry with a matching uid is replaced and only that row is redrawn; an
     * unknown uid changes nothing. Example: with A, B, C, an updated B is set at index 1 and
     * notifyItemChanged(1) runs.
     */
    fun updateUserView(user: User) {
        if (userList.isNotEmpty()) {
            userList.indexOfFirst { it?.uid == user.uid }
                .takeIf { it != -1 }
                ?.let { index ->
                    userList.apply {
                        set(index, user)
                        notifyItemChanged(index)
                    }
                }
        }
    }

    fun addUserToList(
        list: List<User>,
        typeKey: String? = null,
        showAllFlag: Boolean = false
    ) {
        // The list is replaced, not merged, and notifyDataSetChanged redraws every row because any
        // position may have shifted.
        userList.clear()
        userList.addAll(list)
        this.type = typeKey
        this.showAll = showAllFlag
        // A trailing null entry is rendered as the "view more" row
        if (showAllFlag)
            // Example: 3 users with showAllFlag give 4 entries, with position 3 as the view-more
            // row.
            userList.add(userList.size, null)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return if (userList.isNotEmpty()) userList.size else 0
    }

    /**
     * Ids follow the row index, not the user.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    enum class UserRequest {
        ADD_FRIEND,
        UNFRIEND,
        UNBLOCK,
        DELETE_REQUEST,
        CONFIRM_REQUEST
    }
}
