package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the corporate request form. The fragment finds each one among the direct children of
 * its root ConstraintLayout, so the root is the parent of any of them.
 */
public final class CorporateRequestFormBinding implements ViewBinding {
    public final EditText corporateContactName;
    public final EditText corporateName;
    public final EditText corporatePhoneNumber;
    public final FloatingActionButton fab;
    public final Toolbar toolbar;

    public CorporateRequestFormBinding(EditText corporateContactName, EditText corporateName, EditText corporatePhoneNumber, FloatingActionButton fab, Toolbar toolbar) {
        this.corporateContactName = corporateContactName;
        this.corporateName = corporateName;
        this.corporatePhoneNumber = corporatePhoneNumber;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return (View) fab.getParent();
    }
}
