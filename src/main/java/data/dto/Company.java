/*
 * Company record filled by Gson from the keys in its annotations, with id, balance, name, creation
 * date and client count. Equality and hash code cover all five fields, so two records parsed from
 * identical JSON are equal and hash alike; toString prints every field, including the id that has
 * no getter.
 */
package data.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Company {

    @SerializedName("id")
    private int id;
    @SerializedName("balance")
    private int balance;
    @SerializedName("name")
    private String name;
    @SerializedName("created_date")
    private String createdDate;
    @SerializedName("clients_count")
    private int clientsCount;

    /**
     * balance
     */
    public int getBalance() {
        return this.balance;
    }

    /**
     * clients_count
     */
    public int getClientsCount() {
        return this.clientsCount;
    }

    /**
     * created_date
     */
    public String getCreatedDate() {
        return this.createdDate;
    }

    /**
     * name
     */
    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Company)) return false;
        Company other = (Company) o;
        if (this.id != other.id) return false;
        if (this.balance != other.balance) return false;
        // Intrinsics.areEqual treats two nulls as equal, so records that both lack a name still
        // match.
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        if (!Intrinsics.areEqual(this.createdDate, other.createdDate)) return false;
        if (this.clientsCount != other.clientsCount) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals checks them, with a null
        // string counting as 0; id 1, balance 2 and both strings null give 31*(31*(31*(31*1+2))) +
        // clientsCount = 983103 + clientsCount.
        int result = id;
        result = 31 * result + balance;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (createdDate != null ? createdDate.hashCode() : 0);
        result = 31 * result + clientsCount;
        return result;
    }

    @Override
    public String toString() {
        return "Company(id=" + id + ", balance=" + balance + ", name=" + name + ", createdDate=" + createdDate + ", clientsCount=" + clientsCount + ')';
    }
}
