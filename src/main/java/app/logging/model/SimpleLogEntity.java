/*
 * Mutable record of one plain log message: an id, an optional time, a tag, the message text and an
 * extra data string. equals, hashCode and toString are built from all five fields.
 */
package app.logging.model;

import kotlin.jvm.internal.Intrinsics;


public final class SimpleLogEntity {
    /**
     * id is a primitive that defaults to 0; the other four fields are references that stay null
     * unless set.
     */
    public long id;
    public String message;
    public String tag;
    public Long time;

    public String data;

    @Override
    public final String toString() {
        return new StringBuilder("SimpleLogEntity(id=").append(this.id).append(", time=").append(this.time).append(", tag=").append(this.tag).append(", message=").append(this.message).append(", data=").append(this.data).append(')').toString();
    }

    /**
     * Goes through the int constructor to an entity with id 0 and time, tag, message and data all
     * null.
     */
    public SimpleLogEntity() {
        this(0);
    }

    public SimpleLogEntity(int i2) {
        this(0L, null, null, null, null);
    }

    /**
     * The parameter order (id, time, tag, message, data) differs from the order the fields are
     * declared in, so callers must pass values by this order.
     */
    public SimpleLogEntity(long id, Long time, String tag, String message, String data) {
        this.id = id;
        this.time = time;
        this.tag = tag;
        this.message = message;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleLogEntity)) {
            return false;
        }
        SimpleLogEntity simpleLogEntity = (SimpleLogEntity) obj;
        // Intrinsics.areEqual treats two nulls as equal, so entities that leave the same optional
        // fields unset still compare equal.
        if (this.id != simpleLogEntity.id || !Intrinsics.areEqual(this.time, simpleLogEntity.time) || !Intrinsics.areEqual(this.tag, simpleLogEntity.tag) || !Intrinsics.areEqual(this.message, simpleLogEntity.message) || !Intrinsics.areEqual(this.data, simpleLogEntity.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j2 = this.id;
        Long l2 = this.time;
        // The id's two 32-bit halves are XORed, and then each of time, tag, message and data is
        // folded in as result*31 + hash, with null counting as 0.
        int i = ((((int) (j2 ^ (j2 >>> 32))) * 31) + (l2 == null ? 0 : l2.hashCode())) * 31;
        String str = this.tag;
        int i1 = (i + (str == null ? 0 : str.hashCode())) * 31;
        String message = this.message;
        int i2 = (i1 + (message == null ? 0 : message.hashCode())) * 31;
        String str2 = this.data;
        return i2 + (str2 != null ? str2.hashCode() : 0);
    }
}
