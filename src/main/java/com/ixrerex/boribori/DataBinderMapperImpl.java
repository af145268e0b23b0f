/*
 * Maps Android layout resource ids and view tags to the generated binding classes for this
 * module's 21 layouts. A static SparseIntArray turns a layout resource id into a small internal
 * constant. getDataBinder switches on that constant, checks the root view's tag against the
 * expected "layout/<name>_0" string, and constructs the matching binding. getLayoutId goes the
 * other way, from tag to resource id, through a HashMap held in a nested class.
 * convertBrIdToString maps binding variable ids to names, and collectDependencies returns the base
 * adapters library mapper as this mapper's single dependency.
 */
package com.ixrerex.boribori;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrerex.boribori.databinding.ActivityNoticeBindingImpl;
import com.ixrerex.boribori.databinding.ActivitySettingBindingImpl;
import com.ixrerex.boribori.databinding.DialogBrandSelectBindingImpl;
import com.ixrerex.boribori.databinding.DialogCloseBindingImpl;
import com.ixrerex.boribori.databinding.DialogExitBindingImpl;
import com.ixrerex.boribori.databinding.DialogIntroBindingImpl;
import com.ixrerex.boribori.databinding.DialogLoadingBindingImpl;
import com.ixrerex.boribori.databinding.DialogMoreBindingImpl;
import com.ixrerex.boribori.databinding.DialogNavigationBindingImpl;
import com.ixrerex.boribori.databinding.DialogPermissionBindingImpl;
import com.ixrerex.boribori.databinding.DialogPopupBindingImpl;
import com.ixrerex.boribori.databinding.DialogPushAlertBindingImpl;
import com.ixrerex.boribori.databinding.DialogPushBindingImpl;
import com.ixrerex.boribori.databinding.DialogToastPopupBindingImpl;
import com.ixrerex.boribori.databinding.FragmentHomeBindingImpl;
import com.ixrerex.boribori.databinding.FragmentListBindingImpl;
import com.ixrerex.boribori.databinding.ItemHolderBestBrandBindingImpl;
import com.ixrerex.boribori.databinding.ItemHolderBf010BindingImpl;
import com.ixrerex.boribori.databinding.ItemHolderBf019BindingImpl;
import com.ixrerex.boribori.databinding.LayoutBottomNavigationBindingImpl;
import com.ixrerex.boribori.databinding.LayoutMainHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal constants run from 1 to 21 and start at 1 because SparseIntArray.get returns 0 for a
   * missing key. getDataBinder's "> 0" check relies on 0 meaning "not one of this module's
   * layouts", so no layout may be given the constant 0.
   */
  private static final int LAYOUT_ACTIVITYNOTICE = 1;

  private static final int LAYOUT_ACTIVITYSETTING = 2;

  private static final int LAYOUT_DIALOGBRANDSELECT = 3;

  private static final int LAYOUT_DIALOGCLOSE = 4;

  private static final int LAYOUT_DIALOGEXIT = 5;

  private static final int LAYOUT_DIALOGINTRO = 6;

  private static final int LAYOUT_DIALOGLOADING = 7;

  private static final int LAYOUT_DIALOGMORE = 8;

  private static final int LAYOUT_DIALOGNAVIGATION = 9;

  private static final int LAYOUT_DIALOGPERMISSION = 10;

  private static final int LAYOUT_DIALOGPOPUP = 11;

  private static final int LAYOUT_DIALOGPUSH = 12;

  private static final int LAYOUT_DIALOGPUSHALERT = 13;

  private static final int LAYOUT_DIALOGTOASTPOPUP = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTLIST = 16;

  private static final int LAYOUT_ITEMHOLDERBESTBRAND = 17;

  private static final int LAYOUT_ITEMHOLDERBF010 = 18;

  private static final int LAYOUT_ITEMHOLDERBF019 = 19;

  private static final int LAYOUT_LAYOUTBOTTOMNAVIGATION = 20;

  private static final int LAYOUT_LAYOUTMAINHEADER = 21;

  /**
   * The initial capacity of 21 matches the number of puts in the static block below, one per
   * layout constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Static initializers run in textual order, so this block runs after the array on the line
    // above has been created. Each R.layout id must appear once; a duplicate key would overwrite
    // the earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_brand_select, LAYOUT_DIALOGBRANDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_close, LAYOUT_DIALOGCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit, LAYOUT_DIALOGEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_intro, LAYOUT_DIALOGINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more, LAYOUT_DIALOGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_navigation, LAYOUT_DIALOGNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_popup, LAYOUT_DIALOGPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push, LAYOUT_DIALOGPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_alert, LAYOUT_DIALOGPUSHALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_toast_popup, LAYOUT_DIALOGTOASTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_holder_best_brand, LAYOUT_ITEMHOLDERBESTBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_holder_bf_010, LAYOUT_ITEMHOLDERBF010);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_holder_bf_019, LAYOUT_ITEMHOLDERBF019);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_navigation, LAYOUT_LAYOUTBOTTOMNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_header, LAYOUT_LAYOUTMAINHEADER);
  }

  /**
   * Builds the binding for a single-root layout, and only for layout ids registered above. Any
   * other id returns null without reading the view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a view inflated from R.layout.dialog_exit yields 5 and reaches the
    // LAYOUT_DIALOGEXIT case. An unregistered id yields the default 0, skips the whole block, and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a registered layout the tag is required. A null tag throws RuntimeException before any
      // case is tried, instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNOTICE: {
          // equals is called on the string literal, so a tag of any other type or value fails the
          // comparison. The case then throws IllegalArgumentException with the received tag
          // instead of building a binding for the wrong view.
          if ("layout/activity_notice_0".equals(tag)) {
            return new ActivityNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBRANDSELECT: {
          if ("layout/dialog_brand_select_0".equals(tag)) {
            return new DialogBrandSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_brand_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLOSE: {
          if ("layout/dialog_close_0".equals(tag)) {
            return new DialogCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_close is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXIT: {
          if ("layout/dialog_exit_0".equals(tag)) {
            return new DialogExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINTRO: {
          if ("layout/dialog_intro_0".equals(tag)) {
            return new DialogIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMORE: {
          if ("layout/dialog_more_0".equals(tag)) {
            return new DialogMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNAVIGATION: {
          if ("layout/dialog_navigation_0".equals(tag)) {
            return new DialogNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOPUP: {
          if ("layout/dialog_popup_0".equals(tag)) {
            return new DialogPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUSH: {
          if ("layout/dialog_push_0".equals(tag)) {
            return new DialogPushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUSHALERT: {
          if ("layout/dialog_push_alert_0".equals(tag)) {
            return new DialogPushAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOASTPOPUP: {
          if ("layout/dialog_toast_popup_0".equals(tag)) {
            return new DialogToastPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_toast_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOLDERBESTBRAND: {
          if ("layout/item_holder_best_brand_0".equals(tag)) {
            return new ItemHolderBestBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_holder_best_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOLDERBF010: {
          if ("layout/item_holder_bf_010_0".equals(tag)) {
            return new ItemHolderBf010BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_holder_bf_010 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOLDERBF019: {
          if ("layout/item_holder_bf_019_0".equals(tag)) {
            return new ItemHolderBf019BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_holder_bf_019 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMNAVIGATION: {
          if ("layout/layout_bottom_navigation_0".equals(tag)) {
            return new LayoutBottomNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINHEADER: {
          if ("layout/layout_main_header_0".equals(tag)) {
            return new LayoutMainHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_header is invalid. Received: " + tag);
        }
      }
    }
    // Every value the lookup can return (1 to 21) has a case that either returns or throws. Null
    // is therefore returned only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * This is the multi-root variant, but no case here builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null without consulting the lookup, so views[0] below is never
    // read on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a registered layout id a null tag throws; every
      // other path falls through to null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is built
    // only when a tag lookup is first needed. Example: "layout/dialog_more_0" gives
    // R.layout.dialog_more, while "layout/dialog_more_1" gives 0, since only "_0" keys are stored.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so the null check maps a missing key to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0 yields null here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency. Each call creates a new list and a new base adapters
    // mapper instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names keyed by id. Only id 0, named "_all", is registered, so
   * convertBrIdToString resolves nothing else.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder tests, and values are R.layout ids, so this
   * map runs opposite to INTERNAL_LAYOUT_ID_LOOKUP. Adding a layout needs a constant, an entry in
   * the sparse array, a switch case and an entry here, kept in step so that tags and ids agree in
   * both directions.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 21 equals the number of entries put below. With the default load factor the
     * map may still resize once while it is being filled.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/activity_notice_0", R.layout.activity_notice);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/dialog_brand_select_0", R.layout.dialog_brand_select);
      sKeys.put("layout/dialog_close_0", R.layout.dialog_close);
      sKeys.put("layout/dialog_exit_0", R.layout.dialog_exit);
      sKeys.put("layout/dialog_intro_0", R.layout.dialog_intro);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_more_0", R.layout.dialog_more);
      sKeys.put("layout/dialog_navigation_0", R.layout.dialog_navigation);
      sKeys.put("layout/dialog_permission_0", R.layout.dialog_permission);
      sKeys.put("layout/dialog_popup_0", R.layout.dialog_popup);
      sKeys.put("layout/dialog_push_0", R.layout.dialog_push);
      sKeys.put("layout/dialog_push_alert_0", R.layout.dialog_push_alert);
      sKeys.put("layout/dialog_toast_popup_0", R.layout.dialog_toast_popup);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/item_holder_best_brand_0", R.layout.item_holder_best_brand);
      sKeys.put("layout/item_holder_bf_010_0", R.layout.item_holder_bf_010);
      sKeys.put("layout/item_holder_bf_019_0", R.layout.item_holder_bf_019);
      sKeys.put("layout/layout_bottom_navigation_0", R.layout.layout_bottom_navigation);
      sKeys.put("layout/layout_main_header_0", R.layout.layout_main_header);
    }
  }
}
