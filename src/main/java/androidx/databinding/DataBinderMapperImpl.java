package androidx.databinding;

/**
 * The merged mapper that the data-binding compiler would generate for the app module;
 * DataBindingUtil instantiates it by this name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lannebex.rally.oderform.DataBinderMapperImpl());
    }
}
