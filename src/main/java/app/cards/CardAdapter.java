/*
 * Shows a list of UserCard objects in a RecyclerView, choosing one of four row layouts and holders
 * from each card's view type. getItemViewType reads that type from the card, and
 * onCreateViewHolder inflates the matching layout and builds its holder. onBindViewHolder reads
 * the type again, casts the holder back, fills in the card number and logo, and attaches click and
 * long-click listeners that are handed this adapter. The cards list, the onCardSelected callback
 * and the selectionEnabled flag are public fields that callers set directly.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import java.util.ArrayList;

import uz.mytaxi.core.model.UserCard;
import uz.mytaxi.feature.corporate.util.FormatUtils2;

import kotlin.jvm.functions.Function1;
import app.ui.SwitchClickListener;
import app.order.points.ActionClickListener;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list: its order sets adapter positions and its size is the item count. No code in
     * this class calls a notify method, so whoever replaces or edits the list must tell the
     * RecyclerView itself.
     */
    public ArrayList<UserCard> cards = new ArrayList<>();
    /**
     * Callback that takes a UserCard. It has no initial value, so it stays null until a caller
     * assigns one, and this class never invokes it.
     */
    public Function1<? super UserCard, Unit> onCardSelected;
    /**
     * Starts true; this class stores the flag but never reads it.
     */
    public boolean selectionEnabled = true;

    /**
     * Holder for view type 3 rows, built from card_recycler_error_item. Caching the three views
     * here means findViewById runs once per inflated row rather than on every bind.
     */
    public final class CardErrorHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE_ERROR = 0;
        public ConstraintLayout cardLayout;
        public ImageView cardIcon;
        public TextView numberText;

        public CardErrorHolder(View view) {
            super(view);
            View numberView = view.findViewById(R.id.tvCardNumberError);
            // checkNotNullExpressionValue throws if the inflated layout lacks this id, so a layout
            // that drops a view fails when the holder is created rather than later during binding.
            Intrinsics.checkNotNullExpressionValue(numberView, "view.findViewById(R.id.tvCardNumberError)");
            this.numberText = (TextView) numberView;
            View layoutView = view.findViewById(R.id.rlErrorCard);
            Intrinsics.checkNotNullExpressionValue(layoutView, "view.findViewById(R.id.rlErrorCard)");
            this.cardLayout = (ConstraintLayout) layoutView;
            View iconView = view.findViewById(R.id.ivErrorCard);
            Intrinsics.checkNotNullExpressionValue(iconView, "view.findViewById(R.id.ivErrorCard)");
            this.cardIcon = (ImageView) iconView;
        }
    }

    /**
     * Holder for view type 2 rows from card_recycler_fail_item_payme; it looks up the same three
     * ids as CardFailUpayHolder.
     */
    public final class CardFailPaymeHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE_FAIL_PAYME = 0;
        public ConstraintLayout cardLayout;
        public ImageView cardIcon;
        public TextView numberText;

        public CardFailPaymeHolder(View view) {
            super(view);
            View numberView = view.findViewById(R.id.tvCardNumberFail);
            Intrinsics.checkNotNullExpressionValue(numberView, "view.findViewById(R.id.tvCardNumberFail)");
            this.numberText = (TextView) numberView;
            View layoutView = view.findViewById(R.id.rlFailedCard);
            Intrinsics.checkNotNullExpressionValue(layoutView, "view.findViewById(R.id.rlFailedCard)");
            this.cardLayout = (ConstraintLayout) layoutView;
            View iconView = view.findViewById(R.id.ivFailedCard);
            Intrinsics.checkNotNullExpressionValue(iconView, "view.findViewById(R.id.ivFailedCard)");
            this.cardIcon = (ImageView) iconView;
        }
    }

    /**
     * Holder for view type 4 rows from card_recycler_fail_item_upay. Because it shares view ids
     * with CardFailPaymeHolder, both failure layouts must keep tvCardNumberFail, rlFailedCard and
     * ivFailedCard.
     */
    public final class CardFailUpayHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE_FAIL_UPAY = 0;
        public ConstraintLayout cardLayout;
        public ImageView cardIcon;
        public TextView numberText;

        public CardFailUpayHolder(View view) {
            super(view);
            View numberView = view.findViewById(R.id.tvCardNumberFail);
            Intrinsics.checkNotNullExpressionValue(numberView, "view.findViewById(R.id.tvCardNumberFail)");
            this.numberText = (TextView) numberView;
            View layoutView = view.findViewById(R.id.rlFailedCard);
            Intrinsics.checkNotNullExpressionValue(layoutView, "view.findViewById(R.id.rlFailedCard)");
            this.cardLayout = (ConstraintLayout) layoutView;
            View iconView = view.findViewById(R.id.ivFailedCard);
            Intrinsics.checkNotNullExpressionValue(iconView, "view.findViewById(R.id.ivFailedCard)");
            this.cardIcon = (ImageView) iconView;
        }
    }

    /**
     * Holder for view type 1 rows. Besides the views the other holders keep, it holds
     * selectorIcon, the mark shown only on the selected card.
     */
    public final class CardSuccessHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE_SUCCESS = 0;
        public ConstraintLayout cardLayout;
        public ImageView cardIcon;
        public TextView numberText;
        public ImageView selectorIcon;

        public CardSuccessHolder(View view) {
            super(view);
            View numberView = view.findViewById(R.id.tvCardNumberSuccess);
            Intrinsics.checkNotNullExpressionValue(numberView, "view.findViewById(R.id.tvCardNumberSuccess)");
            this.numberText = (TextView) numberView;
            View selectorView = view.findViewById(R.id.ivSelectorAcceptedSuccess);
            Intrinsics.checkNotNullExpressionValue(selectorView, "view.findViewById(R.id.ivSelectorAcceptedSuccess)");
            this.selectorIcon = (ImageView) selectorView;
            View iconView = view.findViewById(R.id.ivCardSuccess);
            Intrinsics.checkNotNullExpressionValue(iconView, "view.findViewById(R.id.ivCardSuccess)");
            this.cardIcon = (ImageView) iconView;
            View layoutView = view.findViewById(R.id.rlSuccessCard);
            Intrinsics.checkNotNullExpressionValue(layoutView, "view.findViewById(R.id.rlSuccessCard)");
            this.cardLayout = (ConstraintLayout) layoutView;
        }
    }

    @Override
    public final int getItemCount() {
        return this.cards.size();
    }

    /**
     * The type comes from the card itself, so onCreateViewHolder and onBindViewHolder must both
     * use the numbering 1 to 4 listed in onBindViewHolder.
     */
    @Override
    public final int getItemViewType(int position) {
        return this.cards.get(position).getViewType();
    }

    /**
     * Reads the card's type again and casts the holder to the class onCreateViewHolder made for
     * that type. A type outside 1 to 4 matches no branch, so its row keeps the layout's defaults
     * or whatever an earlier bind left in it.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View types: 1 success, 2 Payme failure, 3 error, 4 Upay failure
        int viewType = this.cards.get(position).getViewType();
        // An unselected card switches this to View.INVISIBLE, which hides
        // the selector but keeps its space in the layout.
        int visibility = View.VISIBLE;
        if (viewType == 1) {
            CardSuccessHolder cardSuccessHolder = (CardSuccessHolder) holder;
            Object item = this.cards.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "cards[position]");
            UserCard userCard = (UserCard) item;
            cardSuccessHolder.numberText.setText(userCard.getNumber());
            String number = userCard.getNumber();
            ImageView imageView = cardSuccessHolder.cardIcon;
            // setCardLogo receives the same number string shown in numberText, which ties the logo
            // to the displayed card.
            FormatUtils2.INSTANCE.setCardLogo(imageView, number);
            // visibility is reset to VISIBLE at the top of every bind, so a reused row follows its
            // current card. For example, a row first bound to a selected card and then reused for
            // an unselected one switches its selector from VISIBLE to INVISIBLE.
            if (userCard.isSelected()) {
                CardAdapter.this.getClass();
            } else {
                visibility = View.INVISIBLE;
            }
            cardSuccessHolder.selectorIcon.setVisibility(visibility);
            // Listeners are replaced on every bind rather than added, so a reused row never keeps
            // the previous card's handlers. This row's click listener gets the holder, while the
            // failure and error rows give theirs the UserCard.
            cardSuccessHolder.cardLayout.setOnClickListener(new SwitchClickListener(5, CardAdapter.this, cardSuccessHolder));
            cardSuccessHolder.cardLayout.setOnLongClickListener(new CardSuccessLongClick(CardAdapter.this, cardSuccessHolder));
        } else if (viewType == 2) {
            CardFailPaymeHolder cardFailPaymeHolder = (CardFailPaymeHolder) holder;
            Object item = this.cards.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "cards[position]");
            UserCard userCard = (UserCard) item;
            cardFailPaymeHolder.numberText.setText(userCard.getNumber());
            String number = userCard.getNumber();
            ImageView imageView = cardFailPaymeHolder.cardIcon;
            FormatUtils2.INSTANCE.setCardLogo(imageView, number);
            cardFailPaymeHolder.cardLayout.setOnClickListener(new ActionClickListener(4, CardAdapter.this, userCard));
            cardFailPaymeHolder.cardLayout.setOnLongClickListener(new CardFailLongClick(CardAdapter.this, cardFailPaymeHolder));
        } else if (viewType == 4) {
            CardFailUpayHolder cardFailUpayHolder = (CardFailUpayHolder) holder;
            Object item = this.cards.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "cards[position]");
            UserCard userCard = (UserCard) item;
            cardFailUpayHolder.numberText.setText(userCard.getNumber());
            String number = userCard.getNumber();
            ImageView imageView = cardFailUpayHolder.cardIcon;
            FormatUtils2.INSTANCE.setCardLogo(imageView, number);
            cardFailUpayHolder.cardLayout.setOnClickListener(new CardUpayClick());
            cardFailUpayHolder.cardLayout.setOnLongClickListener(new DispatchLongClick(0, CardAdapter.this, cardFailUpayHolder));
        } else if (viewType == 3) {
            CardErrorHolder cardErrorHolder = (CardErrorHolder) holder;
            Object item = this.cards.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "cards[position]");
            UserCard userCard = (UserCard) item;
            cardErrorHolder.numberText.setText(userCard.getNumber());
            String number = userCard.getNumber();
            ImageView imageView = cardErrorHolder.cardIcon;
            FormatUtils2.INSTANCE.setCardLogo(imageView, number);
            cardErrorHolder.cardLayout.setOnClickListener(new SwitchClickListener(4, CardAdapter.this, userCard));
        }
    }

    /**
     * Nested checks send 2, 3 and 4 to their own layouts; 1 and every other value, such as 0 or 5,
     * fall through to card_recycler_success_item and CardSuccessHolder. Inflating with
     * attachToRoot false keeps the parent's layout params while leaving RecyclerView to attach the
     * row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (viewType != 1) {
            if (viewType != 2) {
                if (viewType != 3) {
                    if (viewType != 4) {
                        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_recycler_success_item, viewGroup, false);
                        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context)\n   \u2026cess_item, parent, false)");
                        holder = new CardSuccessHolder(itemView);
                    } else {
                        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_recycler_fail_item_upay, viewGroup, false);
                        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context)\n   \u2026item_upay, parent, false)");
                        holder = new CardFailUpayHolder(itemView);
                    }
                } else {
                    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_recycler_error_item, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context)\n   \u2026rror_item, parent, false)");
                    holder = new CardErrorHolder(itemView);
                }
            } else {
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_recycler_fail_item_payme, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context)\n   \u2026tem_payme, parent, false)");
                holder = new CardFailPaymeHolder(itemView);
            }
            return holder;
        }
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_recycler_success_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context)\n   \u2026cess_item, parent, false)");
        holder = new CardSuccessHolder(itemView);
        return holder;
    }
}
