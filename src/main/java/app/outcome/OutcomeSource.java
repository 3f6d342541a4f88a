package app.outcome;

import androidx.appcompat.widget.k_2;

/**
 * Holds a direct and an indirect body; both fields stay public and mutable after construction.
 */
public final class OutcomeSource {
   public k_2 directBody;
   public k_2 indirectBody;

   @Override
   public final String toString() {
      // Output keeps the OSOutcomeSource prefix.
      StringBuilder builder = new StringBuilder("OSOutcomeSource{directBody=");
      builder.append(this.directBody);
      builder.append(", indirectBody=");
      builder.append(this.indirectBody);
      builder.append('}');
      return builder.toString();
   }

   public OutcomeSource(k_2 directBody, k_2 indirectBody) {
      this.directBody = directBody;
      this.indirectBody = indirectBody;
   }
}
