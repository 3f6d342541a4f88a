/*
 * Holds one error message with a type and English, Russian and Uzbek texts, plus equality, hashing
 * and a text form over all five fields. The masked constructor fills in defaults and hands off to
 * the full constructor, the only place the final id is set.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
public final class ErrorMessageEntity {
    public ErrorMessageEntity() {
        // 32 - 1 is 31, which sets bits 1 through 16, so all four strings become null; with id
        // fixed at 0 on this path, every field is empty.
        this(null, null, null, null, (32 - 1));
    }
    public ErrorMessageEntity(long id, String type, String messageEnglish, String messageRussian, String messageUzbek) {
        this.id = id;
        this.type = type;
        this.messageEnglish = messageEnglish;
        this.messageRussian = messageRussian;
        this.messageUzbek = messageUzbek;
    }
    public ErrorMessageEntity(String type, String messageEnglish, String messageRussian,
                              String messageUzbek, int mask$0) {
        // This path always supplies id 0; bits 2, 4, 8 and 16 in turn null out type and the
        // English, Russian and Uzbek texts.
        this(((long) 0),
                ((mask$0 & 2) != 0? null : type),
                ((mask$0 & 4) != 0? null : messageEnglish),
                ((mask$0 & 8) != 0? null : messageRussian),
                ((mask$0 & 16) != 0? null : messageUzbek));
    }
    public final long id;
    public String type;
    public String messageEnglish;
    public String messageRussian;
    public String messageUzbek;
    
    @Override
    public String toString() {
        return "ErrorMessageEntity(id=" + this.id + ", type=" + this.type
                + ", messageEnglish=" + this.messageEnglish + ", messageRussian=" + this.messageRussian
                + ", messageUzbek="
                + this.messageUzbek
                + ')';
    }
    
    @Override
    public int hashCode() {
        // Same 31-based fold as the other entities, with the long id's halves XORed first.
        int result = (int) (this.id ^ (this.id >>> 32));
        result = (result * 31) + ((this.type == null) ? 0 : this.type.hashCode());
        result = (result * 31) + ((this.messageEnglish == null) ? 0 : this.messageEnglish.hashCode());
        result = (result * 31) + ((this.messageRussian == null) ? 0 : this.messageRussian.hashCode());
        result = (result * 31) + ((this.messageUzbek == null) ? 0 : this.messageUzbek.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof app.entity.ErrorMessageEntity)) return false;
        app.entity.ErrorMessageEntity aThat = ((app.entity.ErrorMessageEntity) other);
        if (this.id != aThat.id) return false;
        if (!Intrinsics.areEqual(this.type, aThat.type)) return false;
        if (!Intrinsics.areEqual(this.messageEnglish, aThat.messageEnglish)) return false;
        if (!Intrinsics.areEqual(this.messageRussian, aThat.messageRussian)) return false;
        if (!Intrinsics.areEqual(this.messageUzbek, aThat.messageUzbek)) return false;
        return true;
    }
}
