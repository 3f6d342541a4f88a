/*
 * Models an address entry as one of four sealed subtypes (regular, recent, child and parent) that
 * carry the same eight JSON-mapped fields plus favourite, alias and expanded flags. Gson maps each
 * annotated field to its snake_case key, and the three unannotated public fields keep their own
 * names under Gson's default naming. Each subtype defines value equality, hashing and a readable
 * toString over all eleven fields, and equals only matches the same subtype. Only the parent
 * subtype has a writable expanded flag and a constructor that fills defaults from a bit mask; the
 * other three are created collapsed and stay that way.
 */
package app.address;

import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.navigationFragments.data.models.Location;

import kotlin.jvm.internal.Intrinsics;

/**
 * The sealed root declares no members of its own, so code holding an Address must cast to one of
 * the four nested subclasses to read any field.
 */
public abstract sealed class Address {
    /**
     * Plain address row. Its constructor takes no mask, so every argument is stored as given and
     * the expanded flag is fixed at false.
     */
    public static final class AddressRegular extends Address {

        /**
         * Gson reads and writes this under the key formatted_address; it must be non-null, because
         * the constructor rejects null and hashCode calls it without a guard.
         */
        @SerializedName("formatted_address")
        private final String formattedAddress;

        @SerializedName("address")
        private final String address;

        @SerializedName("distance")
        private final String distance;

        /**
         * Boxed so an absent ID can be null; a null ID adds 0 to the hash and equals only another
         * null.
         */
        @SerializedName("address_id")
        private final Integer addressId;

        @SerializedName("destination_id")
        private final Integer destinationId;

        /**
         * Required: the constructor rejects null here, and hashCode calls location.hashCode()
         * without a null guard.
         */
        @SerializedName("location")
        private final Location location;

        @SerializedName("lang")
        private final String lang;

        /**
         * Primitive, so it can never be null and is compared with != and added to the hash
         * directly rather than through hashCode().
         */
        @SerializedName("street_poi_id")
        private final int streetPoiId;

        public final boolean isFavorite;
        public final String alias;
        /**
         * Final and always set to false by the constructor, so nothing shown here can expand a
         * regular entry.
         */
        public final boolean isExpanded;

        /**
         * Null checks run before any field is assigned, so a null formattedAddress, address,
         * location or lang throws and no object is built; distance, addressId, destinationId and
         * alias may be null.
         */
        public AddressRegular(String formattedAddress, String address, String distance, Integer addressId,
                              Integer destinationId, Location location, String lang, int streetPoiId,
                              boolean isFavorite, String alias) {
            Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
            Intrinsics.checkNotNullParameter(address, "address");
            Intrinsics.checkNotNullParameter(location, "location");
            Intrinsics.checkNotNullParameter(lang, "lang");
            this.formattedAddress = formattedAddress;
            this.address = address;
            this.distance = distance;
            this.addressId = addressId;
            this.destinationId = destinationId;
            this.location = location;
            this.lang = lang;
            this.streetPoiId = streetPoiId;
            this.isFavorite = isFavorite;
            this.alias = alias;
            // Not a constructor argument: every new regular entry starts collapsed.
            this.isExpanded = false;
        }

        /**
         * Folds the eleven field hashes in declaration order with multiplier 31, the same fields
         * equals compares, so equal objects hash equally. Null fields and false add 0, true adds
         * 1, and the int arithmetic can overflow and wrap to a negative result.
         */
        @Override
        public final int hashCode() {
            int formattedAddressHash = this.formattedAddress.hashCode();
            int addressHash = this.address.hashCode();
            String distance = this.distance;
            int distanceHash = distance == null ? 0 : distance.hashCode();
            Integer addressId = this.addressId;
            int addressIdHash = addressId == null ? 0 : addressId.hashCode();
            Integer destinationId = this.destinationId;
            int destinationIdHash = destinationId == null ? 0 : destinationId.hashCode();
            int locationHash = this.location.hashCode();
            int langHash = this.lang.hashCode();
            int streetPoiId = this.streetPoiId;
            // A true favourite flag adds 1 at this step, which the two later multiplications by 31
            // scale to 961 in the final result.
            int favoriteHash = this.isFavorite ? 1 : 0;
            String alias = this.alias;
            int aliasHash = alias == null ? 0 : alias.hashCode();
            int expandedHash = this.isExpanded ? 1 : 0;
            // Each step is previous * 31 + next; for example, aliasHash a followed by expandedHash
            // e contributes a * 31 + e to the end of the sum.
            return (((((((((((((((((((formattedAddressHash * 31) + addressHash) * 31) + distanceHash) * 31) + addressIdHash) * 31) + destinationIdHash) * 31) + locationHash) * 31) + langHash) * 31) + streetPoiId) * 31) + favoriteHash) * 31) + aliasHash) * 31) + expandedHash;
        }

