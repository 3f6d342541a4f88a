/*
 * RecyclerView adapter that shows one row per saved user card, with a logo chosen from the card
 * number and the number as text. Rows are inflated from tip_card_item and wrapped in an
 * ItemContainerBinding. Each bind installs a type-0 ActionClickListener2 on the row's overlay,
 * which forwards the tapped card to the UserCardListener. The caller's list is held by reference,
 * so the caller must notify the adapter after changing it.
 */
package app.ui;

import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemContainerBinding;

import com.zenvinia.mytaxi.R;

import java.util.ArrayList;

import uz.mytaxi.core.model.UserCard;
import uz.mytaxi.feature.corporate.util.FormatUtils2;

public final class CardAdapter extends RecyclerView.Adapter {
    public final ArrayList<UserCard> cards;
    public final UserCardListener listener;

    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public final ItemContainerBinding binding;

        public CardViewHolder(ItemContainerBinding itemContainerBinding) {
            // The binding's container is the row root handed to RecyclerView.
            super(itemContainerBinding.container);
            this.binding = itemContainerBinding;
        }
    }

    public CardAdapter(ArrayList<UserCard> arrayList, UserCardListener cardSelectionHandler) {
        // The list must be non-null; the listener is not checked and is only called when a row is
        // tapped.
        Intrinsics.checkNotNullParameter(arrayList, "userCardList");
        this.cards = arrayList;
        this.listener = cardSelectionHandler;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.cards.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        UserCard userCard = this.cards.get(position);
        Intrinsics.checkNotNullExpressionValue(userCard, "userCardList[position]");
        UserCard userCard2 = userCard;
        ImageView imageView = (ImageView) cardViewHolder.binding.iconView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivCard");
        // The logo is picked from the same number string that the caption shows.
        FormatUtils2.setCardLogo(imageView, userCard2.getNumber());
        cardViewHolder.binding.caption.setText(userCard2.getNumber());
        ((RelativeLayout) cardViewHolder.binding.overlay).setOnClickListener(new ActionClickListener2(this, userCard2, cardViewHolder, 0));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params resolve.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tip_card_item, viewGroup, false);
        // missingId moves forward before each lookup, so a failed lookup leaves it naming the
        // first view that was not found.
        int missingId = R.id.ivCard;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.ivCard);
        if (imageView != null) {
            missingId = R.id.rlCard;
            RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.rlCard);
            if (relativeLayout != null) {
                missingId = R.id.tvCardNumber;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.tvCardNumber);
                if (textView != null) {
                    // The inflated root is cast to ConstraintLayout, so the layout's root must be
                    // one.
                    return new CardViewHolder(new ItemContainerBinding((ConstraintLayout) itemView, imageView, relativeLayout, textView));
                }
            }
        }
        // For example, if ivCard and rlCard are found but tvCardNumber is not, missingId still
        // holds R.id.tvCardNumber, and that resource name goes into the message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
