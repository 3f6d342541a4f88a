/*
 * Backs a BaseAdapter with a list of comments, where each row shows the comment text and a delete
 * button. Taps on that button reach onClick, which passes the comment id stored in the button's
 * tag to clickListener.
 */
package com.zenvinia.mytaxi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.model.Comment

class CommentAdapter(
    activity: FragmentActivity,
    internal var comments: List<Comment>,
    val clickListener: (Long) -> Unit
) : BaseAdapter(), View.OnClickListener {
    internal var layoutInflater: LayoutInflater = activity.layoutInflater

    override fun getCount(): Int {
        return comments.size
    }

    override fun getItem(position: Int): Comment {
        return comments[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val view = layoutInflater.inflate(R.layout.comment_item, parent, false)
        val textView = view.findViewById<TextView>(R.id.textView)
        textView.text = item.value
        val removeBtn: View = view.findViewById(R.id.delete)
        removeBtn.setOnClickListener(this)
        // The delete button appears only when createdByUser is exactly true; null or false hides
        // it.
        removeBtn.visibility = if (item.createdByUser != null && item.createdByUser == true) View.VISIBLE else View.GONE
        removeBtn.tag = item.id
        return view
    }

    override fun onClick(v: View) {
        if (v.id == R.id.delete) {
            // getView set the tag to item.id, so this cast yields the tapped comment's id.
            clickListener.invoke(v.tag as Long)
        }
    }
}
