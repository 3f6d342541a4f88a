/*
 * AsyncQueryHandler on the given resolver with no callbacks overridden, so completions do nothing.
 */
package app.query;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

public final class ContentQueryHandler extends AsyncQueryHandler {
   public ContentQueryHandler(ContentResolver resolver) {
      super(resolver);
   }
}
