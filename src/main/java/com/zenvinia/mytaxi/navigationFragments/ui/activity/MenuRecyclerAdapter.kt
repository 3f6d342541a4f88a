/*
 * Shows side-drawer menu entries in a RecyclerView, each with a title, an icon and an optional
 * coloured badge. The caller replaces the whole list through menuItems and sets
 * onMenuItemSelectedListener. A click on a row passes that entry's menu item id back to the
 * listener. Rows are recycled, so every bind sets the badge's visibility and background again.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.activity

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.R

class MenuRecyclerAdapter : RecyclerView.Adapter<MenuViewHolder>() {

    /**
     * Receives the clicked entry's menuItem.itemId. While it is null, clicks do nothing.
     */
    var onMenuItemSelectedListener: ((Int) -> Unit)? = null

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged, because there is no
     * per-item diff.
     */
    var menuItems: ArrayList<CustomMenuItem> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.menu_recycler_item, parent, false)

        return MenuViewHolder(view)
    }

    override fun getItemCount() = menuItems.size

    /**
     * A badge is shown only when item.text is non-null; with a null text the badge layout is
     * hidden.
     */
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = menuItems[position]

        holder.itemView.findViewById<TextView>(R.id.title).text = item.menuItem.title
        holder.itemView.findViewById<ImageView>(R.id.icon).setImageDrawable(item.menuItem.icon)
        // The listener is read when the click happens, not when the row is bound, so one set after
        // binding still receives clicks.
        holder.itemView.setOnClickListener {
            onMenuItemSelectedListener?.invoke(item.menuItem.itemId)
        }

        if (item.text != null) {
            holder.itemView.findViewById<LinearLayout>(R.id.layoutBadge).run {
                visibility = View.VISIBLE
                // On the first bind the view's original background state is kept in its tag. Every
                // bind then starts from a new copy of that original, so a colour from an earlier
                // item cannot carry over to a recycled row.
                if (tag == null) tag = background.constantState
                (tag as? Drawable.ConstantState)?.let { background = it.newDrawable(resources) }
                // mutate gives this copy its own state, so setColor changes only this badge. The
                // cast throws ClassCastException if the background is not a GradientDrawable.
                val drawable = background.mutate() as GradientDrawable
                // With a null color the badge keeps the colour of the original background.
                item.color?.run {
                    drawable.setColor(ColorStateList.valueOf(this))
                }
            }
            holder.itemView.findViewById<TextView>(R.id.textViewBadge).text = item.text
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.layoutBadge).visibility = View.GONE
        }
    }
}
