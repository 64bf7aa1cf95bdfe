/*
 * Binder IPC interface with one call, submit, that sends a Bundle to a service and returns an int.
 * Stub.asInterface returns the in-process implementation when one is found. Otherwise it wraps the
 * binder in Proxy, which writes the call into a Parcel, sends it and reads the reply.
 */
package app.receiver;

import android.os.Bundle;
import android.os.Parcel;

public interface IReceiverService extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements app.receiver.IReceiverService {
        private static class Proxy implements app.receiver.IReceiverService {
            private android.os.IBinder remote;
            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            public static app.receiver.IReceiverService defaultImpl;

            @Override
            public int submit(android.os.Bundle object) throws android.os.RemoteException {
                Parcel data = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();
                try {
                    int result;
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // A leading 1 or 0 marks whether a Bundle follows, so the receiving side can
                    // tell null apart from an empty Bundle.
                    if (object != null) {
                        data.writeInt(1);
                        object.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Falls back to the default implementation when the transaction is not handled
                    if (remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // readException rethrows any exception the service wrote into the reply,
                        // before the int result is read.
                        reply.readException();
                        result = reply.readInt();
                    } else {
                        result = Stub.getDefaultImpl().submit(object);
                    }
                    return result;
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static app.receiver.IReceiverService asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface matches on the same interface token string that submit writes,
            // and finds an implementation only when the binder is local.
            android.os.IInterface iface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (iface != null && iface instanceof app.receiver.IReceiverService) {
                return ((app.receiver.IReceiverService) iface);
            }
            return new Proxy(binder);
        }

        public static app.receiver.IReceiverService getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }

    public int submit(Bundle meta) throws android.os.RemoteException;
}
