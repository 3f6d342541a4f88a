/*
 * Models contact-support choices as four nested subclasses: call, chat, Telegram and error report.
 * Each subclass holds a title and a description, plus a drawable icon that it fixes in its
 * constructor. The abstract getters let code handle any option alike. Each subclass defines value
 * equality over all three fields, and its equals checks its own class, so options of different
 * subclasses are never equal even when their text matches.
 */
package support.contact;

import kotlin.jvm.internal.Intrinsics;



import com.zenvinia.mytaxi.R;


public abstract class SupportOption {

    /**
     * Phone option, whose icon is always R.drawable.phone.
     */
    public static final class CallOption extends SupportOption {
        public final String title;
        public final String description;
        public final int iconResId;

        public CallOption(String title, String description) {
            this.title = title;
            this.description = description;
            // The icon is set by the subclass, not passed in, so two CallOptions can differ only
            // by title and description.
            this.iconResId = R.drawable.phone;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CallOption)) {
                return false;
            }
            CallOption other = (CallOption) o;
            if (!Intrinsics.areEqual(title, other.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(description, other.description)) {
                return false;
            }
            // Both sides always hold R.drawable.phone, so in practice title and description decide
            // the result.
            return iconResId == other.iconResId;
        }

        @Override
        public final int hashCode() {
            // Uses the usual multiply-by-31 scheme. title and description are dereferenced, so
            // both must be non-null here. For example, a title hash of 1, a description hash of 2
            // and an icon of 5 give (1*31+2)*31+5 = 1028. Int overflow simply wraps.
            int result = title.hashCode() * 31;
            return ((result) + description.hashCode()) * 31 + iconResId;
        }

        @Override
        public final String toString() {
            // The label reads Call, without the Option suffix. The other subclasses follow the
            // same pattern.
            return new StringBuilder("Call(title=").append(title)
                    .append(", description=").append(description).append(", iconResId=").append(iconResId).append(')').toString();
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public int getIconResId() {
            return iconResId;
        }
    }

    /**
     * Chat option with icon R.drawable.chat. Its equals, hashCode and toString follow the same
     * scheme as CallOption.
     */
    public static final class ChatOption extends SupportOption {
        public final String title;
        public final String description;
        public final int iconResId;

        public ChatOption(String title, String description) {
            this.title = title;
            this.description = description;
            // Every ChatOption gets this icon, so the icon check in equals never separates two of
            // them.
            this.iconResId = R.drawable.chat;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChatOption)) {
                return false;
            }
            ChatOption other = (ChatOption) o;
            if (!Intrinsics.areEqual(title, other.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(description, other.description)) {
                return false;
            }
            return iconResId == other.iconResId;
        }

        @Override
        public final int hashCode() {
            int result = title.hashCode() * 31;
            // Same 31-based combination as CallOption, which needs a non-null title and
            // description.
            return ((result) + description.hashCode()) * 31 + iconResId;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Chat(title=").append(title)
                    .append(", description=").append(description).append(", iconResId=").append(iconResId).append(')').toString();
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public int getIconResId() {
            return iconResId;
        }
    }

    /**
     * Telegram option with icon R.drawable.telegram, built and compared the same way as the other
     * options.
     */
    public static final class TelegramOption extends SupportOption {
        public final String title;
        public final String description;
        public final int iconResId;

        public TelegramOption(String title, String description) {
            this.title = title;
            this.description = description;
            // Fixed for every TelegramOption, so only title and description tell instances apart.
            this.iconResId = R.drawable.telegram;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TelegramOption)) {
                return false;
            }
            TelegramOption other = (TelegramOption) o;
            if (!Intrinsics.areEqual(title, other.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(description, other.description)) {
                return false;
            }
            return iconResId == other.iconResId;
        }

        @Override
        public final int hashCode() {
            int result = title.hashCode() * 31;
            // Dereferences title and description, so both must be non-null for hashing to succeed.
            return ((result) + description.hashCode()) * 31 + iconResId;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Telegram(title=").append(title)
                    .append(", description=").append(description).append(", iconResId=").append(iconResId).append(')').toString();
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public int getIconResId() {
            return iconResId;
        }
    }

    /**
     * Error-report option with icon R.drawable.warning. Its equality and hash cover the same three
     * fields.
     */
    public static final class ReportErrorOption extends SupportOption {
        public final String title;
        public final String description;
        public final int iconResId;

        public ReportErrorOption(String title, String description) {
            this.title = title;
            this.description = description;
            // Fixed for every ReportErrorOption, so only title and description tell instances
            // apart.
            this.iconResId = R.drawable.warning;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReportErrorOption)) {
                return false;
            }
            ReportErrorOption other = (ReportErrorOption) o;
            if (!Intrinsics.areEqual(title, other.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(description, other.description)) {
                return false;
            }
            return iconResId == other.iconResId;
        }

        @Override
        public final int hashCode() {
            int result = title.hashCode() * 31;
            // Same combination as the other subclasses. Equal title, description and icon give
            // equal hashes, as equals requires.
            return ((result) + description.hashCode()) * 31 + iconResId;
        }

        @Override
        public final String toString() {
            // Labels the option as ReportError, without the Option suffix.
            return new StringBuilder("ReportError(title=").append(title)
                    .append(", description=").append(description).append(", iconResId=").append(iconResId).append(')').toString();
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public int getIconResId() {
            return iconResId;
        }
    }

    /**
     * Each subclass returns its own stored title, description and constructor-chosen icon, so
     * callers never need to know which subclass they hold.
     */
    public abstract String getTitle();
    public abstract String getDescription();
    public abstract int getIconResId();
}
