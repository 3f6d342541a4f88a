/*
 * Shows places in a ListView as plain results, favourites, add-to-favourite prompts, points of
 * interest or section headers. getItemViewType picks the kind from flags on each Place. getView
 * inflates the matching layout once and binds name, address, icon and edit button through a Holder
 * kept in the row's tag. isEnabled can restrict clicks to favourites. The delete listener must be
 * set before rows are first inflated, since it is attached only then.
 */
package com.zenvinia.mytaxi.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.model.Place;

import java.util.HashMap;
import java.util.List;

public class PlaceAdapter extends ArrayAdapter<Place> {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ADD_TO_FAVOURITE = 1;
    public static final int TYPE_FAVOURITE = 2;
    public static final int TYPE_HEADER = 3;
    private static final int TYPE_POI = 4;
    private static final int TYPE_UNKNOWN = 5;

    private boolean disableNonFavorites = false;
    private List<Place> places;
    private LayoutInflater inflater;
    boolean editable;

    /**
     * Maps a place alias to its icon. Unmatched aliases fall back to a star in getView.
     */
    HashMap<String, Integer> bookmarks = new HashMap<>();

    private static class Holder {
        TextView name;
        TextView address;
        View buttonEdit;
        ImageView imageView;
    }

    public void setOnFavouriteDeleteClickListener(View.OnClickListener listener) {
        this.onFavouriteDeleteClickListener = listener;
    }

    private View.OnClickListener onFavouriteDeleteClickListener;
    private View.OnClickListener addFavoriteListener;

