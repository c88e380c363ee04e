package androidx.databinding;

/**
 * Generated-code stand-in: the merged mapper that DataBindingUtil instantiates. It hands on to the
 * app's own mapper, which adds the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorlerex.DataBinderMapperImpl());
    }
}
