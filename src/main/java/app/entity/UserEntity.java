/*
 * Holds a user profile as eleven public, mutable fields filled by one all-argument constructor.
 * toString, equals and hashCode cover the same eleven fields in declaration order, comparing the
 * primitive id directly and every other field with null-safe equality. Because every field stays
 * writable and feeds hashCode, changing an instance stored in a hash-based set or used as a map
 * key leaves it filed under its old hash.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
public final class UserEntity {
    /**
     * Primitive long, the only field that can never be null.
     */
    public long id;
    public String name;
    public String lastName;
    public String phone;
    public String email;
    public String status;
    public Integer reviews;
    public String gender;
    public String born;
    public String photo;
    public Boolean isEmailConfirmed;

    @Override
    public final String toString() {
        StringBuilder builder;
        builder = new StringBuilder("UserEntity(id=").append(this.id).append(", name=").append(this.name).append(", lastName=").append(this.lastName).append(", phone=").append(this.phone).append(", email=").append(this.email).append(", status=").append(this.status).append(", reviews=").append(this.reviews).append(", gender=").append(this.gender).append(", born=").append(this.born).append(", photo=").append(this.photo).append(", isEmailConfirmed=").append(this.isEmailConfirmed).append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserEntity)) {
            return false;
        } else {
            UserEntity that = (UserEntity)other;
            // id is compared as a primitive first; each later field uses Intrinsics.areEqual,
            // which counts two nulls as equal and otherwise calls equals on the left value.
            if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, that.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phone, that.phone)) {
                return false;
            } else if (!Intrinsics.areEqual(this.email, that.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.status, that.status)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reviews, that.reviews)) {
                return false;
            } else if (!Intrinsics.areEqual(this.gender, that.gender)) {
                return false;
            } else if (!Intrinsics.areEqual(this.born, that.born)) {
                return false;
            } else if (!Intrinsics.areEqual(this.photo, that.photo)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.isEmailConfirmed, that.isEmailConfirmed);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high half onto the low half: ids 1 and 4294967296 both seed 1,
        // so only the remaining fields can separate such users.
        int hash = (Long.valueOf(this.id)).hashCode();
        String text = this.name;
        int last = 0;
        // Multiplies the seed by 31, adds the hash of name or 0 for null, and multiplies by 31
        // again; each later line repeats the add-then-multiply step for the next field.
        hash = (hash * 31 + (text != null ? text.hashCode() : 0)) * 31;
        text = this.lastName;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.phone;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.email;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.status;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        Integer reviewsValue = this.reviews;
        hash = (hash + (reviewsValue != null ? reviewsValue.hashCode() : 0)) * 31;
        text = this.gender;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.born;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.photo;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        Boolean confirmed = this.isEmailConfirmed;
        if (confirmed != null) {
            last = confirmed.hashCode();
        }

        // isEmailConfirmed is added last without a multiply: Boolean.TRUE contributes 1231, FALSE
        // 1237 and null 0.
        return hash + last;
    }

    /**
     * Assigns every argument in order with no validation, so any reference argument may be null.
     */
    public UserEntity(long id, String name, String lastName, String phone, String email, String status, Integer reviews, String gender, String born, String photo, Boolean isEmailConfirmed) {
        this.id = id;
        this.name = name;
        this.lastName = lastName;
        this.phone = phone;
        this.email = email;
        this.status = status;
        this.reviews = reviews;
        this.gender = gender;
        this.born = born;
        this.photo = photo;
        this.isEmailConfirmed = isEmailConfirmed;
    }
}
