/*
 * Defines a Binder interface that reports download events for a URL across processes, with Stub as
 * the receiving side and Proxy as the sending side. A caller gets an instance through
 * Stub.asInterface. Calls on a Proxy write an interface token and then the arguments into a
 * Parcel, and send them with a transaction code. Stub.onTransact reads them back in the same order
 * and dispatches to the matching method. Codes 1 to 4 stand for onProgress, onFailed, onCompleted
 * and onStatus, so both sides must agree on the numbering and the argument order.
 */
package com.jalnotra.assistant.download;

import android.os.RemoteException;

public interface DownloadCallback extends android.os.IInterface {

    public abstract static class Stub extends android.os.Binder implements DownloadCallback {

        private static class Proxy implements DownloadCallback {

            /**
             * Binder of the receiving side, returned by asBinder so the proxy can be passed on
             * again.
             */
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onProgress(java.lang.String url, int progress) throws RemoteException {
                // Both parcels are taken from the shared pool and returned in the finally block
                // even when transact throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    // This token must equal Stub's DESCRIPTOR, because onTransact calls
                    // enforceInterface on it before reading any argument.
                    data.writeInterfaceToken("com.jalnotra.assistant.download.IDownloadCallback");
                    data.writeString(url);
                    data.writeInt(progress);
                    // Flags 0 make this a two-way call that blocks until the receiver has written
                    // its reply; readException then rethrows any exception the receiver reported.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void onFailed(String url) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jalnotra.assistant.download.IDownloadCallback");
                    data.writeString(url);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCompleted(java.lang.String url) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jalnotra.assistant.download.IDownloadCallback");
                    data.writeString(url);
                    // Code 3 carries only the URL and is dispatched to onCompleted.
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStatus(String url, String status) {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jalnotra.assistant.download.IDownloadCallback");
                    data.writeString(url);
                    // The status string follows the URL, which matches the two readString calls
                    // under code 4.
                    data.writeString(status);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    // onStatus declares no checked exception, so a RemoteException from transact
                    // or readException leaves this method unchecked through sneakyThrow instead of
                    // being wrapped.
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is not checked at runtime, so the original exception object is
                // thrown unchanged and the declared RuntimeException is never actually returned.
                throw (T) thrown;
            }

        }

        private static final java.lang.String DESCRIPTOR = "com.jalnotra.assistant.download.IDownloadCallback";

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is
            // how asInterface recognises a caller in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and implements the
         * interface, it returns the local Stub itself. Otherwise it returns a new Proxy that sends
         * calls across processes.
         */
        public static DownloadCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && ((iin instanceof DownloadCallback)))) {
                return ((DownloadCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This transaction asks for the descriptor, so the answer goes into reply without
                // any interface check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case 1: {
                    // Rejects a parcel whose token differs from DESCRIPTOR before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    // Arguments are read in the order the proxy wrote them, URL and then progress;
                    // writeNoException marks the reply as a success for the caller's
                    // readException.
                    this.onProgress(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.onFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.onCompleted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.onStatus(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes outside 1 to 4 fall back to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

    void onProgress(java.lang.String url, int progress) throws android.os.RemoteException;

    void onFailed(java.lang.String url) throws android.os.RemoteException;

    void onCompleted(java.lang.String url) throws android.os.RemoteException;

    void onStatus(String url, String msg);
}
