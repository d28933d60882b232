package androidx.databinding;

/**
 * The root mapper a data-binding compiler would generate: DataBindingUtil creates it and asks the
 * app's own mapper for each layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralvirex.premiumapp3.DataBinderMapperImpl());
  }
}
