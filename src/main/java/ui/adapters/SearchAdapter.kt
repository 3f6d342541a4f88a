/*
 * Shows Letter rows from the lists handed to this ListAdapter. LetterDiffer diffs each new list
 * against the old one, and each bound row calls onLetterClick with its own letter.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.Letter
import com.zenvinia.mytaxi.databinding.ItemLetterBinding

/** The letter bar beside the country list: one row per initial; a tap picks that letter. */
class SearchAdapter(private val onLetterClick: (Letter) -> Unit) :
    ListAdapter<Letter, SearchAdapter.LetterHolder>(LetterDiffer()) {

    class LetterHolder(val binding: ItemLetterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LetterHolder(ItemLetterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LetterHolder, position: Int) {
        val letter = getItem(position)
        holder.binding.tvLetter.text = letter.letter
        /**
         * The listener is set again on every bind, so a recycled holder reports its current
         * letter, not one it showed before.
         */
        holder.binding.root.setOnClickListener { onLetterClick(letter) }
    }

    private class LetterDiffer : DiffUtil.ItemCallback<Letter>() {
        /**
         * Rows match by letter text. When another field of the same letter changes, the row
         * rebinds in place rather than being replaced.
         */
        override fun areItemsTheSame(oldItem: Letter, newItem: Letter) = oldItem.letter == newItem.letter

        override fun areContentsTheSame(oldItem: Letter, newItem: Letter) = oldItem == newItem
    }
}
