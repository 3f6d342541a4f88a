package menu;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvinia.mytaxi.R;

import flags.AppFlags;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import start.Rider;

/** The drawer's Business row shows once the rider's profile names a company. */
@RunWith(RobolectricTestRunner.class)
public class BusinessRowTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        // The flag lives as long as the app's process; the next test's app starts without it.
        AppFlags.INSTANCE.setBusinessEnabled(null);
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void theBusinessRowShowsForACompanyRider() throws Exception {
        rider = Rider.start("998901234567");
        rider.tap(R.id.fabMenu);
        assertTrue(rider.waitFor(() -> Rider.findText("My trips") != null, 3));
        assertNull(rider.menuRow("Business"));

        // The rider's company is registered (the stand-in then names it in the profile); the
        // order screen reloads the profile when the rider comes back to it.
        String clientId = rider.activity.getSharedPreferences(rider.activity.getPackageName() + "_preferences", 0).getString("USER_ID", null);
        new OkHttpClient().newCall(new Request.Builder().url(rider.backend.baseUrl() + "v1/clients/" + clientId + "/corp-client-register")
                .post(RequestBody.create("{\"company_name\":\"Acme\"}", MediaType.get("application/json"))).build()).execute().close();
        rider.tap("My trips");
        rider.activity.onBackPressed();
        assertTrue(rider.waitFor(() -> Rider.find(R.id.fabMenu) != null, 5));
        rider.tap(R.id.fabMenu);
        assertTrue(rider.waitFor(() -> rider.menuRow("Business") != null, 3));
    }
}
