/*
 * Holds one address record as mutable public fields with value-based equality, hashing and a text
 * form. In the bitmask constructor each set bit replaces one argument with a default, and the
 * no-argument constructor sets every bit. That gives an entity with id 0, null coordinates and
 * text, usedCount 1 and zoom 14. equals, hashCode and toString cover the same twenty fields, so an
 * entity used as a map key must not be changed while stored.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class AddressEntity {
    /**
     * Each bit of mask$0 stands for one field: when it is set, that field gets its default and the
     * matching argument is ignored. Whatever the mask, street, region, lastUsedTime, home, porch,
     * landmark, comment and isSelected always start null, and isPoi and isHeader always start
     * false.
     */
    public AddressEntity(long id, Double latitude, Double longitude, String details,
                         String name, Boolean isFavourite, String alias,
                         boolean isAddToFavoriteItem, int mask$0) {
        this.id = ((mask$0 & 1) != 0? ((long) 0) : id);
        this.latitude = ((mask$0 & 2) != 0? null : latitude);
        this.longitude = ((mask$0 & 4) != 0? null : longitude);
        this.street = null;
        this.region = null;
        this.details = ((mask$0 & 32) != 0? null : details);
        this.name = ((mask$0 & 64) != 0? null : name);
        this.lastUsedTime = null;
        this.isFavourite = ((mask$0 & 256) != 0? null : isFavourite);
        // No argument feeds usedCount: bit 512 alone picks 1, otherwise it is 0.
        this.usedCount = ((mask$0 & 512) != 0? 1 : 0);
        this.home = null;
        this.porch = null;
        this.landmark = null;
        this.alias = ((mask$0 & 8192) != 0? null : alias);
        this.comment = null;
        this.isSelected = null;
        // Likewise zoom has no argument: bit 65536 gives 14, otherwise 0.
        this.zoom = ((mask$0 & 65536) != 0? 14F : 0F);
        this.isAddToFavoriteItem = ((mask$0 & 131072) != 0 ? false : isAddToFavoriteItem);
        this.isPoi = false;
        this.isHeader = false;
    }
    public AddressEntity() {
        // 1048576 - 1 is 2^20 - 1, which sets the low twenty bits and so every flag tested above,
        // making every passed argument irrelevant.
        this(0, null, null, null, null, null, null,
                false, (1048576 - 1));
    }
    @Override
    public String toString() {
        return "AddressEntity(id=" + this.id + ", latitude=" + this.latitude + ", longitude=" + this.longitude
                + ", street=" + this.street + ", region=" + this.region + ", details=" + this.details
                + ", name=" + this.name + ", lastUsedTime=" + this.lastUsedTime
                + ", isFavourite=" + this.isFavourite + ", usedCount=" + this.usedCount
                + ", home=" + this.home + ", porch=" + this.porch + ", landmark=" + this.landmark
                + ", alias=" + this.alias + ", comment=" + this.comment + ", isSelected=" + this.isSelected
                + ", zoom=" + this.zoom
                + ", isAddToFavoriteItem=" + this.isAddToFavoriteItem + ", isPoi=" + this.isPoi
                + ", isHeader="
                + this.isHeader
                + ')';
    }
    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its two halves, as Long.hashCode does; for id
        // 1 this is 1.
        int result = (int) (this.id ^ (this.id >>> 32));
        // Each later field is folded in as result * 31 + fieldHash, with null counting as 0, in
        // the same order that equals checks fields.
        result = (result * 31) + ((this.latitude == null) ? 0 : this.latitude.hashCode());
        result = (result * 31) + ((this.longitude == null) ? 0 : this.longitude.hashCode());
        result = (result * 31) + ((this.street == null) ? 0 : this.street.hashCode());
        result = (result * 31) + ((this.region == null) ? 0 : this.region.hashCode());
        result = (result * 31) + ((this.details == null) ? 0 : this.details.hashCode());
        result = (result * 31) + ((this.name == null) ? 0 : this.name.hashCode());
        result = (result * 31) + ((this.lastUsedTime == null) ? 0 : this.lastUsedTime.hashCode());
        result = (result * 31) + ((this.isFavourite == null) ? 0 : this.isFavourite.hashCode());
        result = (result * 31) + this.usedCount;
        result = (result * 31) + ((this.home == null) ? 0 : this.home.hashCode());
        result = (result * 31) + ((this.porch == null) ? 0 : this.porch.hashCode());
        result = (result * 31) + ((this.landmark == null) ? 0 : this.landmark.hashCode());
        result = (result * 31) + ((this.alias == null) ? 0 : this.alias.hashCode());
        result = (result * 31) + ((this.comment == null) ? 0 : this.comment.hashCode());
        result = (result * 31) + ((this.isSelected == null) ? 0 : this.isSelected.hashCode());
        // the helper mixes in the zoom hash and already applies the next multiplier
        result = (Float.hashCode(this.zoom) + result * 31) * 31;
        result = result + (this.isAddToFavoriteItem ? 1 : 0);
        result = (result * 31) + (this.isPoi ? 1 : 0);
        result = (result * 31) + (this.isHeader ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut first; then anything that is not an AddressEntity, null included, is
        // unequal.
        if (this == other) return true;
        if (!(other instanceof app.entity.AddressEntity)) return false;
        app.entity.AddressEntity aThat = ((app.entity.AddressEntity) other);
        if (this.id != aThat.id) return false;
        // areEqual treats two nulls as equal and otherwise calls equals on the first value, so
        // Double, String and Boolean fields compare by value.
        if (!Intrinsics.areEqual(this.latitude, aThat.latitude)) return false;
        if (!Intrinsics.areEqual(this.longitude, aThat.longitude)) return false;
        if (!Intrinsics.areEqual(this.street, aThat.street)) return false;
        if (!Intrinsics.areEqual(this.region, aThat.region)) return false;
        if (!Intrinsics.areEqual(this.details, aThat.details)) return false;
        if (!Intrinsics.areEqual(this.name, aThat.name)) return false;
        if (!Intrinsics.areEqual(this.lastUsedTime, aThat.lastUsedTime)) return false;
        if (!Intrinsics.areEqual(this.isFavourite, aThat.isFavourite)) return false;
        if (this.usedCount != aThat.usedCount) return false;
        if (!Intrinsics.areEqual(this.home, aThat.home)) return false;
        if (!Intrinsics.areEqual(this.porch, aThat.porch)) return false;
        if (!Intrinsics.areEqual(this.landmark, aThat.landmark)) return false;
        if (!Intrinsics.areEqual(this.alias, aThat.alias)) return false;
        if (!Intrinsics.areEqual(this.comment, aThat.comment)) return false;
        if (!Intrinsics.areEqual(this.isSelected, aThat.isSelected)) return false;
        // Uses Float.compare rather than ==, so two NaN zooms count as equal while 0.0 and -0.0 do
        // not, matching the Float.hashCode used in hashCode.
        if (java.lang.Float.compare(this.zoom,aThat.zoom) != 0) return false;
        if (this.isAddToFavoriteItem != aThat.isAddToFavoriteItem) return false;
        if (this.isPoi != aThat.isPoi) return false;
        if (this.isHeader != aThat.isHeader) return false;
        return true;
    }
    public long id;
    public Double latitude;
    public Double longitude;
    public String street;
    public String region;
    public String details;
    public String name;
    public String lastUsedTime;
    public Boolean isFavourite;
    public int usedCount;
    public String home;
    public String porch;
    public String landmark;
    public String alias;
    public String comment;
    public Boolean isSelected;
    public float zoom;
    public boolean isAddToFavoriteItem;
    public boolean isPoi;
    public boolean isHeader;
}
