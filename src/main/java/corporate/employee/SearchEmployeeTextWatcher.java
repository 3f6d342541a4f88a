/*
 * Reacts to each edit of the employee search field by restarting the list from page 0 in the given
 * SearchEmployeeFragment. Empty text reloads the full employee list. Other text runs a search for
 * that text. Both paths pass the company id from CorporateCompanyPreferences and update the
 * fragment's shared paging and flag fields.
 */
package corporate.employee;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

import preferences.CorporateCompanyPreferences;
import uz.mytaxi.feature.corporate.ui.employee.ui.SearchEmployeeFragment;
import uz.mytaxi.feature.corporate.ui.employee.viewmodel.SearchEmployeeViewModel;

public final class SearchEmployeeTextWatcher implements TextWatcher {
    public final SearchEmployeeFragment fragment;

    public SearchEmployeeTextWatcher(SearchEmployeeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        SearchEmployeeViewModel searchEmployeeViewModel;
        String text;
        if (String.valueOf(editable).length() == 0) {
            this.fragment.employees = new ArrayList<>();
            this.fragment.getBinding().clearButton.setVisibility(View.GONE);
            fragment.currentPage = 0;
            // Despite its name, pageSize holds getCompanyId() and is passed as the first argument
            // of the request.
            int pageSize = ((CorporateCompanyPreferences) fragment.getLazyInjected()).getCompanyId();
            searchEmployeeViewModel = fragment.getViewModel();
            searchEmployeeViewModel.getEmployees(pageSize, fragment.currentPage);
            fragment.loadingFlag = false;

        } else {
            this.fragment.employees = new ArrayList<>();
            fragment.getBinding().clearButton.setVisibility(View.VISIBLE);
            fragment.currentPage = 0;
            fragment.searchQuery = String.valueOf(editable);
            int pageSize = ((CorporateCompanyPreferences) fragment.getLazyInjected()).getCompanyId();
            searchEmployeeViewModel = fragment.getViewModel();
            text = String.valueOf(editable);
            searchEmployeeViewModel.searchEmployee(pageSize, fragment.currentPage, text);
            fragment.loadingFlag = true;
        }
        // Runs on both paths, so searchActive is false after every edit.
        fragment.searchActive = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

}
