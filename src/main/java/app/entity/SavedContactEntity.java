/*
 * Holds a saved contact as four final, nullable values: an id, a priority, a name and a phone
 * number. The two convenience constructors both leave id and priority null and differ only in
 * which strings they keep.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
public final class SavedContactEntity {
    public final Integer id;
    public final String senderName;
    public final String senderPhoneNumber;
    public final Integer priority;

    @Override
    public final String toString() {
        StringBuilder builder;
        builder = new StringBuilder("SavedContactEntity(id=").append(this.id).append(", senderName=").append(this.senderName).append(", senderPhoneNumber=").append(this.senderPhoneNumber).append(", priority=").append(this.priority).append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SavedContactEntity)) {
            return false;
        } else {
            SavedContactEntity that = (SavedContactEntity)other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.senderName, that.senderName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.senderPhoneNumber, that.senderPhoneNumber)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.priority, that.priority);
            }
        }
    }

    @Override
    public final int hashCode() {
        Integer number = this.id;
        int last = 0;
        // Example: id 1, both strings null and priority 2 give 1 * 31 = 31, then 961, then 29791,
        // and 29791 + 2 = 29793; an all-null instance hashes to 0.
        int hash = (number != null ? number.hashCode() : 0) * 31;
        String text = this.senderName;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.senderPhoneNumber;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        number = this.priority;
        if (number != null) {
            last = number.hashCode();
        }

        return hash + last;
    }

    /**
     * Argument order differs from field order: priority comes second, before the two strings.
     */
    public SavedContactEntity(Integer id, Integer priority, String senderName, String senderPhoneNumber) {
        this.id = id;
        this.senderName = senderName;
        this.senderPhoneNumber = senderPhoneNumber;
        this.priority = priority;
    }

    // Bit 2 of the mask drops the name, bit 4 drops the phone number.
    public SavedContactEntity(int mask, String senderName, String senderPhoneNumber) {
        // Always passes null for id and priority. Example: mask 2 with "A" and "B" keeps only the
        // phone number "B".
        this(null, null, (mask & 2) != 0 ? null : senderName, (mask & 4) != 0 ? null : senderPhoneNumber);
    }

    public SavedContactEntity() {
        // Mask 15 has both bit 2 and bit 4 set, so both strings are dropped and all four fields
        // end up null.
        this(15, null, null);
    }
}
