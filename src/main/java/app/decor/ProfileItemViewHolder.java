package app.decor;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProfileCardBinding;

public final class ProfileItemViewHolder extends RecyclerView.ViewHolder {

    public final ProfileCardBinding binding;

    public ProfileItemViewHolder(ProfileCardBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }

    /**
     * Selected enables all three texts and shows thirdView fully opaque; unselected disables them
     * and dims thirdView to 0.6 alpha.
     */
    public final void applyState(boolean selected) {
        binding.rootLayout.setSelected(selected);
        binding.emailText.setEnabled(selected);
        binding.nameText.setEnabled(selected);
        binding.phoneText.setEnabled(selected);
        binding.thirdView.setAlpha(selected ? 1.0f : 0.6f);
    }
}
