package androidx.databinding;

/**
 * What the data binding compiler generates in the app: DataBindingUtil creates this mapper, and it
 * hands on to the app's own (and, through that one's dependencies, to the adapters library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.drarito.tv.DataBinderMapperImpl());
    }
}
