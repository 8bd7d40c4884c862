/*
 * Resolves an inflated view to its data-binding object. A layout resource id is first translated
 * through a static table into a local number from 1 to 12. A switch on that number then checks the
 * root view's tag and constructs the matching binding class. The table is filled once in the
 * static initializer and only read afterwards. collectDependencies supplies the base-adapters
 * mapper for layouts this table does not know, and both getDataBinder overloads return null for a
 * layout id outside the table.
 */
package com.lannonex.thunderproxy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityAboutBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.ActivitySmartBindingImpl;
import app.databinding.ActivitySplashBindingImpl;
import app.databinding.ActivityTestBindingImpl;
import app.databinding.ActivityTestResultBindingImpl;
import app.databinding.ActivityVpnResultBindingImpl;
import app.databinding.ActivityWebBindingImpl;
import app.databinding.AdBannerBindingImpl;
import app.databinding.AdResultBindingImpl;
import app.databinding.AdVpnBindingImpl;
import app.databinding.SmartItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * can mean that the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYSMART = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYTEST = 5;

  private static final int LAYOUT_ACTIVITYTESTRESULT = 6;

  private static final int LAYOUT_ACTIVITYVPNRESULT = 7;

  private static final int LAYOUT_ACTIVITYWEB = 8;

  private static final int LAYOUT_LAYOUTADMAIN = 9;

  private static final int LAYOUT_LAYOUTADRESULT = 10;

  private static final int LAYOUT_LAYOUTADVPN = 11;

  private static final int LAYOUT_LAYOUTITEMSMART = 12;

  /**
   * Maps each R.layout id to its local number; the capacity 12 matches the twelve entries added
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Every local number must be registered here: a layout missing from this table reaches the
    // final return null in getDataBinder even if the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart, LAYOUT_ACTIVITYSMART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_result, LAYOUT_ACTIVITYTESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vpn_result, LAYOUT_ACTIVITYVPNRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ad_main, LAYOUT_LAYOUTADMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ad_result, LAYOUT_LAYOUTADRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ad_vpn, LAYOUT_LAYOUTADVPN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_smart, LAYOUT_LAYOUTITEMSMART);
  }

  /**
   * Returns a new list holding one dependency, the base-adapters mapper, so that layouts unknown
   * to this table can still be resolved there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent componentRef, View view, int layoutId) {
    // Example: layoutId = R.layout.activity_web yields 8, while an id not in the table yields 0
    // and goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout file, so a view without one cannot be matched; a
      // missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<layout name>_0", and any other tag for a
      // known layout throws IllegalArgumentException quoting the tag received. Example: for number
      // 8 the tag must equal "layout/activity_web_0" to get an ActivityWebBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // Calling equals on the literal works for a tag of any type; a non-string tag simply
          // fails the comparison.
          if("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(componentRef, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(componentRef, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMART: {
          if("layout/activity_smart_0".equals(tag)) {
            return new ActivitySmartBindingImpl(componentRef, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(componentRef, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(componentRef, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTRESULT: {
          if("layout/activity_test_result_0".equals(tag)) {
            return new ActivityTestResultBindingImpl(componentRef, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVPNRESULT: {
          if("layout/activity_vpn_result_0".equals(tag)) {
            return new ActivityVpnResultBindingImpl(componentRef, view);
          }
          throw new IllegalArgumentException("The tag for activity_vpn_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(componentRef, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // The layout_ad_main layout is bound by AdBannerBindingImpl, and layout_item_smart below
        // by SmartItemBindingImpl, so these class names do not follow the layout names.
        case  LAYOUT_LAYOUTADMAIN: {
          if("layout/layout_ad_main_0".equals(tag)) {
            return new AdBannerBindingImpl(componentRef, view);
          }
          throw new IllegalArgumentException("The tag for layout_ad_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADRESULT: {
          if("layout/layout_ad_result_0".equals(tag)) {
            return new AdResultBindingImpl(componentRef, view);
          }
          throw new IllegalArgumentException("The tag for layout_ad_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADVPN: {
          if("layout/layout_ad_vpn_0".equals(tag)) {
            return new AdVpnBindingImpl(componentRef, view);
          }
          throw new IllegalArgumentException("The tag for layout_ad_vpn is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSMART: {
          if("layout/layout_item_smart_0".equals(tag)) {
            return new SmartItemBindingImpl(componentRef, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_smart is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, because every case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent componentRef, View[] view,
      int layoutId) {
    // A null or empty array yields null before the table is consulted.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and it must be non-null for a known layout; no
      // binding is constructed here, so this overload returns null whenever it does not throw.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
