/*
 * Sealed-style family of list rows, each identified by getUniqueId. Empty, exit and user-agreement
 * rows carry fixed ids 107, 108 and 104. A main row takes its id, title and text from the caller.
 * A switch row has no fields and reports id 0. Equality never crosses subclasses, because each
 * equals checks its own type first.
 */
package items;

import kotlin.jvm.internal.Intrinsics;




public abstract class ListItem {
    public abstract int getUniqueId();

    /**
     * A row with the fixed id 107. Every EmptyItem equals every other one and hashes to 107.
     */
    public static final class EmptyItem extends ListItem {
        public final int uniqueId;

        public EmptyItem() {
            this.uniqueId = 107;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmptyItem)) {
                return false;
            }
            // Ids are always 107 here, so this comparison holds for any two instances.
            return getUniqueId() == ((EmptyItem) obj).getUniqueId();
        }

        public final int hashCode() {
            return getUniqueId();
        }

        public final String toString() {
            StringBuilder builder = new StringBuilder("EmptyItem(uniqueId=");
            return builder.append(getUniqueId()).append(')').toString();
        }

        @Override
        public final int getUniqueId() {
            return this.uniqueId;
        }
    }

    /**
     * A row with the fixed id 108. Every ExitItem equals every other one and hashes to 108.
     */
    public static final class ExitItem extends ListItem {
        public final int uniqueId;

        public ExitItem() {
            this.uniqueId = 108;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ExitItem)) {
                return false;
            }
            return getUniqueId() == ((ExitItem) obj).getUniqueId();
        }

        public final int hashCode() {
            return getUniqueId();
        }

        public final String toString() {
            StringBuilder builder = new StringBuilder("ExitItem(uniqueId=");
            return builder.append(getUniqueId()).append(')').toString();
        }

        @Override
        public final int getUniqueId() {
            return this.uniqueId;
        }
    }

    /**
     * The only row whose id comes from the caller, so two MainItems can share an id and still
     * differ by title or eContent.
     */
    public static final class MainItem extends ListItem {
        public final String eContent;
        public final String title;
        public final int uniqueId;

        public MainItem(int uniqueId, String title, String eContent) {
            this.title = title;
            this.eContent = eContent;
            this.uniqueId = uniqueId;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MainItem)) {
                return false;
            }
            MainItem mainItem = (MainItem) obj;
            // All three fields must match. A MainItem with id 107 still never equals an EmptyItem,
            // because of the type check above.
            return Intrinsics.areEqual(this.title, mainItem.title) && Intrinsics.areEqual(this.eContent, mainItem.eContent) && getUniqueId() == mainItem.getUniqueId();
        }

        public final int hashCode() {
            // title and eContent must be non-null. For title "a" (97), eContent "b" (98) and id 5,
            // this gives ((97*31)+98)*31 + 5 = 96264.
            return (((this.title.hashCode() * 31) + this.eContent.hashCode()) * 31 + getUniqueId());
        }

        public final String toString() {
            StringBuilder builder = new StringBuilder("MainItem(title=");
            builder.append(this.title);
            builder.append(", eContent=");
            builder.append(this.eContent);
            builder.append(", uniqueId=");
            return builder.append(getUniqueId()).append(')').toString();
        }

        @Override
        public int getUniqueId() {
            return this.uniqueId;
        }
    }

    /**
     * A row with no state of its own; it reports id 0 and a fixed text.
     */
    public static final class SwitchItem extends ListItem {

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SwitchItem)) {
                return false;
            }
            // Both checks compare null with null and always pass, so any SwitchItem equals any
            // other.
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        @Override
        public int getUniqueId() {
            return 0;
        }

        public final int hashCode() {
            // All SwitchItems are equal, so they share one hash.
            return getUniqueId();
        }

        public final String toString() {
            // The text is constant, since there are no fields to print.
            return "SwitchItem(title=null, eContent=null, isEnable=false, uniqueId=0)";
        }
    }

    /**
     * A row with the fixed id 104. Every UserAgreementItem equals every other one and hashes to
     * 104.
     */
    public static final class UserAgreementItem extends ListItem {
        public final int uniqueId;

        public UserAgreementItem() {
            this.uniqueId = 104;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserAgreementItem)) {
                return false;
            }
            return getUniqueId() == ((UserAgreementItem) obj).getUniqueId();
        }

        public final int hashCode() {
            return getUniqueId();
        }

        public final String toString() {
            // The printed prefix is "UserAgreement(", without "Item".
            StringBuilder builder = new StringBuilder("UserAgreement(uniqueId=");
            return builder.append(getUniqueId()).append(')').toString();
        }

        @Override
        public final int getUniqueId() {
            return this.uniqueId;
        }
    }
}
