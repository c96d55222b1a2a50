/*
 * Binder interface with no methods of its own. It nests a stub for the local side and a proxy for
 * a remote binder, both tied to the same descriptor string.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import remote.RemoteInterfaceProxy;
import remote.RemoteStub;

public interface ObjectWrapper extends IInterface {

    public static class ObjectWrapperStub extends RemoteStub implements ObjectWrapper {

        public ObjectWrapperStub()
        {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * A null binder gives null. A binder that already holds a local ObjectWrapper is returned
         * as it is, and any other binder is wrapped in a new proxy.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if ((localInterface instanceof ObjectWrapper)) return (ObjectWrapper)localInterface;
            return new ObjectWrapperProxy(binder);
        }

        public static class ObjectWrapperProxy extends RemoteInterfaceProxy implements ObjectWrapper {
            ObjectWrapperProxy(IBinder impl) {
                super(impl, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
