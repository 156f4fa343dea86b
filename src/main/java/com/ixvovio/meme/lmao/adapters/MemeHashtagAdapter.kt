/*
 * Shows at most the first three hashtags of a list that is fixed at construction, one tag per row.
 */
package com.ixvovio.meme.lmao.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvovio.meme.lmao.databinding.LayoutHashtagViewBinding
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.showView

class MemeHashtagAdapter(
    private val context: Context, private val hashtags: List<String>
) : RecyclerView.Adapter<MemeHashtagAdapter.MyViewHolder>() {

    class MyViewHolder(val binding: LayoutHashtagViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutHashtagViewBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (hashtags.isNotEmpty()) {
            holder.binding.parent.showView()
            holder.binding.tag.text = hashtags[position]
        } else {
            holder.binding.parent.goneView()
        }
    }

    /**
     * Caps the rows at three; shorter lists show all of their tags and an empty list shows none.
     */
    override fun getItemCount() = if (hashtags.isNotEmpty()) if (hashtags.size < 3) hashtags.size else 3 else 0

    /**
     * Each position gets its own view type, so a holder is never reused for a different tag
     * position.
     */
    override fun getItemViewType(position: Int) = position
}
