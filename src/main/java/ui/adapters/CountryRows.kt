package ui.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.Country
import app.model.Letter
import com.zenvinia.mytaxi.databinding.ItemCountryBinding
import com.zenvinia.mytaxi.databinding.ItemLetterBinding

/** A country row of the country list: its name and dialling code; a tap picks it. */
class CountryViewHolder(private val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Country, onCountryClick: (Country) -> Unit) {
        binding.tvCountryName.text = item.name
        binding.tvCountryCode.text = item.code
        binding.root.setOnClickListener { onCountryClick(item) }
    }
}

/** The initial letter heading a group of countries. */
class LetterViewHolder(private val binding: ItemLetterBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Letter) {
        binding.tvLetter.text = item.letter
    }
}

/** Countries and letters are the same row when they are equal (Country by name, code and region). */
class CountryDiffer : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
