package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil creates when it is first loaded. It hands each
 * lookup to the app module's mapper, and through that one's collectDependencies to the mappers of
 * the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.vivo.usercenter.DataBinderMapperImpl());
  }
}
