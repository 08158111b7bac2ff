package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads: it asks each module's mapper in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valsaro.tmte.DataBinderMapperImpl());
        addMapper(new com.valsaro.pushhandlersdk.DataBinderMapperImpl());
        addMapper(new com.valsaro.actions.DataBinderMapperImpl());
    }
}
