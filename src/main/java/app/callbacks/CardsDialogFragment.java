/*
 * Builds a bottom-sheet dialog that lists the entries of cards in a RecyclerView and reports the
 * tapped card through the selectedCard LiveData. onCreate applies the dialog style and
 * onCreateView inflates the layout and fills binding. onViewCreated then reads binding to attach
 * the adapter and the close click, so binding can only be used after onCreateView has returned. A
 * card tap sets selectedCard and dismisses the dialog. A tap on the title text dismisses it
 * through ClickDispatcher2 kind 0 without setting selectedCard.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.zenvinia.mytaxi.R;
import app.binding.OverlayListBinding;
import app.ui.CardAdapter;
import app.ui.UserCardListener;
import app.ui.binding.ScreenToolbarBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import uz.mytaxi.core.model.UserCard;

public final class CardsDialogFragment extends BaseTipBottomSheetFragment {

    /**
     * Null until onCreateView finds every required view; onViewCreated reads it without a null
     * check.
     */
    public ScreenToolbarBinding binding;

    /**
     * Set with setValue from the adapter callback on the main thread. It keeps its previous value
     * when the dialog is closed another way.
     */
    public final MutableLiveData<UserCard> selectedCard = new MutableLiveData<>();

    /**
     * The adapter is built from whatever this list holds when onViewCreated runs, so callers fill
     * it before the view is created.
     */
    public ArrayList<UserCard> cards = new ArrayList<>();

    /**
     * Read by the kind 0 branch of ClickDispatcher2.
     */
    public static final int defaultFlags = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle state) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and attachToRoot false; the dialog fragment places the returned
        // root itself.
        View inflate = inflater.inflate(R.layout.select_cards_dialog, null, false);
        int missingId;
        // Each required view is looked up in turn, and missingId records the first one that is
        // absent for the matching throw. The four views after this one are searched inside
        // cardOptions, while coordinatorLayout and rootView are searched from the root.
        View cardOptions = ViewBindings.findChildViewById(inflate, R.id.cardOptions);
        if (cardOptions != null) {
            TextView btnDoneCards = (TextView) ViewBindings.findChildViewById(cardOptions, R.id.btnDoneCards);
            if (btnDoneCards != null) {
                RelativeLayout buttonDone = (RelativeLayout) ViewBindings.findChildViewById(cardOptions, R.id.buttonDone);
                if (buttonDone != null) {
                    TextView rideOptions = (TextView) ViewBindings.findChildViewById(cardOptions, R.id.rideOptions);
                    if (rideOptions != null) {
                        RecyclerView rvUserCards = (RecyclerView) ViewBindings.findChildViewById(cardOptions, R.id.rvUserCards);
                        if (rvUserCards != null) {
                            // The first argument casts cardOptions to LinearLayout, so a layout
                            // with a different view type there fails with ClassCastException, not
                            // with the missing-view exception.
                            OverlayListBinding cardOptions2 = new OverlayListBinding(
                                (LinearLayout) cardOptions,
                                btnDoneCards,
                                buttonDone,
                                rideOptions,
                                rvUserCards
                            );
                            // The inflated root must be a ConstraintLayout. It is passed to
                            // ScreenToolbarBinding twice and is also the view returned below.
                            ConstraintLayout selectedCards = (ConstraintLayout) inflate;
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)ViewBindings.findChildViewById(inflate, R.id.coordinatorLayout);
                            if (coordinatorLayout != null) {
                                RelativeLayout rootView = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rootView);
                                if (rootView != null) {
                                    ScreenToolbarBinding root = new ScreenToolbarBinding(
                                        selectedCards,
                                        cardOptions2,
                                        selectedCards,
                                        coordinatorLayout,
                                        rootView
                                    );
                                    binding = root;
                                    Intrinsics.checkNotNullExpressionValue(selectedCards, "binding.root");
                                    return selectedCards;
                                } else {
                                    missingId = R.id.rootView;
                                }
                            } else {
                                missingId = R.id.coordinatorLayout;
                            }
                            // Reached only when coordinatorLayout or rootView is absent.
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                        } else {
                            missingId = R.id.rvUserCards;
                        }
                    } else {
                        missingId = R.id.rideOptions;
                    }
                } else {
                    missingId = R.id.buttonDone;
                }
            } else {
                missingId = R.id.btnDoneCards;
            }
            // Reached when one of the four views inside cardOptions is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(cardOptions.getResources().getResourceName(missingId)));
        } else {
            missingId = R.id.cardOptions;
        }
        // Reached only when cardOptions itself is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // setStyle must run before the dialog is created, so it is placed in onCreate rather than
        // in a view callback.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The card is passed to selectedCard before dismiss() runs, in the same click.
        UserCardListener listener = new UserCardListener() {
            @Override
            public void onCardSelected(UserCard card) {
                selectedCard.setValue(card);
                dismiss();
            }
        };
        // Every selection from the adapter goes through onCardSelected above.
        CardAdapter adapter = new CardAdapter(cards, listener);
        // The same list view receives both the layout manager and the adapter. A click on the
        // title text closes this fragment.
        RecyclerView listView = (RecyclerView) ((OverlayListBinding) binding.title).listView;
        // requireContext throws if the fragment is detached; during onViewCreated the fragment is
        // attached.
        listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) ((OverlayListBinding) binding.title).listView).setAdapter(adapter);
        ((OverlayListBinding) binding.title).titleText.setOnClickListener(new ClickDispatcher2(0, this));
    }
}
