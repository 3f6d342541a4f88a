/*
 * Immutable item models for a payment-method list, each rendered by its own controller. Cash,
 * Card, Corporate and SwitchItem are value types whose equals and hashCode cover every field, and
 * the controllers use hashCode as the row key, so changing any field yields a new key. Divider,
 * Footer, Header and Spacer carry no data and are used through their single shared instance. Row
 * groups the items that extend PaymentItem through a second level.
 */
package uz.mytaxi.feature.payment.main.model;


import kotlin.jvm.internal.Intrinsics;

public interface PaymentItem {
    /**
     * CardItemController picks a drawable from the ordinal (0 to 3), so reordering or inserting
     * constants changes which icon each card shows.
     */
    public enum Status {
        CHECKED,
        UNCHECKED,
        ERROR,
        FAIL
    }
    
    public static final class Cash implements PaymentItem {
        public final int id;
        public final boolean isSelected;
        /**
         * Passed straight to setImageResource by CashItemController, so it must be a drawable
         * resource id.
         */
        public final int statusIcon;
        
        /**
         * The argument order is (isSelected, id, statusIcon), unlike the field order; id and
         * statusIcon are both int, so swapping them still compiles.
         */
        public Cash(boolean isSelected, int id, int statusIcon) {
            this.id = id;
            this.isSelected = isSelected;
            this.statusIcon = statusIcon;
        }
        
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Cash)) {
                return false;
            }
            Cash cash = (Cash) obj;
            return this.id == cash.id && this.isSelected == cash.isSelected && this.statusIcon == cash.statusIcon;
        }
        
        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31, e.g. id=2, selected,
            // statusIcon=5 gives ((2*31+1)*31)+5 = 1958.
            int i = this.id * 31;
            boolean z = this.isSelected;
            if (z) {
                z = true;
            }
            return ((i + (z ? 1 : 0)) * 31) + this.statusIcon;
        }
        
        public String toString() {
            return new StringBuilder("Cash(id=").append(this.id)
                    .append(", isSelected=").append(this.isSelected).append(", statusIcon=").append(this.statusIcon).append(')').toString();
        }
    }
    
    public static final class Card implements PaymentItem {
        /**
         * A drawable resource id, shown as the card's badge.
         */
        public final int icon;
        public final int id;
        public final String number;
        public final Status status;
        
        /**
         * number and status are not null-checked here, yet hashCode calls hashCode on both, so
         * either being null makes hashCode throw.
         */
        public Card(int id, String number, int icon, Status status) {
            this.id = id;
            this.number = number;
            this.icon = icon;
            this.status = status;
        }
        
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Card)) {
                return false;
            }
            Card card = (Card) obj;
            // number is compared null-safely by areEqual, and status by identity because enum
            // constants are singletons.
            return this.id == card.id && Intrinsics.areEqual(this.number, card.number) && this.icon == card.icon && this.status == card.status;
        }
        
        public int hashCode() {
            // Enum hashCode is identity-based, so this value, and the row key built from it, can
            // differ between process runs even for equal data.
            return this.status.hashCode() + ((((this.id * 31) + this.number.hashCode()) * 31 + this.icon) * 31);
        }
        
        public String toString() {
            return new StringBuilder("Card(id=").append(this.id).append(", number=").append(this.number)
                    .append(", icon=").append(this.icon).append(", status=").append(this.status).append(')').toString();
        }
    }
    
    public static final class Corporate implements PaymentItem {
        public final String balance;
        public final boolean isEnabled;
        public final int id;
        public final boolean isSelected;
        public final int statusIcon;
        
        public Corporate(int id, int statusIcon, String balance, boolean isSelected, boolean isEnabled) {
            // A null balance throws here, which lets equals and hashCode call balance methods
            // without a null check.
            Intrinsics.checkNotNullParameter(balance, "balance");
            this.id = id;
            this.balance = balance;
            this.isSelected = isSelected;
            this.statusIcon = statusIcon;
            this.isEnabled = isEnabled;
        }
        
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Corporate)) {
                return false;
            }
            Corporate corporate = (Corporate) obj;
            return this.id == corporate.id && Intrinsics.areEqual(this.balance, corporate.balance) && this.isSelected == corporate.isSelected && this.statusIcon == corporate.statusIcon && this.isEnabled == corporate.isEnabled;
        }
        
        public int hashCode() {
            // Booleans count as 1 or 0, e.g. id=1, balance "", not selected, statusIcon=0, enabled
            // gives (((31+0)*31+0)*31+0)*31+1 = 923522.
            int i = (((this.id * 31) + this.balance.hashCode()) * 31 + (this.isSelected ? 1 : 0)) * 31 + this.statusIcon;
            return i * 31 + (this.isEnabled ? 1 : 0);
        }
        
        public String toString() {
            return new StringBuilder("Corporate(id=").append(this.id)
                    .append(", balance=").append(this.balance).append(", isSelected=").append(this.isSelected)
                    .append(", statusIcon=").append(this.statusIcon).append(", isEnabled=").append(this.isEnabled).append(')').toString();
        }
    }
    
    public static final class Divider implements PaymentItem {
        /**
         * None of the stateless items override equals, so comparisons are by identity and only
         * this shared instance matches itself.
         */
        public static final PaymentItem.Divider instance = new PaymentItem.Divider();
    }
    
    public static final class Footer implements PaymentItem {
        public static final PaymentItem.Footer instance = new PaymentItem.Footer();
    }
    
    public static final class Header implements PaymentItem {
        public static final PaymentItem.Header instance = new PaymentItem.Header();
    }
    
    public interface Row extends PaymentItem {
        
        /**
         * Same single-instance pattern as Divider, but typed as a Row.
         */
        public static final class Spacer implements PaymentItem.Row {
            public static final PaymentItem.Row.Spacer instance = new PaymentItem.Row.Spacer();
        }
        
        public static final class SwitchItem implements PaymentItem.Row {
            public final String balance;
            public final boolean isChecked;
            public final boolean isEnabled;
            
            /**
             * Defaults to an empty balance, unchecked and disabled.
             */
            public SwitchItem() {
                this("", false, false);
            }
            
            public SwitchItem(String balance, boolean isChecked, boolean isEnabled) {
                Intrinsics.checkNotNullParameter(balance, "balance");
                this.balance = balance;
                this.isChecked = isChecked;
                this.isEnabled = isEnabled;
            }
            
            // Bits of mask select which values are taken from switchItem instead of the arguments.
            public static PaymentItem.Row.SwitchItem copy(PaymentItem.Row.SwitchItem switchItem, boolean isChecked, boolean isEnabled, int mask) {
                String balance;
                // Both branches read switchItem.balance, so the copy always keeps the original
                // balance whatever bit 1 holds; bit 2 keeps isChecked and bit 4 keeps isEnabled,
                // e.g. mask 2 with isEnabled true keeps the old checked state and sets enabled.
                if ((mask & 1) != 0) {
                    balance = switchItem.balance;
                } else {
                    balance = switchItem.balance;
                }
                boolean checked = (mask & 2) != 0 ? switchItem.isChecked : isChecked;
                boolean enabled = (mask & 4) != 0 ? switchItem.isEnabled : isEnabled;
                Intrinsics.checkNotNullParameter(balance, "balance");
                return new PaymentItem.Row.SwitchItem(balance, checked, enabled);
            }
            
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PaymentItem.Row.SwitchItem)) {
                    return false;
                }
                PaymentItem.Row.SwitchItem switchItem = (PaymentItem.Row.SwitchItem) obj;
                return Intrinsics.areEqual(this.balance, switchItem.balance) && this.isChecked == switchItem.isChecked && this.isEnabled == switchItem.isEnabled;
            }
            
            public int hashCode() {
                // With balance "" (hash 0), checked and not enabled, this gives (0+1)*31+0 = 31.
                int i = this.balance.hashCode() * 31;
                i = (i + (this.isChecked ? 1 : 0)) * 31;
                return i + (this.isEnabled ? 1 : 0);
            }
            
            public String toString() {
                return new StringBuilder("SwitchItem(balance=").append(this.balance)
                        .append(", isChecked=").append(this.isChecked).append(", isEnabled=").append(this.isEnabled).append(')').toString();
            }
        }
    }
}
