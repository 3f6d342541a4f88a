package corporate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvinia.mytaxi.R;

import flags.AppFlags;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import start.Rider;

/**
 * A company admin opens Business from the drawer: the company's balance, today's rides (one opens
 * its detail), the employees (listed, searched, one added at the stand-in) and the report sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyAdminTest {
    private static final String ADMIN = "998901234567", EMPLOYEE = "998907654321";
    private Rider rider;
    private long company;

    @After
    public void stop() throws Exception {
        // The flag lives as long as the app's process; the next test's app starts without it.
        AppFlags.INSTANCE.setBusinessEnabled(null);
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void anAdminRunsTheCompanyFromTheDrawer() throws Exception {
        rider = Rider.start(ADMIN, r -> {
            backend.State state = r.backend.state();
            company = state.addCompany(ADMIN, "Acme");
            state.addEmployee(company, EMPLOYEE);
            state.addRide(EMPLOYEE, "corporate_account", 1, 3);
        });
        rider.waitFor(() -> false, 5);
        rider.tap(R.id.fabMenu);
        assertTrue(rider.waitFor(() -> rider.menuRow("Business") != null, 3));
        rider.tap("Business");
        assertTrue(rider.waitFor(() -> Rider.findText("Chorsu Bazaar") != null, 5));
        assertNotNull(Rider.findText("Acme"));
        assertNotNull(Rider.findText("1 000 000 sum"));
        // The refresh control reads Refresh, whole: its content area holds the unscaled placeholder.
        assertTrue(Rider.wordFits((ImageView) Rider.find(R.id.imgUpdate)));

        rider.tap("Chorsu Bazaar");
        assertTrue(rider.waitFor(() -> Rider.findText("Tashkent Railway Station") != null && Rider.findText("Start") != null, 5));
        rider.activity.onBackPressed();
        rider.idle();

        rider.tap("Employees");
        assertTrue(rider.waitFor(() -> Rider.findText("+998 (90) 765 43 21") != null, 5));
        rider.tap(R.id.menu_search);
        // Each step waits for its own answer, so a late one cannot overwrite the next search's.
        assertTrue(rider.waitFor(() -> Rider.find(R.id.edtSearch) != null && Rider.findText("+998 (90) 765 43 21") != null, 5));
        ((EditText) Rider.find(R.id.edtSearch)).setText("0000");
        assertTrue(rider.waitFor(() -> Rider.find(R.id.shimmerContainer) == null && Rider.findText("+998 (90) 765 43 21") == null, 5));
        ((EditText) Rider.find(R.id.edtSearch)).setText("7654");
        assertTrue(rider.waitFor(() -> Rider.findText("+998 (90) 765 43 21") != null, 5));
        rider.activity.onBackPressed();
        rider.idle();
        rider.tap("Add");
        ((EditText) Rider.find(R.id.edt_phone_number)).setText("+998901112233");
        ((EditText) Rider.find(R.id.edt_amount)).setText("50000");
        rider.tap(R.id.btn_sumbit);
        assertTrue(rider.waitFor(() -> Rider.findText("+998 (90) 111 22 33") != null, 5));
        assertEquals("2", ((android.widget.TextView) Rider.find(R.id.tvEmployeeCount)).getText().toString());
        assertEquals("Acme", rider.backend.state().company("998901112233"));
        rider.activity.onBackPressed();
        rider.idle();

        rider.tap("Reports");
        assertNotNull(Rider.findText("Download"));
        // The period's start opens its date picker; a changed date shows Done beside Cancel, and Cancel closes it.
        rider.tap(R.id.edtFrom);
        DatePicker picker = (DatePicker) Rider.find(R.id.date_picker);
        picker.updateDate(picker.getYear(), picker.getMonth(), picker.getDayOfMonth() == 1 ? 2 : 1);
        rider.idle();
        assertTrue(Rider.find(R.id.btnCancel).getRight() <= Rider.find(R.id.btnReady).getLeft());
        rider.tap(R.id.btnCancel);
        assertNull(Rider.find(R.id.date_picker));
    }
}
