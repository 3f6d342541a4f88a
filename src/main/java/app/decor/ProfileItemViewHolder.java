package app.decor;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.databinding.TariffItemBinding;

public final class ProfileItemViewHolder extends RecyclerView.ViewHolder {

    public final TariffItemBinding binding;

    public ProfileItemViewHolder(TariffItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Selected enables all three texts and shows the row fully opaque; unselected disables them
     * and dims the row to 0.6 alpha.
     */
    public final void applyState(boolean selected) {
        binding.getRoot().setSelected(selected);
        binding.tvEta.setEnabled(selected);
        binding.tvTariffName.setEnabled(selected);
        binding.tvPrice.setEnabled(selected);
        binding.tariffItemContainer.setAlpha(selected ? 1.0f : 0.6f);
    }
}
