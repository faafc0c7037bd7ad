/*
 * Entry-point mapper that sends every lookup to the app module's mapper through the merged-mapper
 * base.
 */
package androidx.databinding;

/**
 * The app-level mapper the data-binding compiler generates; DataBindingUtil creates it in its
 * static initializer and asks it for the binding of every inflated or bound layout. It merges the
 * app's mapper, which in turn lists the mappers of the modules (common, connect, im, mine, ...) in
 * its collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registered in the constructor, before any lookup can run.
    addMapper(new com.selretor.meet.DataBinderMapperImpl());
  }
}
