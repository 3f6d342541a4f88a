package app.entity;

/**
 * A row of the comments table: a ride comment, how often and when it was last used, and whether
 * the rider wrote it (only those are listed and can be removed).
 */
public final class Comment {
    public long id;
    public String value;
    public Long lastUsed;
    public Integer usedCount;
    public Boolean createdByUser;

    public Comment() {
    }

    public Comment(long id, String value, Long lastUsed, Integer usedCount, Boolean createdByUser) {
        this.id = id;
        this.value = value;
        this.lastUsed = lastUsed;
        this.usedCount = usedCount;
        this.createdByUser = createdByUser;
    }

    public String getText() {
        return value;
    }

    public void setText(String text) {
        this.value = text;
    }

    public Integer getCount() {
        return usedCount;
    }

    public void setCount(Integer count) {
        this.usedCount = count;
    }

    public Long getTimestamp() {
        return lastUsed;
    }

    public void setTimestamp(Long timestamp) {
        this.lastUsed = timestamp;
    }

    public Boolean getPending() {
        return createdByUser;
    }

    public void setPending(Boolean pending) {
        this.createdByUser = pending;
    }
}
