/*
 * Shows friends as avatar-and-name rows and lets the user toggle any number of them into a
 * selection. Tapping an avatar adds or removes that friend in one shared selection list, rebinds
 * the row so its border and check mark match, and hands the whole list to the listener.
 * unselectAll empties the selection and redraws every row.
 */
package com.ixvovio.meme.lmao.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.databinding.LayoutFriendSelectionBinding
import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.showView

class FriendsAdapter(
    private val context : Context,
    private val friends : List<User>,
    private val listener : ClickListener<ArrayList<User>>
) : RecyclerView.Adapter<FriendsAdapter.MyViewHolder>() {


    /**
     * Holds the selected friends in tap order. Membership is decided by User's equals, and this
     * same list instance is passed to the listener on every tap.
     */
    private val selectionList : ArrayList<User> = arrayListOf()

    class MyViewHolder(val binding: LayoutFriendSelectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutFriendSelectionBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (friends.isNotEmpty()) {
            val friend = friends[position]
            fillDetails(holder, friend)
            // Rows are recycled, so both branches must set the border and the mark. Otherwise a
            // reused row could keep another friend's selected look.
            if (selectionList.contains(friend)) {
                holder.binding.image.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_border)
                holder.binding.selection.showView()
            } else {
                holder.binding.image.background = null
                holder.binding.selection.goneView()
            }
            holder.binding.image.onClick {
                if (selectionList.contains(friend)) {
                    selectionList.remove(friend)
                } else {
                    selectionList.add(friend)
                }
                // Rebinds only this row, so the selection check above runs again and redraws it in
                // its new state.
                this.notifyItemChanged(position)
                listener.onClick(selectionList)
            }

        }
    }

    private fun fillDetails(holder: MyViewHolder, friend: User) {
        Glide.with(context).load(friend.profileImg)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(holder.binding.image)
        holder.binding.name.text = friend.name
    }

    fun unselectAll() {
        // The listener is not called here; only the rows are redrawn with no border and no mark.
        selectionList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (friends.isNotEmpty()) friends.size else 0
    }

}
