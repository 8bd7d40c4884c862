// Stand-in for the data binding runtime's DataBindingUtil, which no registry serves: it inflates a
// layout and asks the app's mapper for the binding of that layout id.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot, inflate() returns the parent, which is bound here; the
        // library binds the newly added views instead.
        return bind(bindingComponent, inflater.inflate(layoutId, parent, attachToRoot), layoutId);
    }

    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return existing;
        }
        return sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
