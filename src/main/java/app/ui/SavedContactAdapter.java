/*
 * Lists saved sender contacts, each row showing a name and a formatted phone number, and passes a
 * tapped row on through ActionClickListener. onCreateViewHolder inflates the row and binds its
 * clock icon and two text views. onBindViewHolder fills them and formats the number through
 * formatStringAsPhoneNumber. The contacts list is kept as passed in, so the caller owns it, and
 * changes show once the adapter is notified.
 */
package app.ui;

import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BlurBackgroundBinding;
import app.callbacks.SenderSelectionListener;
import app.entity.SavedContactEntity;

import com.zenvinia.mytaxi.R;

import java.util.List;

import androidx.viewbinding.ViewBindings;

public final class SavedContactAdapter extends RecyclerView.Adapter {

    public final SavedContactListener listener;
    public final List<SavedContactEntity> contacts;

    public SavedContactAdapter(List contacts, SenderSelectionListener listener) {
        this.contacts = contacts;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        int resId = R.layout.saved_delivery_sender_item;
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(resId, viewGroup, false);
        RelativeLayout layout = (RelativeLayout) root;

        // Each required child is checked in order; id stays at the first one missing, so the
        // exception names that view.
        int id = R.id.senderClock;
        ImageView senderClockView = (ImageView)ViewBindings.findChildViewById(root, id);
        if (senderClockView != null) {
            id = R.id.senderName;
            TextView senderNameView = (TextView)ViewBindings.findChildViewById(root, id);
            if (senderNameView != null) {
                id = R.id.senderNumber;
                TextView senderNumberView = (TextView)ViewBindings.findChildViewById(root, id);
                if (senderNumberView != null) {

                    // The root RelativeLayout fills two of the binding's slots; the holder uses
                    // binding.container as its row view.
                    BlurBackgroundBinding binding = new BlurBackgroundBinding(senderClockView, layout, layout, senderNameView, senderNumberView);
                    SavedContactViewHolder vh = new SavedContactViewHolder(binding);
                    return vh;
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Picks a pattern by length and slices fixed ranges. 7 gives "1234567" → "123-4567", and 10
     * gives "1234567890" → "(123) 456-7890". 11 gives "12345678901" → "1 (234) 567-8901", and 12
     * gives "123456789012" → "+123 (45) 678 90 12". Characters are not checked, so any string of
     * these lengths is sliced the same way. str must be non-null, because length() is read first.
     */
    String formatStringAsPhoneNumber(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("formatStringAsPhoneNumber: ");
        sb.append(str.length());
        Log.d("sdass", sb.toString());

        int length = str.length();
        if (length != 7) {
            switch (length) {
                case 10:
                    str =
                            String.format(
                                    "(%s) %s-%s",
                                    new Object[] {
                                            str.substring(0, 3),
                                            str.substring(3, 6),
                                            str.substring(6, 10)
                                    });
                    break;
                case 11:
                    // length is reused as an end index here and in the next case. The switch has
                    // already read it, so this doesn't change the branch taken.
                    length = 4;
                    str =
                            String.format(
                                    "%s (%s) %s-%s",
                                    new Object[] {
                                            str.substring(0, 1),
                                            str.substring(1, length),
                                            str.substring(4, 7),
                                            str.substring(7, 11)
                                    });
                    break;
                case 12:
                    length = 5;
                    str =
                            String.format(
                                    "+%s (%s) %s %s %s",
                                    new Object[] {
                                            str.substring(0, 3),
                                            str.substring(3, length),
                                            str.substring(5, 8),
                                            str.substring(8, 10),
                                            str.substring(10, 12)
                                    });
                    break;
                default:
                    // Any other length, 0 included, yields a single space instead of the input.
                    str = " ";
                    break;
            }

            return str;
        }

        return String.format(
                "%s-%s", new Object[] {str.substring(0, 3), str.substring(3, 7)});
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SavedContactViewHolder savedContactViewHolder = (SavedContactViewHolder)viewHolder;
        SavedContactEntity savedContactEntity = (SavedContactEntity)contacts.get(position);
        Intrinsics.checkNotNullParameter(savedContactEntity, "savedContact");

        TextView descriptionText = savedContactViewHolder.binding.descriptionText;
        descriptionText.setText(savedContactEntity.senderName);

        TextView logoView = (TextView)savedContactViewHolder.binding.logoView;
        logoView.setText(savedContactEntity.senderPhoneNumber);

        String str = savedContactEntity.senderPhoneNumber;
        // A null or empty number keeps the raw value set just above; any other number is replaced
        // by its formatted form.
        boolean isPhoneNumberNullOrBlank = str == null || str.length() == 0;
        if (!isPhoneNumberNullOrBlank) {
            TextView textView = (TextView)savedContactViewHolder.binding.logoView;
            str = savedContactEntity.senderPhoneNumber;
            str = str != null ? formatStringAsPhoneNumber(str) : null;
            textView.setText(str);
        }

        RelativeLayout relativeLayout = (RelativeLayout)savedContactViewHolder.binding.blurView;
        // A fresh listener per bind captures the contact now shown in this reused holder, so a tap
        // reports the right entry.
        relativeLayout.setOnClickListener(new ActionClickListener(SavedContactAdapter.this, savedContactEntity, savedContactViewHolder, 0));
    }

    public final class SavedContactViewHolder extends RecyclerView.ViewHolder {

        public final BlurBackgroundBinding binding;

        public SavedContactViewHolder(BlurBackgroundBinding binding) {
            // binding.container becomes the holder's itemView, the view RecyclerView lays out for
            // this row.
            super(binding.container);
            this.binding = binding;
        }
    }
}
