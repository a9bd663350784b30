package androidx.databinding;

/**
 * The mapper the data binding runtime loads by this name; it hands on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * The app's mapper is the only one added. Layouts bound through the runtime resolve only if that
   * mapper lists them.
   */
  DataBinderMapperImpl() {
    addMapper(new com.dorrolia.map.DataBinderMapperImpl());
  }
}
