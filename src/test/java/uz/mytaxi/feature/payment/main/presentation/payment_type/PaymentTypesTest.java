package uz.mytaxi.feature.payment.main.presentation.payment_type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvinia.mytaxi.R;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import payment.PaymentMethod;
import preferences.PaymentPreferences;
import preferences.UserPreferences;
import start.Rider;
import uz.mytaxi.design.otptextview.OtpTextView;

/** Payment types, reached from the order screen's menu: its rows, a card's life, a debt, cashback. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTypesTest {

    private Rider rider;

    @After
    public void tearDown() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    /** From the order screen: the menu button, then the drawer's Payment types row. */
    private void openPaymentTypes() throws Exception {
        rider.waitFor(() -> false, 5);
        rider.tap(R.id.fabMenu);
        assertTrue(rider.waitFor(() -> shown("Payment types"), 5));
        rider.tap("Payment types");
        assertTrue(rider.waitFor(() -> shown("Add card"), 10));
    }

    static boolean shown(String text) {
        try {
            return Rider.findText(text) != null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The shown toolbar's navigation button, with its untinted Back placeholder, tapped. */
    private void tapBack() throws Exception {
        ImageButton back = Rider.arrow(R.id.toolbar);
        assertTrue("navigation button", back != null);
        assertTrue(back.getDrawable() instanceof BitmapDrawable);
        assertNull(back.getImageTintList());
        rider.tap(back);
    }

    static boolean shown(int id) {
        try {
            return Rider.find(id) != null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void eachRowDoesItsOwnJob() throws Exception {
        rider = Rider.start("998901234567");
        // A rider who gave the bonus form's birth date and gender may spend cashback.
        post("v1/clients/" + ((UserPreferences) KoinJavaComponent.get(UserPreferences.class)).getUserId() + "/profile",
                "{\"gender\":\"male\",\"birth_date\":\"1990-05-01\"}");
        openPaymentTypes();
        PaymentPreferences payment = KoinJavaComponent.get(PaymentPreferences.class);

        // Cash is chosen and the list stays.
        rider.tap("Cash");
        assertTrue(payment.getPaymentMethod() instanceof PaymentMethod.CashPayment);
        assertTrue(shown("Add card"));

        // The cashback row's views lie apart: its title above the balance, the switch after both.
        View cashbackSwitch = Rider.find(R.id.switchCashback), row = (View) cashbackSwitch.getParent();
        View title = row.findViewById(R.id.tvActivateCashback), balance = row.findViewById(R.id.tvCashbackAmount);
        assertTrue(title.getBottom() <= balance.getTop() && balance.getRight() <= cashbackSwitch.getLeft());

        // The cashback switch turns cashback on and the list stays.
        rider.tap(R.id.switchCashback);
        assertTrue(payment.getCashbackChecked());
        assertTrue(shown("Add card"));

        // Add card opens the card form.
        rider.tap("Add card");
        assertTrue(rider.waitFor(() -> shown(R.id.edtCardNumber), 5));

        // The card form's arrow leads back to the list, and the list's to the order screen.
        tapBack();
        assertTrue(rider.waitFor(() -> shown("Add card") && !shown(R.id.edtCardNumber), 5));
        tapBack();
        assertTrue(rider.waitFor(() -> shown("Set pickup point") && !shown("Add card"), 5));
    }

    @Test
    public void activatingCashbackOpensTheBonusBalanceScreen() throws Exception {
        rider = Rider.start("998901234567");
        openPaymentTypes();

        rider.tap("Activate cashback");
        assertTrue(rider.waitFor(() -> shown(R.id.continueButton), 5));
        // Each screen's arrow leads back: the form to the offer, the offer to the list.
        rider.tap(R.id.continueButton);
        assertTrue(rider.waitFor(() -> shown(R.id.nameInput), 5));
        tapBack();
        assertTrue(rider.waitFor(() -> shown(R.id.continueButton) && !shown(R.id.nameInput), 5));
        tapBack();
        assertTrue(rider.waitFor(() -> shown("Add card") && !shown(R.id.continueButton), 5));
        rider.tap("Activate cashback");
        assertTrue(rider.waitFor(() -> shown(R.id.continueButton), 5));
        rider.tap(R.id.continueButton);
        assertTrue(rider.waitFor(() -> shown(R.id.nameInput), 5));

        // The form holds the signed-up rider; a surname, the picker's date, a gender, then Save
        // sends them to the stand-in.
        assertTrue(rider.waitFor(() -> "Aziz".contentEquals(((TextView) Rider.find(R.id.nameInput)).getText()), 5));
        ((TextView) Rider.find(R.id.lastNameInput)).setText("Karimov");
        rider.tap(R.id.etBirthday);
        rider.tap("OK");
        rider.tap(R.id.etGender);
        rider.tap(R.id.rbMale);
        rider.tap("Done");
        rider.tap(R.id.fab);
        String profileUrl = rider.backend.baseUrl() + "v1/clients/" + ((UserPreferences) KoinJavaComponent.get(UserPreferences.class)).getUserId() + "/profile";
        assertTrue(rider.waitFor(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(profileUrl).build()).execute()) {
                String profile = response.body().string();
                return profile.contains("\"gender\":\"male\"") && profile.contains("\"birth_date\":\"1990-");
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }, 10));
    }

    @Test
    public void aCardIsAddedConfirmedMadeDefaultAndDeleted() throws Exception {
        rider = Rider.start("998901234567");
        openPaymentTypes();
        rider.tap("Add card");
        assertTrue(rider.waitFor(() -> shown(R.id.edtCardNumber), 5));
        ((TextView) Rider.find(R.id.edtCardNumber)).setText("8600123412345678");
        ((TextView) Rider.find(R.id.edtExpDate)).setText("0930");
        rider.idle();
        rider.tap(R.id.btnReady);
        assertTrue(rider.waitFor(() -> shown(R.id.tvOtp), 10));
        String code = rider.backend.state().codes.entrySet().stream()
                .filter(e -> e.getKey().startsWith("card:")).findFirst().get().getValue();
        OtpTextView otp = (OtpTextView) Rider.find(R.id.tvOtp);

        // A wrong code: the loading dialog goes and the code boxes show the error.
        ((TextView) otp.getFocusView()).setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(rider.waitFor(() -> strokeOf(otp.getDigitViews().get(0)) == Color.RED, 10));
        assertFalse(shown(R.id.lottieLoading));

        // The right code saves the card at the stand-in and leads back to the list, which shows it,
        // though the phone turns while the loading dialog and then the success notice show.
        ((TextView) otp.getFocusView()).setText(code);
        rider.idle();
        assertTrue(shown(R.id.lottieLoading));
        rider.rotate();
        assertTrue(rider.waitFor(() -> shown(R.id.lottieSuccess), 10));
        rider.rotate();
        assertTrue(rider.waitFor(() -> !rider.backend.state().cards("998901234567").isEmpty(), 10));
        assertTrue(rider.waitFor(() -> shown("860012******5678"), 10));

        // Tapped, the card becomes the rider's payment method.
        rider.tap("860012******5678");
        PaymentMethod method = ((PaymentPreferences) KoinJavaComponent.get(PaymentPreferences.class)).getPaymentMethod();
        assertTrue(method instanceof PaymentMethod.PaymePayment);
        assertEquals("860012******5678", ((PaymentMethod.PaymePayment) method).getCardNumber());

        // Edit, then its arrow, leads back to the list.
        rider.tap(R.id.tvEdit);
        assertTrue(rider.waitFor(() -> shown(R.id.ivDelete), 5));
        tapBack();
        assertTrue(rider.waitFor(() -> shown("Add card") && !shown(R.id.ivDelete), 5));

        // Edit, the card, Delete: the stand-in no longer holds it.
        rider.tap(R.id.tvEdit);
        assertTrue(rider.waitFor(() -> shown(R.id.ivDelete), 5));
        // The card's control reads Delete, whole.
        ImageView delete = (ImageView) Rider.find(R.id.ivDelete);
        assertEquals(R.drawable.ic_delete, Shadows.shadowOf(delete.getDrawable()).getCreatedFromResId());
        assertTrue(Rider.wordFits(delete));
        rider.tap(R.id.ivDelete);
        // The phone turns while the question shows; it still asks, and Delete still deletes.
        rider.rotate();
        assertTrue(shown("Delete this card?"));
        rider.tap("Delete");
        assertTrue(rider.waitFor(() -> rider.backend.state().cards("998901234567").isEmpty(), 10));
    }

    private static int strokeOf(TextView digit) {
        return Shadows.shadowOf((GradientDrawable) digit.getBackground()).getStrokeColor();
    }

    @Test
    public void aDebtIsPaidFromTheDebtRow() throws Exception {
        rider = Rider.start("998901234567");
        bindCard(((UserPreferences) KoinJavaComponent.get(UserPreferences.class)).getUserId(), "8600123412345678");
        openPaymentTypes();
        assertTrue(rider.waitFor(() -> shown(R.id.tvEdit), 10));
        assertFalse(shown(R.id.clPayDebt));

        // A debt arises after the first visit: the next visit from the menu shows Edit and the debt row.
        rider.backend.state().addDebt("998901234567", 7, 12000);
        tapBack();
        assertTrue(rider.waitFor(() -> shown("Set pickup point") && !shown("Add card"), 5));
        openPaymentTypes();
        assertTrue(rider.waitFor(() -> shown(R.id.clPayDebt) && shown(R.id.tvEdit), 10));

        // The debt screen's arrow leads back to the list.
        rider.tap(R.id.clPayDebt);
        assertTrue(rider.waitFor(() -> shown("860012******5678") && shown(R.id.buttonPay), 5));
        tapBack();
        assertTrue(rider.waitFor(() -> shown(R.id.clPayDebt) && !shown(R.id.buttonPay), 5));
        rider.tap(R.id.clPayDebt);
        assertTrue(rider.waitFor(() -> shown("860012******5678"), 5));
        // Its Add row opens the card form, whose arrow leads back to the debt.
        rider.tap(R.id.rlAddCard);
        assertTrue(rider.waitFor(() -> shown(R.id.edtCardNumber), 5));
        tapBack();
        assertTrue(rider.waitFor(() -> shown(R.id.buttonPay) && !shown(R.id.edtCardNumber), 5));
        assertTrue(shown("12 000 som"));
        // Pay with no card chosen asks for one.
        rider.tap(R.id.buttonPay);
        assertTrue(rider.waitFor(() -> shown("Select a card"), 5));
        rider.tap("OK");
        rider.tap("860012******5678");
        rider.tap(R.id.buttonPay);
        assertTrue(rider.waitFor(() -> rider.backend.state().debt("998901234567") == 0, 10));
        assertTrue(rider.waitFor(() -> shown(R.id.btnOk), 5));

        // OK leads back to the list, where the debt row is gone.
        rider.tap(R.id.btnOk);
        assertTrue(rider.waitFor(() -> shown("Add card") && !shown(R.id.clPayDebt), 10));
    }

    @Test
    public void theNumberFieldsScanIconOpensTheCardScanner() throws Exception {
        rider = Rider.start("998901234567");
        Shadows.shadowOf(rider.activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        openPaymentTypes();
        rider.tap("Add card");
        assertTrue(rider.waitFor(() -> shown(R.id.edtCardNumber), 5));

        // A tap on the icon at the end of the empty number field.
        View number = Rider.find(R.id.edtCardNumber);
        long now = SystemClock.uptimeMillis();
        float x = number.getWidth() - 1, y = number.getHeight() / 2f;
        number.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        number.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        rider.idle();
        assertTrue(rider.waitFor(() -> shown(R.id.viewFinderWindowView), 5));
        // Without the camera permission it asks for it; denied, it says where to allow it.
        ShadowActivity.PermissionsRequest ask = Shadows.shadowOf(rider.activity).getLastRequestedPermission();
        assertTrue("asked for the camera", ask != null && Manifest.permission.CAMERA.equals(ask.requestedPermissions[0]));
        rider.activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(rider.waitFor(() -> shown("Allow the camera in the app's settings to scan a card."), 5));

        // Its close button reads Close, whole, and leads back to the card form.
        assertTrue(Rider.wordFits((ImageView) Rider.find(R.id.closeButton)));
        rider.tap(R.id.closeButton);
        assertTrue(rider.waitFor(() -> shown(R.id.edtCardNumber) && !shown(R.id.viewFinderWindowView), 5));
    }

    /** A card bound as the card processor and the card list take it. */
    private void bindCard(String clientId, String number) throws Exception {
        JsonObject created = post("", "{\"method\":\"cards.create\",\"params\":{\"card\":{\"number\":\"" + number + "\",\"expire\":\"0930\"}}}");
        String token = created.getAsJsonObject("result").getAsJsonObject("card").get("token").getAsString();
        post("", "{\"method\":\"cards.get_verify_code\",\"params\":{\"token\":\"" + token + "\"}}");
        String code = rider.backend.state().codes.get("card:" + token);
        post("", "{\"method\":\"cards.verify\",\"params\":{\"token\":\"" + token + "\",\"code\":\"" + code + "\"}}");
        post("v1/paycom/clients/" + clientId + "/cards", "{\"token\":\"" + token + "\"}");
    }

    private JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(rider.backend.baseUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
