/*
 * Binds a list of menu item wrappers to RecyclerView rows, each inflated from menu_recycler_item.
 * onCreateViewHolder checks that every required child view exists before building the binding.
 * onBindViewHolder fills a row according to its item kind. Payment items show a card, cash or
 * corporate icon, with an optional debt badge. Badge items show a count, and other items switch
 * section views on or off. Titles come from the menu item id, and each visible row gets a click
 * listener that holds this adapter and the item.
 */
package menu;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.main.PaymentType;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.binding.FormScreenBinding;
import app.listeners.CountryClickListener;
import uz.mytaxi.feature.corporate.util.FormatUtils2;
import kotlin.jvm.functions.Function1;

/**
 * Rows are read from menuItems by position, so the list must be filled before the RecyclerView
 * asks for rows; getItemCount reports its size.
 */
public final class MenuAdapter extends RecyclerView.Adapter {
    public ArrayList<MenuItemWrapper> menuItems = new ArrayList<>();
    public Function1<? super Integer, kotlin.Unit> onItemClick;

    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final FormScreenBinding binding;
        // true when the menu contains the corporate panel item
        public final boolean hasCorporatePanel;

        /**
         * Scans menuItems once, when the holder is created, and stops at the first corporate_panel
         * id. Bind never scans again, so an existing holder keeps the answer from the list as it
         * was at creation.
         */
        public MenuViewHolder(FormScreenBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            boolean found = false;
            Iterator<MenuItemWrapper> it = MenuAdapter.this.menuItems.iterator();
            while (it.hasNext()) {
                if (it.next().getMenuItem().getItemId() == R.id.corporate_panel) {
                    found = true;
                    break;
                }
            }
            this.hasCorporatePanel = found;
        }

