/*
 * Keeps an EmployeeListApi as its remote data source; a null argument fails the constructor's
 * Kotlin parameter check.
 */
package feature.corporate.data;

import app.corporate.EmployeeListApi;

import kotlin.jvm.internal.Intrinsics;

public final class CorporateOrderRepository {
    public final EmployeeListApi remoteDataSource;

    public CorporateOrderRepository(EmployeeListApi employeeListApi) {
        Intrinsics.checkNotNullParameter(employeeListApi, "remoteDataSource");
        this.remoteDataSource = employeeListApi;
    }
}
