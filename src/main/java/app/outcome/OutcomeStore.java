/*
 * Contract for persisting outcome events and the set of notification ids kept alongside them. No
 * implementation is shown here, and stored events come back as raw ArrayLists.
 */
package app.outcome;

import com.onesignal.OneSignalApiResponseHandler;
import com.onesignal.outcomes.domain.OSOutcomeEventParams;

import java.util.ArrayList;
import java.util.Set;

public interface OutcomeStore {
   void addOutcome(String key, int value, OSOutcomeEventParams event, OneSignalApiResponseHandler listener);

   void removeOutcome(OSOutcomeEventParams event);

   void updateOutcome(OSOutcomeEventParams event);

   void clearOutcomes();

   ArrayList loadOutcomes();

   void saveOutcome(OSOutcomeEventParams event);

   Set<String> getNotificationIds();

   void saveNotificationIds(Set<String> notificationIds);

   /**
    * Takes and returns raw lists, so the signature alone does not fix the element types; callers
    * rely on the implementation.
    */
   ArrayList getInfluencedOutcomes(String key, ArrayList influences);
}
