/*
 * Maps layout resource ids to binding classes for the data binding library. getDataBinder turns a
 * layout id into a small internal index through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root
 * view's tag names the matching layout, and builds that layout's binding. getLayoutId goes the
 * other way, from a tag string back to a layout id, through InnerLayoutIdLookup. The tables must
 * agree: each layout has an index constant, a lookup entry, a switch case and a tag entry, so
 * adding a layout means touching all four. convertBrIdToString and collectDependencies supply the
 * binding variable name table and the one other mapper this one relies on.
 */
package com.velnotia.jjdt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.databinding.ActivityAboutBindingImpl;
import com.velnotia.jjdt.databinding.ActivityGradienterBindingImpl;
import com.velnotia.jjdt.databinding.ActivityMainBindingImpl;
import com.velnotia.jjdt.databinding.ActivityOpinionBindingImpl;
import com.velnotia.jjdt.databinding.ActivityPanoramaListBindingImpl;
import com.velnotia.jjdt.databinding.ActivityPayVipBindingImpl;
import com.velnotia.jjdt.databinding.ActivityPoiPanoramaBindingImpl;
import com.velnotia.jjdt.databinding.ActivityPoiViewBindingImpl;
import com.velnotia.jjdt.databinding.ActivityPrivacyPolicyBindingImpl;
import com.velnotia.jjdt.databinding.ActivityScenicWebviewBindingImpl;
import com.velnotia.jjdt.databinding.ActivitySearchAddressBindingImpl;
import com.velnotia.jjdt.databinding.ActivitySearchStreetBindingImpl;
import com.velnotia.jjdt.databinding.ActivityShareBindingImpl;
import com.velnotia.jjdt.databinding.ActivitySplashBindingImpl;
import com.velnotia.jjdt.databinding.FragmentGpsSpeedBindingImpl;
import com.velnotia.jjdt.databinding.FragmentGradienterBindingImpl;
import com.velnotia.jjdt.databinding.FragmentMeBindingImpl;
import com.velnotia.jjdt.databinding.FragmentScenicBindingImpl;
import com.velnotia.jjdt.databinding.FragmentScenicListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indexes run from 1 to 19 with no gaps. 0 is never used because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder treats anything not above 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYGRADIENTER = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYOPINION = 4;

  private static final int LAYOUT_ACTIVITYPANORAMALIST = 5;

  private static final int LAYOUT_ACTIVITYPAYVIP = 6;

  private static final int LAYOUT_ACTIVITYPOIPANORAMA = 7;

  private static final int LAYOUT_ACTIVITYPOIVIEW = 8;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 9;

  private static final int LAYOUT_ACTIVITYSCENICWEBVIEW = 10;

  private static final int LAYOUT_ACTIVITYSEARCHADDRESS = 11;

  private static final int LAYOUT_ACTIVITYSEARCHSTREET = 12;

  private static final int LAYOUT_ACTIVITYSHARE = 13;

  private static final int LAYOUT_ACTIVITYSPLASH = 14;

  private static final int LAYOUT_FRAGMENTGPSSPEED = 15;

  private static final int LAYOUT_FRAGMENTGRADIENTER = 16;

  private static final int LAYOUT_FRAGMENTME = 17;

  private static final int LAYOUT_FRAGMENTSCENIC = 18;

  private static final int LAYOUT_FRAGMENTSCENICLIST = 19;

  /**
   * Capacity 19 matches the number of index constants; the table is filled once in the static
   * block below and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys are the app's R.layout ids and values are the internal indexes. Each index must also
    // have a case in the switch of getDataBinder, or that layout is never bound.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gradienter, LAYOUT_ACTIVITYGRADIENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_opinion, LAYOUT_ACTIVITYOPINION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panorama_list, LAYOUT_ACTIVITYPANORAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_vip, LAYOUT_ACTIVITYPAYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi_panorama, LAYOUT_ACTIVITYPOIPANORAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi_view, LAYOUT_ACTIVITYPOIVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scenic_webview, LAYOUT_ACTIVITYSCENICWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_address, LAYOUT_ACTIVITYSEARCHADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_street, LAYOUT_ACTIVITYSEARCHSTREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gps_speed, LAYOUT_FRAGMENTGPSSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gradienter, LAYOUT_FRAGMENTGRADIENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scenic, LAYOUT_FRAGMENTSCENIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scenic_list, LAYOUT_FRAGMENTSCENICLIST);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.activity_main maps to
   * index 3, the view's tag must equal "layout/activity_main_0", and an ActivityMainBindingImpl is
   * returned. A layoutId absent from the lookup returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unmapped layoutId yields 0 here, which skips every check below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag raises an exception rather than returning null,
      // so a missing tag is told apart from an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // With the literal on the left, any tag object gives false instead of throwing. A tag
          // naming another layout or another suffix, such as "layout/activity_about_1", fails the
          // match.
          if("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Each case either returns its binding or throws, so no case falls through into the
          // next.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGRADIENTER: {
          if("layout/activity_gradienter_0".equals(tag)) {
            return new ActivityGradienterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gradienter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPINION: {
          if("layout/activity_opinion_0".equals(tag)) {
            return new ActivityOpinionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_opinion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPANORAMALIST: {
          if("layout/activity_panorama_list_0".equals(tag)) {
            return new ActivityPanoramaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_panorama_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYVIP: {
          if("layout/activity_pay_vip_0".equals(tag)) {
            return new ActivityPayVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOIPANORAMA: {
          if("layout/activity_poi_panorama_0".equals(tag)) {
            return new ActivityPoiPanoramaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_panorama is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOIVIEW: {
          if("layout/activity_poi_view_0".equals(tag)) {
            return new ActivityPoiViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENICWEBVIEW: {
          if("layout/activity_scenic_webview_0".equals(tag)) {
            return new ActivityScenicWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scenic_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHADDRESS: {
          if("layout/activity_search_address_0".equals(tag)) {
            return new ActivitySearchAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSTREET: {
          if("layout/activity_search_street_0".equals(tag)) {
            return new ActivitySearchStreetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_street is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGPSSPEED: {
          if("layout/fragment_gps_speed_0".equals(tag)) {
            return new FragmentGpsSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gps_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGRADIENTER: {
          if("layout/fragment_gradienter_0".equals(tag)) {
            return new FragmentGradienterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gradienter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENIC: {
          if("layout/fragment_scenic_0".equals(tag)) {
            return new FragmentScenicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scenic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENICLIST: {
          if("layout/fragment_scenic_list_0".equals(tag)) {
            return new FragmentScenicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scenic_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP, since every mapped
    // index from 1 to 19 has a case that returns or throws.
    return null;
  }

  /**
   * Variant for a root made of several views. It returns null for a null or empty array and for an
   * unmapped layout. For a mapped layout it only checks that the first view has a tag, throwing if
   * not, and then also returns null, because no case here builds a binding from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a root tag such as "layout/fragment_me_0"
   * into R.layout.fragment_me. A null or unknown tag returns 0, the same value SparseIntArray
   * gives for an absent key, so callers can test the result against 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here runs the static initializer of InnerLayoutIdLookup, so the tag map is
    // built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id. Only id 0 has an entry, mapped to "_all", and
   * SparseArray.get returns null for every other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The returned list always holds exactly one mapper, the base adapters mapper, and a new
   * instance of it is created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names by id, kept in a holder class so the SparseArray is built when
   * convertBrIdToString first uses it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings to layout ids, the inverse of the checks in getDataBinder. Each key must be
   * the exact tag string that getDataBinder compares against for the same layout, or getLayoutId
   * and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Tags take the form layout/<layout name>_0, matching the literals in the switch of
      // getDataBinder.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_gradienter_0", R.layout.activity_gradienter);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_opinion_0", R.layout.activity_opinion);
      sKeys.put("layout/activity_panorama_list_0", R.layout.activity_panorama_list);
      sKeys.put("layout/activity_pay_vip_0", R.layout.activity_pay_vip);
      sKeys.put("layout/activity_poi_panorama_0", R.layout.activity_poi_panorama);
      sKeys.put("layout/activity_poi_view_0", R.layout.activity_poi_view);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_scenic_webview_0", R.layout.activity_scenic_webview);
      sKeys.put("layout/activity_search_address_0", R.layout.activity_search_address);
      sKeys.put("layout/activity_search_street_0", R.layout.activity_search_street);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/fragment_gps_speed_0", R.layout.fragment_gps_speed);
      sKeys.put("layout/fragment_gradienter_0", R.layout.fragment_gradienter);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_scenic_0", R.layout.fragment_scenic);
      sKeys.put("layout/fragment_scenic_list_0", R.layout.fragment_scenic_list);
    }
  }
}
