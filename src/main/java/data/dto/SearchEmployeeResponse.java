/*
 * One page of employee search results from Gson: the clients array becomes a list of Employee and
 * the next key a boolean. Both fields decide equality and hashing, and toString prints them.
 */
package data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import uz.mytaxi.feature.corporate.data.models.Employee;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEmployeeResponse {

    @SerializedName("clients")
    private List<Employee> employees;
    @SerializedName("next")
    private boolean next;

    public final List<Employee> getEmployees() {
        return this.employees;
    }

    public final boolean getNext() {
        return this.next;
    }

    @Override
    public String toString() {
        return "SearchEmployeeResponse(employees=" + employees + ", next=" + next + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchEmployeeResponse)) return false;
        SearchEmployeeResponse other = (SearchEmployeeResponse) o;
        // Lists compare element by element through Employee.equals.
        if (!Intrinsics.areEqual(this.employees, other.employees)) return false;
        if (this.next != other.next) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A missing list is null and contributes 0.
        int result = employees == null ? 0 : employees.hashCode();
        // The flag adds 1 or 0, so a null list with next true hashes to 31*0+1 = 1.
        result = 31 * result + (next ? 1 : 0);
        return result;
    }
}
