package androidx.databinding;

/**
 * The app-level mapper the data-binding compiler generates; DataBindingUtil creates it in its
 * static initializer and asks it for the binding of every inflated or bound layout. It merges the
 * app's mapper, which in turn lists the mappers of the modules (common, connect, im, mine, ...) in
 * its collectDependencies().
 *
 * The app mapper is added by class name, so it is loaded on the first layout the merged mappers do
 * not know yet; until that class is part of the build, lookups find no binding and return null.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.selretor.meet.DataBinderMapperImpl");
  }
}
