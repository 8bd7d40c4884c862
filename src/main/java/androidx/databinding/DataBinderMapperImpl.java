/*
 * Builds an ordered list of binding mappers once, in the constructor, by walking the app's mapper
 * and its dependencies depth-first. Every layout lookup then asks those mappers in that order. The
 * first mapper that returns a binding wins, and a layout that none of them knows yields null. The
 * list and the seen-class set are filled only during construction and are only read afterwards.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's start-up glue for data binding: the mapper DataBindingUtil asks for every layout. It
 * holds the app's own mapper and, once each, every mapper that one depends on, and returns the
 * first binding one of them makes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private final List<DataBinderMapper> mappers = new ArrayList<>();

  /**
   * Keyed by class, so a second instance of a mapper class already added is skipped.
   */
  private final Set<Class<? extends DataBinderMapper>> added = new HashSet<>();

  public DataBinderMapperImpl() {
    // The whole mapper chain comes from this one root; each mapper it depends on is reached
    // through collectDependencies.
    addMapper(new com.lannonex.thunderproxy.DataBinderMapperImpl());
  }

  private void addMapper(DataBinderMapper mapper) {
    // Set.add returns false for a class seen before, which ends the recursion when dependencies
    // repeat or point back up the chain.
    if (added.add(mapper.getClass())) {
      mappers.add(mapper);
      for (DataBinderMapper dependency : mapper.collectDependencies()) {
        addMapper(dependency);
      }
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Insertion order is depth-first: for A depending on B and C, A is asked first, then B and B's
    // own dependencies, then C.
    for (DataBinderMapper mapper : mappers) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The same first-hit search, for a layout whose binding spans several root views.
    for (DataBinderMapper mapper : mappers) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }
}
