package androidx.databinding;

/**
 * What the data binding compiler generates in the app module: DataBindingUtil creates it, and it
 * merges this module's mapper (and, through it, its dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app module's own generated mapper, so layouts declared in that module
        // resolve to their binding classes through this merged mapper.
        addMapper(new com.velnotia.jjdt.DataBinderMapperImpl());
    }
}
