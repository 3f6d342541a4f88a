package corporate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenvinia.mytaxi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import start.Rider;

/**
 * The corporate advertisement, from the payment list, leads to the request form; the form refuses
 * an empty company name and sends a full request to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateRequestTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void theAdvertisementLeadsToARequestThatReachesTheStandIn() throws Exception {
        rider = Rider.start("998901234567");
        rider.waitFor(() -> false, 5);
        rider.tap(R.id.fabMenu);
        rider.tap("Payment types");
        // A rider in no company is offered the corporate account in the payment list.
        rider.waitFor(() -> false, 3);
        rider.tap("Corporate account");
        rider.tap("Start");

        EditText company = (EditText) Rider.find(R.id.corporateName);
        EditText phone = (EditText) Rider.find(R.id.corporatePhoneNumber);
        ((EditText) Rider.find(R.id.corporateContactName)).setText("Aziz Karimov");
        // The phone field shows the mask's "+998 "; the rider types the rest.
        phone.setText(phone.getText() + "901234567");
        assertEquals("+998 90 123 45 67", phone.getText().toString());
        rider.tap(R.id.fab);
        assertNotNull(Rider.findText("Please fill in the field Corporate"));
        rider.tap("OK");
        assertNull(rider.backend.state().company("998901234567"));

        // A blank contact name is reported, and the cursor goes to that field.
        EditText contact = (EditText) Rider.find(R.id.corporateContactName);
        company.setText("Acme");
        contact.setText("");
        rider.tap(R.id.fab);
        assertTrue(contact.hasFocus());
        rider.tap("OK");
        contact.setText("Aziz Karimov");

        // A phone of only the mask's prefix counts as blank too.
        phone.setText("+998 ");
        rider.tap(R.id.fab);
        assertTrue(phone.hasFocus());
        rider.tap("OK");
        assertNull(rider.backend.state().company("998"));
        phone.setText(phone.getText() + "901234567");

        company.setText("Acme");
        rider.tap(R.id.fab);
        assertTrue(rider.waitFor(() -> rider.backend.state().company("998901234567") != null, 5));
        assertEquals("Acme", rider.backend.state().company("998901234567"));
        assertNotNull(Rider.findText("Thanks for signing up"));
    }
}