        /**
         * Puts a reused holder back to its base state before a payment or badge item is bound.
         */
        public final void resetViews() {
            // Every optional view starts GONE, and each bind branch turns on only what it needs.
            // This stops a recycled row from keeping views shown for its previous item.
            this.binding.icon.setVisibility(View.GONE);
            this.binding.rowView.setVisibility(View.GONE);
            this.binding.titleText.setVisibility(View.GONE);
            this.binding.scrollContent.setVisibility(View.GONE);
            // secondSection starts VISIBLE; section rows change it after calling this method.
            this.binding.secondSection.setVisibility(View.VISIBLE);
            ((TextView) this.binding.rowView).setTextColor(Color.WHITE);
            // Clears the 8dp end padding that a badge row sets, so a row reused after a badge item
            // loses that inset.
            this.binding.icon.setPadding(0, 0, 0, 0);
            ((TextView) this.binding.rowView).setPadding(0, 0, 0, 0);
        }
    }


    @Override
    public final int getItemCount() {
        return menuItems.size();
    }

    /**
     * Maps a menu item id to its localized title. Two pairs of ids share a title each, and any
     * other id gets the literal text "Unknown item" instead of a resource string.
     */
    private String getMenuItemTitle(int itemId, Context context) {
        switch (itemId) {
            case R.id.corporate_panel:
                return context.getString(R.string.business);
            case R.id.customer_care:
                return context.getString(R.string.action_help);
            case R.id.favorite_addresses:
            case R.id.favorite_addresses_new:
                return context.getString(R.string.action_favourite_addresses);
            case R.id.menu_payment:
            case R.id.payment_type:
                return context.getString(R.string.action_payment_types);
            case R.id.notifications:
                return context.getString(R.string.action_notifications);
            case R.id.profile:
                return context.getString(R.string.profile);
            case R.id.promo_code:
                return context.getString(R.string.promocode);
            case R.id.settings_new:
                return context.getString(R.string.action_settings);
            case R.id.trips:
                return context.getString(R.string.action_my_trips);
            default:
                return "Unknown item";
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;
        // position indexes menuItems directly, so it must be below getItemCount().
        MenuItemWrapper item = menuItems.get(position);

        // Rows whose menu item is hidden get an empty title and no click listener.
        if (item.getMenuItem().isVisible()) {
            FormScreenBinding formScreenBinding = viewHolder.binding;
            // The title is set before the kind-specific branches, so every visible row gets it
            // whatever its kind.
            formScreenBinding.input.setText(getMenuItemTitle(item.getMenuItem().getItemId(), viewHolder.binding.getRoot().getContext()));
            // There are three kinds of item: PaymentMenuItem, BadgeMenuItem, and any other
            // MenuItemWrapper, which goes to the plain or section branch.
            if (item instanceof PaymentMenuItem) {
                PaymentMenuItem paymentMenuItem = (PaymentMenuItem) item;
                // The reset runs first so that only the views this item needs end up visible.
                viewHolder.resetViews();
                viewHolder.binding.icon.setVisibility(View.VISIBLE);

                if (paymentMenuItem.cardNumber != null) {
                    ImageView icon = viewHolder.binding.icon;
                    String cardNumber = paymentMenuItem.cardNumber;
                    // card brand icon chosen from the card number
                    int drawableRes = R.drawable.menu_card;
                    // Prefixes are tested in order with case-sensitive startsWith, and the first
                    // match wins. For example, "8600..." fails the "9860" test and picks
                    // menu_uzcard. A number that matches no prefix keeps menu_card.
                    if (kotlin.text.StringsKt.startsWith(cardNumber, "9860", false))
                        drawableRes = R.drawable.menu_humo;
                    else if (kotlin.text.StringsKt.startsWith(cardNumber, "8600", false))
                        drawableRes = R.drawable.menu_uzcard;
                    else if (kotlin.text.StringsKt.startsWith(cardNumber, "4", false))
                        drawableRes = R.drawable.menu_visa;
                    else if (kotlin.text.StringsKt.startsWith(cardNumber, "5", false))
                        drawableRes = R.drawable.menu_mastercard;
                    else if (kotlin.text.StringsKt.startsWith(cardNumber, "62", false))
                        drawableRes = R.drawable.menu_unionpay;
                    else if (kotlin.text.StringsKt.startsWith(cardNumber, "22", false))
                        drawableRes = R.drawable.menu_mir;

                    FormatUtils2.setDrawable(icon, drawableRes);
                    // The card number itself is shown as the row's secondary text.
                    viewHolder.binding.titleText.setText(paymentMenuItem.cardNumber);
                    viewHolder.binding.titleText.setVisibility(View.VISIBLE);
                } else {
                    // Without a card number, only CASH and CORPORATE_ACCOUNT set an icon and text;
                    // any other type leaves titleText hidden, as the reset left it.
                    if (paymentMenuItem.paymentType == PaymentType.CASH) {
                        viewHolder.binding.titleText.setText(viewHolder.binding.titleText.getContext().getText(R.string.cash));
                        viewHolder.binding.titleText.setVisibility(View.VISIBLE);
                        viewHolder.binding.icon.setImageResource(R.drawable.menu_cash);
                    } else if (paymentMenuItem.paymentType == PaymentType.CORPORATE_ACCOUNT) {
                        viewHolder.binding.icon.setImageResource(R.drawable.menu_corporate);
                        viewHolder.binding.titleText.setText(viewHolder.binding.titleText.getContext().getText(R.string.corporate));
                        viewHolder.binding.titleText.setVisibility(View.VISIBLE);
                    }

                }
                // This runs after the icon was chosen, so a selected item's card or cash icon is
                // replaced by debt_badge. rowView then shows the debt text in black_my instead of
                // the reset's white.
                if (paymentMenuItem.selected) {
                    viewHolder.binding.icon.setImageResource(R.drawable.debt_badge);

                    // rowView is cast to TextView here and in the other branches, so the binding
                    // must supply a TextView for it.
                    TextView textView = (TextView) viewHolder.binding.rowView;

                    textView.setText(textView.getContext().getText(R.string.debt));
                    ((TextView) viewHolder.binding.rowView).setVisibility(View.VISIBLE);
                    ((TextView) viewHolder.binding.rowView).setTextColor(
                            viewHolder.binding.getRoot().getContext().getResources().getColor(R.color.black_my)
                    );
                }
            } else if (item instanceof BadgeMenuItem) {
                BadgeMenuItem badgeMenuItem = (BadgeMenuItem) item;
                viewHolder.resetViews();
                viewHolder.binding.icon.setVisibility(View.VISIBLE);
                ((TextView) viewHolder.binding.rowView).setVisibility(View.VISIBLE);
                // With a count of zero or less, the badge and its number are hidden, so a reused
                // row drops the count it showed before. 8dp at density 2.0 gives 16px, and the int
                // cast truncates it.
                if (badgeMenuItem.badgeCount > 0) {

                    // The count is drawn as white text over this background; for example, a count
                    // of 3 makes rowView read "3".
                    viewHolder.binding.icon.setImageResource(R.drawable.notification_badge_background);
                    ((TextView) viewHolder.binding.rowView).setTextColor(Color.WHITE);
                    ((TextView) viewHolder.binding.rowView).setText(String.valueOf(badgeMenuItem.badgeCount));
                    // 8dp end padding
                    viewHolder.binding.icon.setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, viewHolder.binding.icon.getResources().getDisplayMetrics()), 0);
                    ((TextView) viewHolder.binding.rowView).setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, viewHolder.binding.icon.getResources().getDisplayMetrics()), 0);
                } else {
                    // Both were made visible just above, so they have to be hidden again here.
                    viewHolder.binding.icon.setVisibility(View.GONE);
                    ((TextView) viewHolder.binding.rowView).setVisibility(View.GONE);
                }
            } else {
                android.view.MenuItem menuItem = item.getMenuItem();
                // promo_code and the three section ids go to the section branch; every other id is
                // a plain row.
                boolean promoFlag = menuItem.getItemId() == R.id.promo_code;
                boolean sectionItem = menuItem.getItemId() == R.id.settings_new
                        || menuItem.getItemId() == R.id.corporate_panel
                        || menuItem.getItemId() == R.id.favorite_addresses_new;

                // Section rows are reset, then hide secondSection with INVISIBLE, which keeps its space,
                // then show secondSection or scrollContent. settings_new ends with scrollContent
                // GONE.
                if ((promoFlag || sectionItem)) {
                    viewHolder.resetViews();
                    // INVISIBLE keeps the layout space. The branches below make secondSection
                    // VISIBLE again only for promo_code with a corporate panel and for
                    // favorite_addresses_new without one.
                    viewHolder.binding.secondSection.setVisibility(View.INVISIBLE);

                    // With a corporate panel in the list, promo_code shows secondSection and
                    // leaves scrollContent GONE. Without one, it shows scrollContent and leaves
                    // secondSection INVISIBLE.
                    if (promoFlag && viewHolder.hasCorporatePanel) {
                        viewHolder.binding.secondSection.setVisibility(View.VISIBLE);
                    } else if (promoFlag) {
                        viewHolder.binding.scrollContent.setVisibility(View.VISIBLE);
                    } else if (menuItem.getItemId() == R.id.corporate_panel) {
                        viewHolder.binding.scrollContent.setVisibility(View.VISIBLE);
                    } else if (menuItem.getItemId() == R.id.favorite_addresses_new) {
                        // favorite_addresses_new does the reverse of promo_code: with a corporate
                        // panel it shows scrollContent, and without one it shows secondSection.
                        if (viewHolder.hasCorporatePanel)
                            viewHolder.binding.scrollContent.setVisibility(View.VISIBLE);
                        else {
                            viewHolder.binding.scrollContent.setVisibility(View.GONE);
                            viewHolder.binding.secondSection.setVisibility(View.VISIBLE);
                        }
                    } else
                        viewHolder.binding.scrollContent.setVisibility(View.GONE);
                } else {
                    // Plain rows end in the reset state, with only secondSection shown.
                    viewHolder.resetViews();
                    viewHolder.binding.secondSection.setVisibility(View.VISIBLE);
                }
            }
            // The listener is set on every visible bind so that a recycled row carries the current
            // item; it receives this adapter and the item.
            viewHolder.binding.getRoot().setOnClickListener(new CountryClickListener(1, this, item));
        } else {
            // A hidden item still takes a row. Clearing the title and listener stops a recycled
            // row from showing the previous item's title or acting on its click.
            viewHolder.binding.input.setText("");
            viewHolder.binding.getRoot().setOnClickListener(null);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is never read, so every row inflates the same layout. attachToRoot is false
        // because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.menu_recycler_item, viewGroup, false);
        // missingId is updated before each lookup, so after a null result it still holds that
        // view's id. The exception below then names the first child that is absent.
        int missingId = R.id.divider;
        View findChildViewById = ViewBindings.findChildViewById(inflate, missingId);
        if (findChildViewById != null) {
            missingId = R.id.guideline4;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, missingId);
            if (guideline != null) {


                missingId = R.id.guideline5;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, missingId);
                if (guideline2 != null) {

                    // The icon id is taken from com.mapbox.maps.R, not from the app's R.
                    missingId = com.mapbox.maps.R.id.icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, missingId);
                    if (imageView != null) {


                        missingId = R.id.section_divider;
                        View findChildViewById2 = ViewBindings.findChildViewById(inflate, missingId);
                        if (findChildViewById2 != null) {


                            missingId = R.id.text_additional_info;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, missingId);
                            if (textView != null) {


                                missingId = R.id.text_on_icon;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, missingId);
                                if (textView2 != null) {

                                    missingId = R.id.text_title;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, missingId);
                                    if (textView3 != null) {
                                        // Reached only when all eight lookups succeed. The root is
                                        // cast to ConstraintLayout, so the layout's root must be
                                        // one.
                                        return new MenuViewHolder(
                                                new FormScreenBinding((ConstraintLayout) inflate, findChildViewById, guideline2, imageView, findChildViewById2, textView, textView2, textView3));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        // A layout without text_title, for example, fails here with that id's resource name in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The adapter starts with an empty item list.
     */
    public MenuAdapter() {
    }
}
