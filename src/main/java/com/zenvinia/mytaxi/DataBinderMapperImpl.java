/*
 * Maps layout resource ids to data-binding objects for the ten layouts listed here. A layout id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local key from 1 to 10. The switch in
 * getDataBinder then checks the root view's tag string against that layout's marker and builds the
 * matching binding class. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns binding variable ids into names through
 * InnerBrLookup. All three tables are static and filled once by static initializers.
 * collectDependencies returns one further mapper from the androidx base adapters library.
 */
package com.zenvinia.mytaxi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.databinding.AddFavoriteFragmentBindingImpl;
import com.zenvinia.mytaxi.databinding.BonusBalanceAdvertiseFragmentBindingImpl;
import com.zenvinia.mytaxi.databinding.ButtonSettingsFragmentBindingImpl;
import com.zenvinia.mytaxi.databinding.EditFavoriteFragmentBindingImpl;
import com.zenvinia.mytaxi.databinding.FavoriteSettingsFragmentBindingImpl;
import com.zenvinia.mytaxi.databinding.FeaturesWithBannerPageBindingImpl;
import com.zenvinia.mytaxi.databinding.FragmentCorporateAdverisementBindingImpl;
import com.zenvinia.mytaxi.databinding.ReviewReasonItemBindingImpl;
import com.zenvinia.mytaxi.databinding.SmartDestinationItemBindingImpl;
import com.zenvinia.mytaxi.databinding.UserSettingsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local keys start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as "not one of these layouts"; a key of 0 here would make its layout
   * unreachable.
   */
  private static final int LAYOUT_ADDFAVORITEFRAGMENT = 1;

  private static final int LAYOUT_BONUSBALANCEADVERTISEFRAGMENT = 2;

  private static final int LAYOUT_BUTTONSETTINGSFRAGMENT = 3;

  private static final int LAYOUT_EDITFAVORITEFRAGMENT = 4;

  private static final int LAYOUT_FAVORITESETTINGSFRAGMENT = 5;

  private static final int LAYOUT_FEATURESWITHBANNERPAGE = 6;

  private static final int LAYOUT_FRAGMENTCORPORATEADVERISEMENT = 7;

  private static final int LAYOUT_REVIEWREASONITEM = 8;

  private static final int LAYOUT_SMARTDESTINATIONITEM = 9;

  private static final int LAYOUT_USERSETTINGSFRAGMENT = 10;

  /**
   * Resource id to local key; its capacity of 10 matches the ten entries put in the static block
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Keys are R.layout resource ids and values are the local constants above, which are what the
    // switch in getDataBinder branches on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_favorite_fragment, LAYOUT_ADDFAVORITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bonus_balance_advertise_fragment, LAYOUT_BONUSBALANCEADVERTISEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_settings_fragment, LAYOUT_BUTTONSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_favorite_fragment, LAYOUT_EDITFAVORITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_settings_fragment, LAYOUT_FAVORITESETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.features_with_banner_page, LAYOUT_FEATURESWITHBANNERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_corporate_adverisement, LAYOUT_FRAGMENTCORPORATEADVERISEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_reason_item, LAYOUT_REVIEWREASONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_destination_item, LAYOUT_SMARTDESTINATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_settings_fragment, LAYOUT_USERSETTINGSFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields 0, so the if is skipped and the method returns
    // null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id has matched; a missing tag then throws, because
      // the layout is known but its view can't be checked.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout. Any other tag, such as the marker
      // of a different layout inflated under this id, throws IllegalArgumentException naming the
      // tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDFAVORITEFRAGMENT: {
          if ("layout/add_favorite_fragment_0".equals(tag)) {
            return new AddFavoriteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_favorite_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSBALANCEADVERTISEFRAGMENT: {
          if ("layout/bonus_balance_advertise_fragment_0".equals(tag)) {
            return new BonusBalanceAdvertiseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_balance_advertise_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONSETTINGSFRAGMENT: {
          if ("layout/button_settings_fragment_0".equals(tag)) {
            return new ButtonSettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITFAVORITEFRAGMENT: {
          if ("layout/edit_favorite_fragment_0".equals(tag)) {
            return new EditFavoriteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_favorite_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITESETTINGSFRAGMENT: {
          if ("layout/favorite_settings_fragment_0".equals(tag)) {
            return new FavoriteSettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATURESWITHBANNERPAGE: {
          if ("layout/features_with_banner_page_0".equals(tag)) {
            return new FeaturesWithBannerPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for features_with_banner_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCORPORATEADVERISEMENT: {
          if ("layout/fragment_corporate_adverisement_0".equals(tag)) {
            return new FragmentCorporateAdverisementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_corporate_adverisement is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWREASONITEM: {
          if ("layout/review_reason_item_0".equals(tag)) {
            return new ReviewReasonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for review_reason_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTDESTINATIONITEM: {
          if ("layout/smart_destination_item_0".equals(tag)) {
            return new SmartDestinationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_destination_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSETTINGSFRAGMENT: {
          if ("layout/user_settings_fragment_0".equals(tag)) {
            return new UserSettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_settings_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since its values are
    // exactly the ten cases above and each of them returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below can't index out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case here builds a binding from several root
      // views, so a known layout with a tag still ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers can read 0 as "no layout"
    // in both cases.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored resource id. For example, "layout/review_reason_item_0" returns
    // R.layout.review_reason_item, while a tag not in the map returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was not put below, for example 12, so callers
    // must handle a null name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable id to name, with ids 0 to 11 filled densely and 0 mapping to "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "data");
      sKeys.put(3, "icon");
      sKeys.put(4, "isEmpty");
      sKeys.put(5, "details");
      sKeys.put(6, "isRed");
      sKeys.put(7, "place");
      sKeys.put(8, "id");
      sKeys.put(9, "isVisible");
      sKeys.put(10, "title");
      sKeys.put(11, "user");
    }
  }

  /**
   * Tag string to resource id, the inverse of the tag checks in getDataBinder. A new layout needs
   * an entry here, in INTERNAL_LAYOUT_ID_LOOKUP, a new constant and a switch case, all kept in
   * step.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/add_favorite_fragment_0", R.layout.add_favorite_fragment);
      sKeys.put("layout/bonus_balance_advertise_fragment_0", R.layout.bonus_balance_advertise_fragment);
      sKeys.put("layout/button_settings_fragment_0", R.layout.button_settings_fragment);
      sKeys.put("layout/edit_favorite_fragment_0", R.layout.edit_favorite_fragment);
      sKeys.put("layout/favorite_settings_fragment_0", R.layout.favorite_settings_fragment);
      sKeys.put("layout/features_with_banner_page_0", R.layout.features_with_banner_page);
      sKeys.put("layout/fragment_corporate_adverisement_0", R.layout.fragment_corporate_adverisement);
      sKeys.put("layout/review_reason_item_0", R.layout.review_reason_item);
      sKeys.put("layout/smart_destination_item_0", R.layout.smart_destination_item);
      sKeys.put("layout/user_settings_fragment_0", R.layout.user_settings_fragment);
    }
  }
}
