/*
 * Keeps an EmployeeSearchApi as its remote data source; a null argument fails the constructor's
 * Kotlin parameter check.
 */
package feature.corporate.data;

import app.corporate.EmployeeSearchApi;

import kotlin.jvm.internal.Intrinsics;

public final class CorporateOrderGateway {
    public final EmployeeSearchApi remoteDataSource;

    public CorporateOrderGateway(EmployeeSearchApi employeeSearchApi) {
        Intrinsics.checkNotNullParameter(employeeSearchApi, "remoteDataSource");
        this.remoteDataSource = employeeSearchApi;
    }
}