    public PlaceAdapter(Context context, List<Place> places, boolean editable) {
        super(context, 0, places);
        this.places = places;
        this.editable = editable;
        inflater = LayoutInflater.from(context);
        bookmarks.put("other", R.drawable.ic_flag_legacy);
        bookmarks.put("home", R.drawable.ic_home);
        bookmarks.put("work", R.drawable.ic_work);
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so a place flagged both add-to-favourite and favourite becomes
        // TYPE_ADD_TO_FAVOURITE, and a POI that is also a favourite becomes TYPE_POI.
        Place place = getItem(position);
        if (place != null) {
            if (place.isAddToFavoriteItem()) {
                return TYPE_ADD_TO_FAVOURITE;
            }
            if (place.isPoi()) {
                return TYPE_POI;
            }
            if (place.getIsFavourite()) {
                return TYPE_FAVOURITE;
            }
            if (place.isHeader()) {
                return TYPE_HEADER;
            }
        } else {
            // A null item gets its own type so getView can return an empty view without touching a
            // Holder.
            return TYPE_UNKNOWN;
        }

        return TYPE_DEFAULT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        int type = getItemViewType(position);

        if (type == TYPE_UNKNOWN) {
            // Returned before any Holder work. It has no tag, which is harmless because unknown
            // rows always return here.
            return new View(getContext());
        }

        if (convertView == null) {
            int layoutId = R.layout.place_item;

            // Favourites, add prompts and POIs share one layout, headers use their own, and
            // default rows use place_item.
            if (type == TYPE_FAVOURITE || type == TYPE_ADD_TO_FAVOURITE || type == TYPE_POI) {
                layoutId = R.layout.favourite_place_list_item;
            } else if (type == TYPE_HEADER) {
                layoutId = R.layout.favorites_header;
            }

            convertView = inflater.inflate(layoutId, parent, false);
            holder = new Holder();
            convertView.setTag(holder);

            holder.imageView = convertView.findViewById(R.id.intro_frame);
            holder.buttonEdit = convertView.findViewById(R.id.buttonEdit);

            holder.address = convertView.findViewById(R.id.address);

            // Listeners attach only when a row is inflated, so a listener set later reaches only
            // rows inflated after it.
            if ((type == TYPE_FAVOURITE) && onFavouriteDeleteClickListener != null) {
                holder.buttonEdit.setOnClickListener(onFavouriteDeleteClickListener);
            }

            if (type == TYPE_ADD_TO_FAVOURITE) {
                holder.buttonEdit.setVisibility(View.GONE);

                if (addFavoriteListener != null) {
                    convertView.setOnClickListener(addFavoriteListener);
                }
            }

            holder.name = convertView.findViewById(R.id.name);
        }
        holder = (Holder) convertView.getTag();

        if (places != null) {
            Place place = getItem(position);

            if (place != null) {
                if (type == TYPE_ADD_TO_FAVOURITE) {
                    String favouriteTitle;
                    // The alias picks the prompt text: home and work get their own strings, and
                    // any other alias gets the generic one.
                    if ("home".equals(place.getAlias())) {
                        favouriteTitle = getContext().getString(R.string.add_to_favourite_home);
                    } else if ("work".equals(place.getAlias())) {
                        favouriteTitle = getContext().getString(R.string.add_to_favourite_work);
                    } else {
                        favouriteTitle = getContext().getString(R.string.add_to_favourite);
                    }
                    try {
                        holder.name.setTypeface(Typeface.create("sans-serif-light", Typeface.ITALIC));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    holder.name.setText(favouriteTitle);
                }

                if (type == TYPE_DEFAULT || type == TYPE_FAVOURITE || type == TYPE_POI) {
                    String name;
                    if ("work".equals(place.getAlias())) {
                        name = getContext().getString(R.string.work);
                    } else if ("home".equals(place.getAlias())) {
                        name = getContext().getString(R.string.home);
                    } else {
                        name = place.getName();
                    }

                    holder.name.setText(name);

                    String address = place.getDetails();
                    if (address != null) {
                        // HTML-encoded apostrophes in the details are turned back into plain ones.
                        address = address.replace("&#39;", "'");
                    } else {
                        // Without details the coordinates are shown instead, e.g. 42.87462 and
                        // 74.56976 format as "42.87462, 74.56976". The default locale decides the
                        // decimal separator.
                        address = String.format("%.5f, %.5f", place.getLatitude(), place.getLongitude());
                    }

                    holder.address.setText(address);
                }


                if (type == TYPE_FAVOURITE || type == TYPE_ADD_TO_FAVOURITE || type == TYPE_POI) {
                    // other place could be with alias other and should have icon ic_star
                    Integer bookmark = bookmarks.get(place.getAlias());
                    // An alias of home gives ic_home. The table maps other to a flag, but here it
                    // is switched to the star, as is any alias missing from the table.
                    if (bookmark == null || "other".equals(place.getAlias())) {
                        bookmark = R.drawable.ic_star;
                    }

                    // POIs always show the flag, whatever their alias.
                    if (type == TYPE_POI) {
                        bookmark = R.drawable.ic_flag_legacy;
                    }

                    holder.imageView.setImageResource(bookmark);
                }

                // The edit button shows only for favourites in an editable list. Elsewhere it is
                // hidden, with a null check for layouts that lack it.
                if (editable && type == TYPE_FAVOURITE) {
                    holder.buttonEdit.setVisibility(View.VISIBLE);
                } else if (holder.buttonEdit != null) {
                    holder.buttonEdit.setVisibility(View.GONE);
                }

                if (type == TYPE_HEADER) {
                    holder.name.setText(place.getName());
                }

                if (type == TYPE_ADD_TO_FAVOURITE) {
                    holder.address.setVisibility(View.GONE);
                } else if (holder.address != null) {
                    holder.address.setVisibility(View.VISIBLE);
                }

                if (type == TYPE_FAVOURITE || type == TYPE_POI) {
                    // The button carries its Place so the shared delete listener can tell which
                    // favourite was clicked from the view it receives.
                    holder.buttonEdit.setTag(place);
                }
            }
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // When restricted, only favourites accept clicks. Neither toggle below calls
        // notifyDataSetChanged, so the list is not told to redraw.
        if (!disableNonFavorites) {
            return true;
        } else if (getItemViewType(position) == TYPE_FAVOURITE) {
            return true;
        }
        return false;
    }

    public void disableNonFavorites() {
        disableNonFavorites = true;
    }

    public void enableNonFavorites() {
        disableNonFavorites = false;
    }

    @Override
    public int getViewTypeCount() {
        // Covers type values 0 to 5, which getItemViewType must stay within.
        return 6;
    }
}
