/*
 * Defines the download service's binder interface together with its two sides. Stub is extended by
 * the service and turns each incoming transaction code into a call on itself. Proxy is handed to
 * clients by asInterface and packs each call into a parcel for the remote binder. Every method is
 * a blocking round trip: the proxy writes the interface token and arguments, transacts, then reads
 * the exception marker and any result, and onTransact reads and writes in that same order. A
 * method's transaction constant and its case label must always change together.
 */
package com.jalnotra.assistant.download;

import java.util.List;

/**
 * Binder contract for the download service: queue, query, cancel, and callback registration.
 */
public interface IDownloadManager extends android.os.IInterface {

    void enqueue(DownloadRequest request);

    /**
     * In the same process asInterface returns the Stub itself, so the list comes back as the
     * service built it. Across processes each DownloadInfo is rebuilt from a parcel and has a null
     * path.
     */
    List<DownloadInfo> query(List<DownloadQuery> statusList);

    void cancelAll();


    void cancel(java.lang.String url);

    boolean isActive();

    void register(DownloadCallback callback);

    void unregister(DownloadCallback callback);

    void delete(java.lang.String url, java.lang.String filename);

    /**
     * The service subclasses this and implements the eight methods; for remote callers onTransact
     * dispatches them on a binder thread.
     */
    public static abstract class Stub extends android.os.Binder implements IDownloadManager {
        /**
         * The descriptor is the same on both ends, so no type check separates this interface from
         * others with the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.jalnotra.assistant.download.IDownloadManager";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // attachInterface records this object under DESCRIPTOR, which lets queryLocalInterface
            // in asInterface return the stub itself when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.jalnotra.assistant.download.IDownloadManager interface,
         * generating a proxy if needed.
         */
        public static IDownloadManager asInterface(android.os.IBinder obj) {
            // A null binder yields null, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same process gives the Stub itself; otherwise a Proxy wraps the remote binder.
            if (((iin != null) && (iin instanceof IDownloadManager))) {
                return ((IDownloadManager) iin);
            }
            // Each call here makes a new Proxy, so two results for the same binder are different
            // objects.
            return new IDownloadManager.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The stub is its own binder, while Proxy returns the remote one.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's request for the descriptor, and
                // answering it lets a remote caller learn which interface this binder serves.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Case labels are raw numbers, while Proxy sends IBinder.FIRST_CALL_TRANSACTION +
                // n. These agree only because FIRST_CALL_TRANSACTION is 1, so label k pairs with
                // the constant offset k - 1.
                case 1: {
                    // enforceInterface checks the token that Proxy writes first with
                    // writeInterfaceToken and rejects a parcel carrying another descriptor, so
                    // every case reads it before any argument.
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequest _arg0;
                    // A leading int says whether a request follows: 0 means null, and anything
                    // else means a parcelled DownloadRequest.
                    if ((0 != data.readInt())) {
                        // DownloadRequest.CREATOR must read exactly what request.writeToParcel
                        // writes in Proxy.enqueue, or every later value in the parcel shifts.
                        _arg0 = DownloadRequest.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.enqueue(_arg0);
                    // writeNoException always goes first in the reply, and Proxy's readException
                    // consumes it before reading any result.
                    reply.writeNoException();
                    return true;
                }
                // Code 2 is isActive, matching TRANSACTION_isActive at offset 1.
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isActive();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? 1 : 0));
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // readString gives null when Proxy wrote a null url, and cancel receives it
                    // unchanged.
                    _arg0 = data.readString();
                    this.cancel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Code 4 is delete, matching TRANSACTION_delete at offset 3. Its two strings
                // are read in the same order Proxy writes them, url then filename.
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.delete(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                // Code 5 is cancelAll, at offset 4.
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelAll();
                    reply.writeNoException();
                    return true;
                }
                // Code 6 is query. The list arrives via writeTypedList and is read with the
                // matching creator, and the result goes back the same way.
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<DownloadQuery> _arg0;
                    // createTypedArrayList returns null when Proxy sent a null list, which
                    // writeTypedList writes as a count of -1.
                    _arg0 = data.createTypedArrayList(DownloadQuery.CREATOR);
                    java.util.List<DownloadInfo> _result = this.query(_arg0);
                    reply.writeNoException();
                    // A null result from query is sent the same way and comes back to Proxy as
                    // null.
                    reply.writeTypedList(_result);
                    return true;
                }
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadCallback _arg0;
                    // A null binder gives a null callback, which is then passed to register
                    // unchanged.
                    _arg0 = DownloadCallback.Stub.asInterface(data.readStrongBinder());
                    this.register(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadCallback _arg0;
                    _arg0 = DownloadCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregister(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than the eight handled above go to Binder.onTransact, which returns
            // false for codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The client side handed out when the binder lives in another process; each method is one
         * synchronous transaction on remote.
         */
        private static class Proxy implements IDownloadManager {
            /**
             * The binder of the service's Stub; every call transacts on it.
             */
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void enqueue(DownloadRequest request) {
                // Both parcels come from the framework's pool and are returned by recycle in
                // finally, even when transact throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The 1/0 marker must precede the request body, to match the readInt check in
                    // onTransact.
                    if ((request != null)) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call, so transact waits until the stub's
                    // onTransact has filled reply.
                    remote.transact(Stub.TRANSACTION_enqueue, data, reply, 0);
                    // readException rethrows here any exception the stub side reported in place of
                    // writeNoException.
                    reply.readException();
                } catch (android.os.RemoteException e) {
                    // Interface methods declare no RemoteException, so binder failures escape
                    // unchecked instead of being wrapped.
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> query(List<DownloadQuery> statusList) {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                List<DownloadInfo> _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null statusList is written as a count of -1 and reaches query on the other
                    // side as null.
                    data.writeTypedList(statusList);
                    remote.transact(Stub.TRANSACTION_query, data, reply, 0);
                    reply.readException();
                    // The result is read before the finally block recycles the reply. Reading it
                    // afterwards would use a returned parcel.
                    _result = reply.createTypedArrayList(DownloadInfo.CREATOR);
                } catch (android.os.RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void cancelAll() {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_cancelAll, data, reply, 0);
                    reply.readException();
                } catch (android.os.RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancel(java.lang.String url) {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    // TRANSACTION_cancel2 is FIRST_CALL_TRANSACTION + 2 = 3, which onTransact
                    // handles as case 3.
                    remote.transact(Stub.TRANSACTION_cancel2, data, reply, 0);
                    reply.readException();
                } catch (android.os.RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isActive() {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // TRANSACTION_isActive is 1 + 1 = 2, which case 2 answers with a single int.
                    remote.transact(Stub.TRANSACTION_isActive, data, reply, 0);
                    reply.readException();
                    // Any non-zero int means true, to match the 1/0 the Stub writes.
                    _result = (0 != reply.readInt());
                } catch (android.os.RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void register(DownloadCallback callback) {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the binder crosses processes. The receiving side rebuilds a proxy
                    // through DownloadCallback.Stub.asInterface.
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // TRANSACTION_register2 is offset 6, so it arrives as code 7 and case 7
                    // handles it.
                    remote.transact(Stub.TRANSACTION_register2, data, reply, 0);
                    reply.readException();
                } catch (android.os.RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregister(DownloadCallback callback) {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // TRANSACTION_unregister2 is offset 7, so case 8 handles it.
                    remote.transact(Stub.TRANSACTION_unregister2, data, reply, 0);
                    reply.readException();
                } catch (android.os.RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void delete(java.lang.String url, java.lang.String filename) {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeString(filename);
                    remote.transact(Stub.TRANSACTION_delete, data, reply, 0);
                    reply.readException();
                } catch (android.os.RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast is unchecked and erased, so the RemoteException itself is thrown.
                // Because the callers declare nothing, T is inferred as an unchecked type and the
                // code compiles. The method never returns; the throw at each call site only tells
                // the compiler that path ends.
                throw (T) thrown;
            }
        }

        /**
         * These offsets are out of declaration order. Each one must equal its case label in
         * onTransact minus one, so renumber both together.
         */
        static final int TRANSACTION_enqueue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Query sits at offset 5, so Proxy sends 6 and case 6 answers.
         */
        static final int TRANSACTION_query = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_cancelAll = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_cancel2 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_isActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * register and unregister take the last offsets, 6 and 7, so a new method would need
         * offset 8 together with case 9 in onTransact.
         */
        static final int TRANSACTION_register2 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_unregister2 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_delete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    }

}
