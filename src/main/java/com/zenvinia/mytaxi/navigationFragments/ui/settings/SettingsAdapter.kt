/*
 * Shows a list of SettingsItem rows in a RecyclerView. getItemViewType maps each item subclass to
 * a number, and onCreateViewHolder turns that number into a button, favourite, profile or
 * fixed-height spacer holder. onBindViewHolder then casts the item at the position back to the
 * matching subclass and fills the binding. Both list and listener are lateinit, so setList and
 * setListener must be called before the RecyclerView asks for a count or a bind; reading either
 * one earlier throws UninitializedPropertyAccessException.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.ButtonSettingsFragmentBinding
import com.zenvinia.mytaxi.databinding.FavoriteSettingsFragmentBinding
import com.zenvinia.mytaxi.databinding.UserSettingsFragmentBinding
import com.zenvinia.mytaxi.model.Place
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.view.CircleTransform

/**
 * When true, each favourite row's imageView8 is first made INVISIBLE at bind time, though the
 * add-icon branches below make it VISIBLE again.
 */
class SettingsAdapter(
    var isChevronVisible: Boolean
) : RecyclerView.Adapter<ViewHolder>() {
    lateinit var list: List<SettingsItem>
    lateinit var listener: ClickListener

    /** The setter call form the settings screens use. */
    @JvmName("putList")
    fun setList(items: List<SettingsItem>) {
        // The JvmName avoids a JVM signature clash with the setter Kotlin generates for var list,
        // which would also be setList(List).
        list = items
    }

    /**
     * Renamed for the same reason as putList, since var listener already generates
     * setListener(ClickListener).
     */
    @JvmName("putListener")
    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    /**
     * Type numbers come from getItemViewType, and 4 (any unmatched item) falls to the else branch
     * and gets a button holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder = LayoutInflater.from(
        parent.context
    ).run {
        when (type) {
            0 -> ButtonViewHolder(ButtonSettingsFragmentBinding.inflate(this, parent, false))
            1 -> FavoriteViewHolder(FavoriteSettingsFragmentBinding.inflate(this, parent, false))
            2 -> ProfileViewHolder(UserSettingsFragmentBinding.inflate(this, parent, false))
            3 -> SpaceViewHolder(
                View(parent.context).apply {
                    // The spacer is a bare View with width 0 and a height of settings_space in
                    // pixels, truncated by toInt, so 23.7 becomes 23.
                    layoutParams = ViewGroup.LayoutParams(
                        0,
                        parent.context.resources.getDimension(R.dimen.settings_space).toInt()
                    )
                }
            )
            else -> ButtonViewHolder(ButtonSettingsFragmentBinding.inflate(this, parent, false))
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * These numbers must stay in step with the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (list[position]) {
        is SettingsItem.ButtonItem -> 0
        is SettingsItem.FavoriteItem -> 1
        is SettingsItem.ProfileItem -> 2
        is SettingsItem.Space -> 3
        else -> 4
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The three type checks are independent, so a SpaceViewHolder matches none of them and
        // only receives the click listener.
        if (viewHolder is ProfileViewHolder) {
            val user: User = (list[position] as SettingsItem.ProfileItem).user
            viewHolder.binding.apply {
                this.user = user
                // A missing or an unconfirmed email both hide the email line.
                if (user.email != null && user.isEmailConfirmed) {
                    userEmail.visibility = View.VISIBLE
                } else {
                    userEmail.visibility = View.GONE
                }

                // A non-empty URL is loaded with a circle crop and shows the default avatar if
                // loading fails; a null or empty URL loads that avatar directly.
                if (!user.photoURL.isNullOrEmpty()) {
                    Picasso.get()
                        .load(user.photoURL)
                        .transform(CircleTransform())
                        .error(R.drawable.ic_default_avatar)
                        .into(profileImage)
                } else {
                    Picasso.get()
                        .load(R.drawable.ic_default_avatar)
                        .transform(CircleTransform())
                        .into(profileImage)
                }
            }
        }
        if (viewHolder is FavoriteViewHolder) {
            val item = (list[position] as SettingsItem.FavoriteItem)
            val place: Place = item.place
            val isEmpty: Boolean = item.isEmpty
            viewHolder.binding.apply {
                this.place = place
                this.isEmpty = isEmpty
                if (isChevronVisible) imageView8.visibility = View.INVISIBLE
            }
            viewHolder.binding.apply {
                when {
                    // Branch order matters: a home place whose name still equals the localized
                    // home label gets the house icon, while a home place with any other name falls
                    // through to the add icon with a visible chevron; work follows the same
                    // pattern.
                    place.alias == "home" && place.name == viewHolder.itemView.context.resources.getString(
                        R.string.home
                    ) -> {
                        imageView.setImageResource(R.drawable.ic_smart_home)
                    }
                    place.alias == "home" -> {
                        imageView.setImageResource(R.drawable.ic_add_btn)
                        imageView8.visibility = View.VISIBLE
                    }
                    place.alias == "work" && place.name == viewHolder.itemView.context.resources.getString(
                        R.string.work
                    ) -> {
                        imageView.setImageResource(R.drawable.ic_smart_work)
                    }
                    place.alias == "work" -> {
                        imageView.setImageResource(R.drawable.ic_add_btn)
                        imageView8.visibility = View.VISIBLE
                    }
                    // This only applies to aliases other than home or work, and every remaining
                    // place gets the star icon.
                    place.name == viewHolder.itemView.context.resources.getString(R.string.add_to_favourite) -> {
                        imageView.setImageResource(R.drawable.ic_add_btn)
                        imageView8.visibility = View.VISIBLE
                    }
                    else -> imageView.setImageResource(R.drawable.ic_search_star)
                }
            }
        }
        if (viewHolder is ButtonViewHolder) {
            val item = (list[position] as SettingsItem.ButtonItem)
            viewHolder.binding.apply {
                title = item.title
                details = item.details
                icon = item.icon
                id = item.id
                isRed = item.isRed
                isVisible = item.isVisible
            }
        }
        // The click listener is set again on every bind and reports the item at the position
        // captured during this bind.
        viewHolder.itemView.setOnClickListener {
            listener.onClick(list[position])
        }
    }
}