        public final String getAddress() {
            return this.address;
        }

        public final Integer getAddressId() {
            return this.addressId;
        }

        public final Integer getDestinationId() {
            return this.destinationId;
        }

        public final String getDistance() {
            return this.distance;
        }

        public final String getFormattedAddress() {
            return this.formattedAddress;
        }

        public final String getLang() {
            return this.lang;
        }

        public final Location getLocation() {
            return this.location;
        }

        public final int getStreetPoiId() {
            return this.streetPoiId;
        }

        @Override
        public final String toString() {
            // Builds text of the form AddressRegular(name=value, ...) listing all eleven fields in
            // declaration order; null fields print as the word null.
            StringBuilder builder = new StringBuilder("AddressRegular(formattedAddress=").append(this.formattedAddress).append(", address=").append(this.address).append(", distance=");
            builder.append(this.distance).append(", addressId=").append(this.addressId).append(", destinationId=").
                    append(this.destinationId).append(", location=").append(this.location).append(", lang=").
                    append(this.lang).append(", streetPoiId=").append(this.streetPoiId).append(", isFavorite=")
                    .append(this.isFavorite).append(", alias=").append(this.alias).append(", isExpanded=");
            return builder.append(this.isExpanded).append(')').toString();
        }

        @Override
        public final boolean equals(Object obj) {
            // Same reference returns true before any field comparison.
            if (this == obj) {
                return true;
            }
            // Null or any other subtype is never equal, even with every field matching, so a
            // regular and a recent entry with identical data stay distinct keys in sets and maps.
            if (!(obj instanceof AddressRegular)) {
                return false;
            }
            final AddressRegular other = (AddressRegular) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
            // nullable fields need no separate null checks.
            if (!Intrinsics.areEqual(this.formattedAddress, other.formattedAddress)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.address, other.address)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.distance, other.distance)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.addressId, other.addressId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.destinationId, other.destinationId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.location, other.location)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lang, other.lang)) {
                return false;
            }
            // The primitive field and the two flags are compared with != instead of areEqual.
            if (this.streetPoiId != other.streetPoiId) {
                return false;
            }
            if (this.isFavorite != other.isFavorite) {
                return false;
            }
            if (!Intrinsics.areEqual(this.alias, other.alias)) {
                return false;
            }
            if (this.isExpanded != other.isExpanded) {
                return false;
            }

            // Reached only when all eleven fields match, which keeps equals consistent with
            // hashCode above.
            return true;
        }

    }

    /**
     * Recently used address. Its fields, constructor rules, hashing and text form are the same as
     * AddressRegular; only its type and the name that toString prints differ, and the type alone
     * keeps it from equalling a regular entry with the same data.
     */
    public static final class AddressRecently extends Address {
        @SerializedName("formatted_address")
        private final String formattedAddress;

        @SerializedName("address")
        private final String address;

        @SerializedName("distance")
        private final String distance;

        @SerializedName("address_id")
        private final Integer addressId;

        @SerializedName("destination_id")
        private final Integer destinationId;

        @SerializedName("location")
        private final Location location;

        @SerializedName("lang")
        private final String lang;

        @SerializedName("street_poi_id")
        private final int streetPoiId;

        /**
         * Unannotated, so Gson maps them under their own names; isExpanded is final here too.
         */
        public final boolean isFavorite;
        public final String alias;
        public final boolean isExpanded;

        /**
         * Rejects a null formattedAddress, address, location or lang before assigning anything;
         * the other reference arguments may be null.
         */
        public AddressRecently(String formattedAddress, String address, String distance, Integer addressId,
                              Integer destinationId, Location location, String lang, int streetPoiId,
                              boolean isFavorite, String alias) {
            Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
            Intrinsics.checkNotNullParameter(address, "address");
            Intrinsics.checkNotNullParameter(location, "location");
            Intrinsics.checkNotNullParameter(lang, "lang");
            this.formattedAddress = formattedAddress;
            this.address = address;
            this.distance = distance;
            this.addressId = addressId;
            this.destinationId = destinationId;
            this.location = location;
            this.lang = lang;
            this.streetPoiId = streetPoiId;
            this.isFavorite = isFavorite;
            this.alias = alias;
            // Always false at construction, and with the field final a recent entry stays
            // collapsed.
            this.isExpanded = false;
        }

        /**
         * Same 31-based fold as AddressRegular over the same eleven fields in the same order, so a
         * regular and a recent entry with equal data hash alike while equals still tells them
         * apart.
         */
        @Override
        public final int hashCode() {
            int formattedAddressHash = this.formattedAddress.hashCode();
            int addressHash = this.address.hashCode();
            String distance = this.distance;
            int distanceHash = distance == null ? 0 : distance.hashCode();
            Integer addressId = this.addressId;
            int addressIdHash = addressId == null ? 0 : addressId.hashCode();
            Integer destinationId = this.destinationId;
            int destinationIdHash = destinationId == null ? 0 : destinationId.hashCode();
            int locationHash = this.location.hashCode();
            int langHash = this.lang.hashCode();
            int streetPoiId = this.streetPoiId;
            int favoriteHash = this.isFavorite ? 1 : 0;
            String alias = this.alias;
            int aliasHash = alias == null ? 0 : alias.hashCode();
            int expandedHash = this.isExpanded ? 1 : 0;
            return (((((((((((((((((((formattedAddressHash * 31) + addressHash) * 31) + distanceHash) * 31) + addressIdHash) * 31) + destinationIdHash) * 31) + locationHash) * 31) + langHash) * 31) + streetPoiId) * 31) + favoriteHash) * 31) + aliasHash) * 31) + expandedHash;
        }

        public final String getAddress() {
            return this.address;
        }

        public final Integer getAddressId() {
            return this.addressId;
        }

        public final Integer getDestinationId() {
            return this.destinationId;
        }

        public final String getDistance() {
            return this.distance;
        }

        public final String getFormattedAddress() {
            return this.formattedAddress;
        }

        public final String getLang() {
            return this.lang;
        }

        public final Location getLocation() {
            return this.location;
        }

        public final int getStreetPoiId() {
            return this.streetPoiId;
        }

        @Override
        public final String toString() {
            // The AddressRecently prefix is the only difference from the other subtypes' output.
            StringBuilder builder = new StringBuilder("AddressRecently(formattedAddress=").append(this.formattedAddress).append(", address=").append(this.address).append(", distance=");
            builder.append(this.distance).append(", addressId=").append(this.addressId).append(", destinationId=").
                    append(this.destinationId).append(", location=").append(this.location).append(", lang=").
                    append(this.lang).append(", streetPoiId=").append(this.streetPoiId).append(", isFavorite=")
                    .append(this.isFavorite).append(", alias=").append(this.alias).append(", isExpanded=");
            return builder.append(this.isExpanded).append(')').toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The subtype check makes a recent entry unequal to every other subtype, including one
            // with identical fields.
            if (!(obj instanceof AddressRecently)) {
                return false;
            }
            final AddressRecently other = (AddressRecently) obj;
            if (!Intrinsics.areEqual(this.formattedAddress, other.formattedAddress)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.address, other.address)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.distance, other.distance)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.addressId, other.addressId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.destinationId, other.destinationId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.location, other.location)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lang, other.lang)) {
                return false;
            }
            if (this.streetPoiId != other.streetPoiId) {
                return false;
            }
            if (this.isFavorite != other.isFavorite) {
                return false;
            }
            if (!Intrinsics.areEqual(this.alias, other.alias)) {
                return false;
            }
            if (this.isExpanded != other.isExpanded) {
                return false;
            }

            return true;
        }

    }

    /**
     * Child address entry with the same fields, null rules, hash formula and equality as
     * AddressRegular, but its own type name in toString and its own subtype check in equals.
     */
    public static final class AddressChild extends Address {
        @SerializedName("formatted_address")
        private final String formattedAddress;

        @SerializedName("address")
        private final String address;

        @SerializedName("distance")
        private final String distance;

        @SerializedName("address_id")
        private final Integer addressId;

        @SerializedName("destination_id")
        private final Integer destinationId;

        @SerializedName("location")
        private final Location location;

        @SerializedName("lang")
        private final String lang;

        @SerializedName("street_poi_id")
        private final int streetPoiId;

        /**
         * Public flags with no annotated JSON keys; isExpanded cannot change after construction.
         */
        public final boolean isFavorite;
        public final String alias;
        public final boolean isExpanded;

        /**
         * Checks the four required references first, so a failed check leaves no partly built
         * object.
         */
        public AddressChild(String formattedAddress, String address, String distance, Integer addressId,
                               Integer destinationId, Location location, String lang, int streetPoiId,
                               boolean isFavorite, String alias) {
            Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
            Intrinsics.checkNotNullParameter(address, "address");
            Intrinsics.checkNotNullParameter(location, "location");
            Intrinsics.checkNotNullParameter(lang, "lang");
            this.formattedAddress = formattedAddress;
            this.address = address;
            this.distance = distance;
            this.addressId = addressId;
            this.destinationId = destinationId;
            this.location = location;
            this.lang = lang;
            this.streetPoiId = streetPoiId;
            this.isFavorite = isFavorite;
            this.alias = alias;
            // Children are always created collapsed; the parent subtype is the one whose flag is
            // writable.
            this.isExpanded = false;
        }

        /**
         * Combines the same eleven values equals uses, with null ones counted as 0.
         */
        @Override
        public final int hashCode() {
            int formattedAddressHash = this.formattedAddress.hashCode();
            int addressHash = this.address.hashCode();
            String distance = this.distance;
            int distanceHash = distance == null ? 0 : distance.hashCode();
            Integer addressId = this.addressId;
            int addressIdHash = addressId == null ? 0 : addressId.hashCode();
            Integer destinationId = this.destinationId;
            int destinationIdHash = destinationId == null ? 0 : destinationId.hashCode();
            int locationHash = this.location.hashCode();
            int langHash = this.lang.hashCode();
            int streetPoiId = this.streetPoiId;
            int favoriteHash = this.isFavorite ? 1 : 0;
            String alias = this.alias;
            int aliasHash = alias == null ? 0 : alias.hashCode();
            int expandedHash = this.isExpanded ? 1 : 0;
            // The sum wraps on int overflow, so the result can be negative; equal objects still
            // get equal values.
            return (((((((((((((((((((formattedAddressHash * 31) + addressHash) * 31) + distanceHash) * 31) + addressIdHash) * 31) + destinationIdHash) * 31) + locationHash) * 31) + langHash) * 31) + streetPoiId) * 31) + favoriteHash) * 31) + aliasHash) * 31) + expandedHash;
        }

        public final String getAddress() {
            return this.address;
        }

        public final Integer getAddressId() {
            return this.addressId;
        }

        public final Integer getDestinationId() {
            return this.destinationId;
        }

        public final String getDistance() {
            return this.distance;
        }

        public final String getFormattedAddress() {
            return this.formattedAddress;
        }

        public final String getLang() {
            return this.lang;
        }

        public final Location getLocation() {
            return this.location;
        }

        public final int getStreetPoiId() {
            return this.streetPoiId;
        }

        @Override
        public final String toString() {
            // Output starts with AddressChild( and ends with the isExpanded value and a closing
            // parenthesis.
            StringBuilder builder = new StringBuilder("AddressChild(formattedAddress=").append(this.formattedAddress).append(", address=").append(this.address).append(", distance=");
            builder.append(this.distance).append(", addressId=").append(this.addressId).append(", destinationId=").
                    append(this.destinationId).append(", location=").append(this.location).append(", lang=").
                    append(this.lang).append(", streetPoiId=").append(this.streetPoiId).append(", isFavorite=")
                    .append(this.isFavorite).append(", alias=").append(this.alias).append(", isExpanded=");
            return builder.append(this.isExpanded).append(')').toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another AddressChild can be equal to a child entry.
            if (!(obj instanceof AddressChild)) {
                return false;
            }
            final AddressChild other = (AddressChild) obj;
            if (!Intrinsics.areEqual(this.formattedAddress, other.formattedAddress)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.address, other.address)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.distance, other.distance)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.addressId, other.addressId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.destinationId, other.destinationId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.location, other.location)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lang, other.lang)) {
                return false;
            }
            if (this.streetPoiId != other.streetPoiId) {
                return false;
            }
            if (this.isFavorite != other.isFavorite) {
                return false;
            }
            if (!Intrinsics.areEqual(this.alias, other.alias)) {
                return false;
            }
            if (this.isExpanded != other.isExpanded) {
                return false;
            }

            return true;
        }

    }

    /**
     * Parent address entry, the one subtype whose isExpanded flag is writable after construction
     * and whose constructor takes a default mask. hashCode and equals both read isExpanded, so
     * toggling it changes both, and a parent must not be toggled while it sits in a hash-based set
     * or map.
     */
    public static final class AddressParent extends Address {

        @SerializedName("formatted_address")
        private final String formattedAddress;

        @SerializedName("address")
        private final String address;

        @SerializedName("distance")
        private final String distance;

        @SerializedName("address_id")
        private final Integer addressId;

        @SerializedName("destination_id")
        private final Integer destinationId;

        @SerializedName("location")
        private final Location location;

        @SerializedName("lang")
        private final String lang;

        @SerializedName("street_poi_id")
        private final int streetPoiId;

        /**
         * Still final, unlike isExpanded below.
         */
        public final boolean isFavorite;
        public final String alias;
        /**
         * Not final: callers may toggle it after construction, and its current value feeds
         * hashCode, equals and toString.
         */
        public boolean isExpanded;

        // Each set bit in mask replaces the matching argument with its default value.
        public AddressParent(String formattedAddress, String address, String distance, Integer addressId,
                              Integer destinationId, Location location, String lang, int streetPoiId,
                              boolean isFavorite, String alias, int mask) {
            // Bits: 1 formattedAddress, 2 address, 4 distance, 8 addressId, 16 destinationId, 64
            // lang, 128 streetPoiId, 256 isFavorite, 512 alias. No bit covers location, so it must
            // always be passed non-null. For example, mask 6 sets bits 2 and 4: address becomes an
            // empty string and distance null, and every other argument is kept.
            if ((mask & 1) != 0) {
                formattedAddress = "";
            }
            if ((mask & 2) != 0) {
                address = "";
            }
            if ((mask & 4) != 0) {
                distance = null;
            }
            if ((mask & 8) != 0) {
                addressId = null;
            }
            if ((mask & 16) != 0) {
                destinationId = null;
            }
            // String defaults are applied before the null checks below, so a caller may pass null
            // for formattedAddress, address or lang when that field's bit is set.
            if ((64 & mask) != 0) {
                lang = "";
            }
            // A null location, or a null formattedAddress, address or lang whose bit is clear,
            // throws here before any field is written.
            Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
            Intrinsics.checkNotNullParameter(address, "address");
            Intrinsics.checkNotNullParameter(location, "location");
            Intrinsics.checkNotNullParameter(lang, "lang");
            // These three defaults are a primitive, a boolean and a nullable string, so none needs
            // a null check and applying them after the checks is harmless.
            if ((mask & 128) != 0) {
                streetPoiId = 0;
            }
            if ((mask & 256) != 0) {
                isFavorite = false;
            }
            if ((mask & 512) != 0) {
                alias = null;
            }
            this.formattedAddress = formattedAddress;
            this.address = address;
            this.distance = distance;
            this.addressId = addressId;
            this.destinationId = destinationId;
            this.location = location;
            this.lang = lang;
            this.streetPoiId = streetPoiId;
            this.isFavorite = isFavorite;
            this.alias = alias;
            // Even though the field is writable, every parent starts collapsed.
            this.isExpanded = false;
        }

        /**
         * Same fold as the other subtypes, but expandedHash is the last term, so toggling
         * isExpanded from false to true shifts the hash by exactly 1 while the other fields stay
         * the same.
         */
        @Override
        public final int hashCode() {
            int formattedAddressHash = this.formattedAddress.hashCode();
            int addressHash = this.address.hashCode();
            String distance = this.distance;
            int distanceHash = distance == null ? 0 : distance.hashCode();
            Integer addressId = this.addressId;
            int addressIdHash = addressId == null ? 0 : addressId.hashCode();
            Integer destinationId = this.destinationId;
            int destinationIdHash = destinationId == null ? 0 : destinationId.hashCode();
            int locationHash = this.location.hashCode();
            int langHash = this.lang.hashCode();
            int streetPoiId = this.streetPoiId;
            int favoriteHash = this.isFavorite ? 1 : 0;
            String alias = this.alias;
            int aliasHash = alias == null ? 0 : alias.hashCode();
            int expandedHash = this.isExpanded ? 1 : 0;
            return (((((((((((((((((((formattedAddressHash * 31) + addressHash) * 31) + distanceHash) * 31) + addressIdHash) * 31) + destinationIdHash) * 31) + locationHash) * 31) + langHash) * 31) + streetPoiId) * 31) + favoriteHash) * 31) + aliasHash) * 31) + expandedHash;
        }

        public final String getAddress() {
            return this.address;
        }

        public final Integer getAddressId() {
            return this.addressId;
        }

        public final Integer getDestinationId() {
            return this.destinationId;
        }

        public final String getDistance() {
            return this.distance;
        }

        public final String getFormattedAddress() {
            return this.formattedAddress;
        }

        public final String getLang() {
            return this.lang;
        }

        public final Location getLocation() {
            return this.location;
        }

        public final int getStreetPoiId() {
            return this.streetPoiId;
        }

        @Override
        public final String toString() {
            // Prints the current isExpanded value, which can be true here once a caller has
            // toggled it.
            StringBuilder builder = new StringBuilder("AddressParent(formattedAddress=").append(this.formattedAddress).append(", address=").append(this.address).append(", distance=");
            builder.append(this.distance).append(", addressId=").append(this.addressId).append(", destinationId=").
                    append(this.destinationId).append(", location=").append(this.location).append(", lang=").
                    append(this.lang).append(", streetPoiId=").append(this.streetPoiId).append(", isFavorite=")
                    .append(this.isFavorite).append(", alias=").append(this.alias).append(", isExpanded=");
            return builder.append(this.isExpanded).append(')').toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Parents only equal other parents.
            if (!(obj instanceof AddressParent)) {
                return false;
            }
            final AddressParent other = (AddressParent) obj;
            if (!Intrinsics.areEqual(this.formattedAddress, other.formattedAddress)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.address, other.address)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.distance, other.distance)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.addressId, other.addressId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.destinationId, other.destinationId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.location, other.location)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lang, other.lang)) {
                return false;
            }
            if (this.streetPoiId != other.streetPoiId) {
                return false;
            }
            if (this.isFavorite != other.isFavorite) {
                return false;
            }
            if (!Intrinsics.areEqual(this.alias, other.alias)) {
                return false;
            }
            // Two parents with matching data but different expanded states are not equal.
            if (this.isExpanded != other.isExpanded) {
                return false;
            }

            return true;
        }

    }
}
