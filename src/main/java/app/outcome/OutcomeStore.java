package app.outcome;

import com.onesignal.m3_2;

import java.util.ArrayList;
import java.util.Set;

/**
 * Storage contract for outcome events and notification ids; list results are raw, unparameterized
 * ArrayLists.
 */
public interface OutcomeStore {
   void addOutcome(String key, int value, OutcomeEvent event, m3_2 listener);

   void removeOutcome(OutcomeEvent event);

   void updateOutcome(OutcomeEvent event);

   void clearOutcomes();

   ArrayList loadOutcomes();

   void saveOutcome(OutcomeEvent event);

   Set<String> getNotificationIds();

   void saveNotificationIds(Set<String> notificationIds);

   ArrayList getInfluencedOutcomes(String key, ArrayList influences);
}
