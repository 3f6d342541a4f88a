/*
 * Base for list-item delegates: each subclass creates a view holder, binds an item and supplies an
 * id and a key for it. getViewType gives each delegate class a random int kept in a static map
 * shared by all subclasses, so later calls return the same value.
 */
package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AdapterItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public abstract class AdapterDelegate<H extends RecyclerView.ViewHolder, I extends AdapterItem> {

    public abstract RecyclerView.ViewHolder createViewHolder(RecyclerView parent);
    public abstract void bind(H vh, I item);
    public abstract Object getItemId(I item);
    public abstract Object getItemKey(I item);


    /**
     * Keyed by runtime class, so every instance of one delegate class gets the same view type.
     */
    public static final HashMap<Class<?>, Integer> viewTypeCache = new HashMap<>();

    public final int getViewType() {
        Class<?> clazz = this.getClass();
        Integer viewType = viewTypeCache.get(clazz);
        if (viewType == null) {
            // Any int may be drawn, negatives included; e.g. if a draw of 42 is already held by
            // another class, it is rejected and the method draws again.
            viewType = new Random().nextInt();
            boolean alreadyUsed = false;
            Set<Map.Entry<Class<?>, Integer>> entries = viewTypeCache.entrySet();
            for (Map.Entry<Class<?>, Integer> classIntegerEntry : entries) {
                if (viewType.equals(classIntegerEntry.getValue())) {
                    alreadyUsed = true;
                    break;
                }
            }
            if (alreadyUsed) {
                // Another delegate class already holds this random view type, so draw again
                return getViewType();
            }
            viewTypeCache.put(clazz, viewType);
        }
        return viewType;
    }
}
