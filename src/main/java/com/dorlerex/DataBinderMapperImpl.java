/*
 * Turns the root view of an inflated layout into the matching binding object for five activity
 * layouts. A static table maps each app layout resource id to a small private index. getDataBinder
 * switches on that index and checks the root view's tag before it builds the binding. getLayoutId
 * runs the reverse path, from tag string to resource id, and convertBrIdToString maps the ids in
 * BR back to their names. collectDependencies adds the library's base adapters mapper.
 */
package com.dorlerex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlerex.databinding.ActivityNewsDetailBindingImpl;
import com.dorlerex.databinding.ActivityNewsListBindingImpl;
import com.dorlerex.databinding.ActivityProgramBindingImpl;
import com.dorlerex.databinding.ActivityProgramDetailBindingImpl;
import com.dorlerex.databinding.ActivityScheduleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYNEWSDETAIL = 1;

  private static final int LAYOUT_ACTIVITYNEWSLIST = 2;

  private static final int LAYOUT_ACTIVITYPROGRAM = 3;

  private static final int LAYOUT_ACTIVITYPROGRAMDETAIL = 4;

  private static final int LAYOUT_ACTIVITYSCHEDULE = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorlerex.R.layout.activity_news_detail, LAYOUT_ACTIVITYNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorlerex.R.layout.activity_news_list, LAYOUT_ACTIVITYNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorlerex.R.layout.activity_program, LAYOUT_ACTIVITYPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorlerex.R.layout.activity_program_detail, LAYOUT_ACTIVITYPROGRAMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorlerex.R.layout.activity_schedule, LAYOUT_ACTIVITYSCHEDULE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId missing from the table gives 0, so the method skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout whose root has no tag throws a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNEWSDETAIL: {
          // The tag must equal this string exactly. Any other tag throws rather than building a
          // binding for a view tree that may not match.
          if ("layout/activity_news_detail_0".equals(tag)) {
            return new ActivityNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSLIST: {
          if ("layout/activity_news_list_0".equals(tag)) {
            return new ActivityNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROGRAM: {
          if ("layout/activity_program_0".equals(tag)) {
            return new ActivityProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_program is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROGRAMDETAIL: {
          if ("layout/activity_program_detail_0".equals(tag)) {
            return new ActivityProgramDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_program_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULE: {
          if ("layout/activity_schedule_0".equals(tag)) {
            return new ActivityScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every layout this overload returns null once the tag check
      // passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only when a value was found, so an unknown tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 3 return null, because SparseArray.get gives null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Each key matches the constant of the same name in BR, for example 2 for isRequesting.
      sKeys.put(0, "_all");
      sKeys.put(1, "handlers");
      sKeys.put(2, "isRequesting");
      sKeys.put(3, "requestStatus");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so getLayoutId and
     * getDataBinder agree on each layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_news_detail_0", com.dorlerex.R.layout.activity_news_detail);
      sKeys.put("layout/activity_news_list_0", com.dorlerex.R.layout.activity_news_list);
      sKeys.put("layout/activity_program_0", com.dorlerex.R.layout.activity_program);
      sKeys.put("layout/activity_program_detail_0", com.dorlerex.R.layout.activity_program_detail);
      sKeys.put("layout/activity_schedule_0", com.dorlerex.R.layout.activity_schedule);
    }
  }
}
