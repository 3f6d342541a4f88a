/*
 * Holds one notification as ten mutable public fields. equals and hashCode use the same ten fields
 * in the same order, so equal notifications hash alike. The no-argument constructor delegates to
 * the full one, leaving id 0, isOneSignal false and every other field null.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
public final class NotificationEntity {
    public NotificationEntity() {
        // isOneSignal is passed as FALSE rather than null, so a default entity and one built with
        // a null flag are not equal.
        this(0, null, null, null, null, null, null, null, Boolean.FALSE, null);
    }
    /**
     * Stores each argument as given with no checks, so null is accepted for every object field.
     */
    public NotificationEntity(int id, String body, String url, String date, Integer read,
                              String preview, String title, String image, Boolean isOneSignal,
                              String osNotificationId) {
        this.id = id;
        this.body = body;
        this.url = url;
        this.date = date;
        this.read = read;
        this.preview = preview;
        this.title = title;
        this.image = image;
        this.isOneSignal = isOneSignal;
        this.osNotificationId = osNotificationId;
    }
    public int id;
    public String body;
    public String url;
    public String date;
    public Integer read;
    public String preview;
    public String title;
    public String image;
    public Boolean isOneSignal;
    public String osNotificationId;
    
    @Override
    public String toString() {
        return "NotificationEntity(id=" + this.id + ", body=" + this.body + ", url=" + this.url
                + ", date=" + this.date + ", read=" + this.read + ", preview=" + this.preview
                + ", title=" + this.title + ", image=" + this.image + ", isOneSignal="
                + this.isOneSignal
                + ", osNotificationId="
                + this.osNotificationId
                + ')';
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof app.entity.NotificationEntity)) return false;
        app.entity.NotificationEntity aThat = ((app.entity.NotificationEntity) other);
        // The primitive id is compared with != first; the nullable fields go through areEqual,
        // where two nulls match.
        if (this.id != aThat.id) return false;
        if (!Intrinsics.areEqual(this.body, aThat.body)) return false;
        if (!Intrinsics.areEqual(this.url, aThat.url)) return false;
        if (!Intrinsics.areEqual(this.date, aThat.date)) return false;
        // read is an Integer, so areEqual compares its values rather than its references.
        if (!Intrinsics.areEqual(this.read, aThat.read)) return false;
        if (!Intrinsics.areEqual(this.preview, aThat.preview)) return false;
        if (!Intrinsics.areEqual(this.title, aThat.title)) return false;
        if (!Intrinsics.areEqual(this.image, aThat.image)) return false;
        if (!Intrinsics.areEqual(this.isOneSignal, aThat.isOneSignal)) return false;
        if (!Intrinsics.areEqual(this.osNotificationId, aThat.osNotificationId)) return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        // The int id is the seed unchanged. For id 7 with all other fields null, each of the nine
        // steps multiplies by 31 and adds 0, giving 7 times 31 to the ninth, wrapped to int.
        int result = this.id;
        result = (result * 31) + ((this.body == null) ? 0 : this.body.hashCode());
        result = (result * 31) + ((this.url == null) ? 0 : this.url.hashCode());
        result = (result * 31) + ((this.date == null) ? 0 : this.date.hashCode());
        result = (result * 31) + ((this.read == null) ? 0 : this.read.hashCode());
        result = (result * 31) + ((this.preview == null) ? 0 : this.preview.hashCode());
        result = (result * 31) + ((this.title == null) ? 0 : this.title.hashCode());
        result = (result * 31) + ((this.image == null) ? 0 : this.image.hashCode());
        result = (result * 31) + ((this.isOneSignal == null) ? 0 : this.isOneSignal.hashCode());
        result = (result * 31) + ((this.osNotificationId == null) ? 0 : this.osNotificationId.hashCode());
        return result;
    }
}
