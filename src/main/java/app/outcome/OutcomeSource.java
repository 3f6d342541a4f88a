/*
 * Mutable holder for a direct and an indirect outcome source body. Both fields are public and
 * unchecked, so either may be null or replaced later.
 */
package app.outcome;

import com.onesignal.outcomes.domain.OSOutcomeSourceBody;

public final class OutcomeSource {
   public OSOutcomeSourceBody directBody;
   public OSOutcomeSourceBody indirectBody;

   /**
    * Example: with both bodies null this returns OSOutcomeSource{directBody=null,
    * indirectBody=null}, since StringBuilder appends a null reference as "null".
    */
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("OSOutcomeSource{directBody=");
      builder.append(this.directBody);
      builder.append(", indirectBody=");
      builder.append(this.indirectBody);
      builder.append('}');
      return builder.toString();
   }

   public OutcomeSource(OSOutcomeSourceBody directBody, OSOutcomeSourceBody indirectBody) {
      this.directBody = directBody;
      this.indirectBody = indirectBody;
   }
}
