/*
 * Turns data objects into RecyclerItemWrapper instances by asking the given AbsTypeFactory for
 * each object's type and binding params. The static translateOf overloads convert a whole
 * collection in its iteration order, and -1 means a variable id is left unset.
 */
package com.vivo.usercenter.architecture.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecyclerItemWrapperFactory {
    private AbsTypeFactory mTypeFactory;

    public RecyclerItemWrapperFactory(AbsTypeFactory typeOfFactory) {
        mTypeFactory = typeOfFactory;
    }

    public <T> RecyclerItemWrapper<T> create(T dataSource) {
        // type and initBindingParams are each called once per object, in that order.
        return new RecyclerItemWrapper<>(dataSource, mTypeFactory.type(dataSource), mTypeFactory.initBindingParams(dataSource));
    }

    public static List<RecyclerItemWrapper<?>> translateOf(Collection<?> dataSources, AbsTypeFactory absTypeFactory) {
        return translateOf(dataSources, absTypeFactory, -1, -1);
    }

    public static List<RecyclerItemWrapper<?>> translateOf(Collection<?> dataSources, AbsTypeFactory absTypeFactory, int positionVariableId) {
        return translateOf(dataSources, absTypeFactory, positionVariableId, -1);
    }

    public static List<RecyclerItemWrapper<?>> translateOf(Collection<?> dataSources, AbsTypeFactory absTypeFactory, int positionVariableId, int adapterVariableId) {
        // A null collection gives null, not an empty list, while an empty collection gives an
        // empty list.
        if (dataSources == null) {
            return null;
        }
        List<RecyclerItemWrapper<?>> wrappers = new ArrayList<>();
        RecyclerItemWrapperFactory factory = new RecyclerItemWrapperFactory(absTypeFactory);
        for (Object dataSource : dataSources) {
            RecyclerItemWrapper<?> wrapper = factory.create(dataSource);
            // Skipping the setter on -1 leaves the wrapper's id at its default of 0.
            if (positionVariableId != -1) {
                wrapper.setPositionVariableId(positionVariableId);
            }
            if (adapterVariableId != -1) {
                wrapper.setAdapterVariableId(adapterVariableId);
            }
            wrappers.add(wrapper);
        }
        return wrappers;
    }
}
