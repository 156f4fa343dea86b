/*
 * Shows a chat-style list of meme messages held in the in-memory msgList, which addAllMsgList and
 * addNewMsgToList append to before notifying the adapter and posting a delayed smooth scroll.
 * Binding compares each message's sender with self.uid to choose which half of the shared row
 * layout to show, and fills in the time, title, meme image and, for videos, a muted looping
 * player. For other users' messages the sender's name and avatar come back through a HomeViewModel
 * callback. A date header is shown only when a message's calendar day differs from the previous
 * message's, and row taps report the bound position and message to the listener.
 */
package com.ixvovio.meme.lmao.adapters

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.databinding.LayoutMessageRowBinding
import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel
import com.ixvovio.meme.lmao.utils.MEME_VIDEO
import com.ixvovio.meme.lmao.utils.getMessageDate
import com.ixvovio.meme.lmao.utils.getMessageTime
import com.ixvovio.meme.lmao.utils.getTodayDate
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.showView
import com.ixvovio.meme.lmao.utils.smoothSnapToPosition

import java.util.Calendar

import kotlin.Pair

/**
 * The listener receives the adapter position captured at bind time, paired with the message at
 * that position.
 */
internal typealias ClickMessageListener = ClickListener<Pair<Int, MessageEntity>>

class MessageAdapter(
    private val context: Context,
    private val self: User,
    private val viewModel: HomeViewModel,
    private val listener: ClickMessageListener
) :
    RecyclerView.Adapter<MessageAdapter.MyViewHolder>() {
    // Messages are only ever appended, and they display in list order; any change made from
    // outside must be followed by a notify call for the rows to match.
    internal val msgList = ArrayList<MessageEntity>()

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    class MyViewHolder(val binding: LayoutMessageRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutMessageRowBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    // Each row inflates both the sender and receiver halves, and every bind hides one of them, so
    // recycled rows never show leftover views from the other side.
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (msgList.isNotEmpty()) {
            val data = msgList[position]
            // The user's own messages are drawn with the receiver-side views, and everyone else's
            // with the sender-side views.
            if (data.sentBy == self.uid) {
                holder.binding.receiverMemeVideoview.goneView()
                holder.binding.receiverMemeImageview.showView()
                showOwnMessage(holder, data)
            } else {
                holder.binding.senderMemeVideoview.goneView()
                holder.binding.senderMemeImageview.showView()
                showFriendMessage(holder, data)
            }

            groupByDate(position, holder)

            // Both click areas are wired because only one of them is visible, depending on who
            // sent the message.
            holder.binding.parentClickSender.onClick {
                listener.onClick(Pair(position, data))
            }
            holder.binding.parentClickReceiver.onClick {
                listener.onClick(Pair(position, data))
            }
        }
    }

    private fun showOwnMessage(holder: MyViewHolder, message: MessageEntity) {
        holder.binding.receiverView.showView()
        holder.binding.senderView.goneView()

        // A null sentAt is formatted as epoch time 0 instead of failing.
        holder.binding.receiverTime.text = getMessageTime(message.sentAt ?: 0L)
        holder.binding.receiverHeader.text = message.title

        // The play icon is hidden explicitly for non-video messages, so a recycled row that last
        // showed a video does not keep it.
        if (message.type == MEME_VIDEO) {
            holder.binding.playReceiver.showView()
            holder.binding.receiverMemeVideoview.setVideoURI(Uri.parse(message.memeUrl))
            holder.binding.receiverMemeVideoview.setOnPreparedListener { mp ->
                mp.isLooping = true
                mp.setVolume(0f, 0f)
            }
        } else
            holder.binding.playReceiver.goneView()

        // Null or empty URLs skip loading; otherwise the placeholder shows while loading and
        // link_broken shows on failure.
        if (message.memeUrl != null && message.memeUrl != "") {
            Glide.with(context).load(message.memeUrl).fitCenter().placeholder(R.drawable.ic_placeholder).error(
                R.drawable.link_broken
            ).into(holder.binding.receiverMemeImageview)
        }
    }

    private fun showFriendMessage(holder: MyViewHolder, message: MessageEntity) {
        holder.binding.senderView.showView()
        holder.binding.receiverView.goneView()

        holder.binding.senderTime.text = getMessageTime(message.sentAt ?: 0L)
        holder.binding.senderHeader.text = message.title

        // The profile is requested on every bind, and an empty id is passed when sentBy is null;
        // the callback writes into this holder's views.
        viewModel.getUserProfile(message.sentBy ?: "") {userData ->
            holder.binding.senderName.text = userData?.name
            Glide.with(context)
                .load(userData?.profileImg)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .error(R.drawable.ic_avatar_placeholder)
                .into(holder.binding.senderImg)
        }

        if (message.type == MEME_VIDEO) {
            holder.binding.playSender.showView()
            holder.binding.senderMemeVideoview.setVideoURI(Uri.parse(message.memeUrl))
            holder.binding.senderMemeVideoview.requestFocus()
            holder.binding.senderMemeVideoview.setOnPreparedListener { mp ->
                mp.isLooping = true
                mp.setVolume(0f, 0f)
            }
        } else
            holder.binding.playSender.goneView()

        if (message.memeUrl != null && message.memeUrl != "") {
            Glide.with(context).load(message.memeUrl).fitCenter().placeholder(R.drawable.ic_placeholder).error(
                R.drawable.link_broken
            ).into(holder.binding.senderMemeImageview)
        }
    }

    // Shows the date header only on the first message of each calendar day
    private fun groupByDate(position: Int, holder: MyViewHolder) {
        // For position 0 the previous time is 0, so the first row shows a header unless it also
        // falls on the epoch day; for example, day-of-year 63 followed by 64 differs and shows a
        // header, while two messages on the same day hide it.
        val previousMsgTime = if (position >= 1) msgList[position - 1].sentAt ?: 0L else 0L
        val dateFormatCal = Calendar.getInstance()
        val todayDate = Calendar.getInstance()
        dateFormatCal.timeInMillis = msgList[position].sentAt ?: 0L
        todayDate.timeInMillis = previousMsgTime
        // Comparing the year as well keeps the same day-of-year in different years from being
        // treated as the same day.
        val isNewDay = dateFormatCal.get(Calendar.YEAR) != todayDate.get(Calendar.YEAR) ||
                dateFormatCal.get(Calendar.DAY_OF_YEAR) != todayDate.get(Calendar.DAY_OF_YEAR)
        if (isNewDay) {
            holder.binding.dateTitle.visibility = View.VISIBLE
            // Messages at or after the value from getTodayDate get the "today" label, and older
            // ones get a formatted date.
            if ((msgList[position].sentAt ?: 0L) >= getTodayDate()) {
                holder.binding.dateTitle.text = context.getString(R.string.today)
            } else {
                holder.binding.dateTitle.text = getMessageDate(msgList[position].sentAt ?: 0L)
            }
        } else
            holder.binding.dateTitle.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return if (msgList.isNotEmpty()) msgList.size else 0
    }

    // An empty list is ignored, with no refresh and no scroll.
    fun addAllMsgList(list: List<MessageEntity>, recyclerView: RecyclerView) {
        if (list.isNotEmpty()) {
            msgList.addAll(list)
            this.notifyDataSetChanged()
            // The scroll is posted 500 ms later so it runs after the full refresh, targeting
            // the last message.
            Handler(Looper.getMainLooper()).postDelayed({
                recyclerView.smoothSnapToPosition(msgList.size - 1)
            }, 500)
        }
    }

    fun addNewMsgToList(msg: MessageEntity, recyclerView: RecyclerView) {
        msgList.add(msg)
        // indexOf returns the first equal element, so if an equal MessageEntity is already in the
        // list, the notify and the scroll target that earlier position.
        this.notifyItemInserted(msgList.indexOf(msg))

        Handler(Looper.getMainLooper()).postDelayed({
            recyclerView.smoothSnapToPosition(msgList.indexOf(msg))
        }, 100)
    }

    // The id equals the position, so a message's id changes whenever items before it shift.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun fetchMemeFromList(position: Int) : MessageEntity? {
        // Returns null when the list is empty or the position is at or past the end.
        return if (msgList.isNotEmpty() && position < msgList.size) msgList[position] else null
    }

    // Returns the backing list itself, so changes made through it skip adapter notifications.
    fun getMsgList() : ArrayList<MessageEntity> {
        return msgList
    }
}
