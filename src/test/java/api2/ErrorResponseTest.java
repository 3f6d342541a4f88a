/*
 * Checks that Gson reads the nested error type from a failed body, and leaves error null when the
 * JSON has no error object.
 */
package api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class ErrorResponseTest {

    @Test
    public void readsTheErrorTypeOfAFailedBodyAndNullWithoutOne() {
        Gson gson = new Gson();
        assertEquals("invalid_code",
                gson.fromJson("{\"error\":{\"type\":\"invalid_code\"}}", ErrorResponse.class).getError().getType());
        assertNull(gson.fromJson("{}", ErrorResponse.class).getError());
    }
}
