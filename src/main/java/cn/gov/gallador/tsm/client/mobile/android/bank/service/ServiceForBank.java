/*
 * Lets one process call ten operations on an object in another process through a Binder.
 * Stub.asInterface hands back the object itself when it lives in the caller's process, and
 * otherwise wraps the binder in a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel, sends it with a transaction code, reads an exception mark and then the
 * result. On the serving side, Stub.onTransact checks the token, reads the arguments in the same
 * order, calls the implementation and writes the mark and the result. Both sides share the
 * transaction codes, and the order of writes must match the order of reads.
 */
package cn.gov.gallador.tsm.client.mobile.android.bank.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Every method throws RemoteException, because a call made through the Proxy can fail in the
 * Binder transport.
 */
public interface ServiceForBank extends IInterface {
    public static abstract class Stub extends Binder implements ServiceForBank {
        /**
         * The same token is written first by every Proxy request, checked by enforceInterface and
         * used as the key for queryLocalInterface, so both processes must hold exactly this
         * string.
         */
        private static final String DESCRIPTOR = "cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank";

        /**
         * Returns null for a null binder. If attachInterface registered an object of this type
         * under DESCRIPTOR in this process, the call goes to it directly without any parceling;
         * otherwise it returns a new Proxy around the binder.
         */
        public static ServiceForBank asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test covers a local interface registered under the same descriptor
            // that isn't a ServiceForBank; such an object is still reached through a Proxy.
            if (iin == null || !(iin instanceof ServiceForBank)) {
                return new Proxy(obj);
            }
            return (ServiceForBank) iin;
        }

        /**
         * Codes run without gaps from FIRST_CALL_TRANSACTION, with checkStatus first and sign
         * last. The range check in onTransact and its default branch rely on that order, so a new
         * code after sign needs both of them changed.
         */
        static final int TRANSACTION_checkStatus = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_decrypt = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_deleteData = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_encrypt = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getAppInfo = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getChannelId = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getSeid = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_isReady = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_sendRequest = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_sign = IBinder.FIRST_CALL_TRANSACTION + 9;

        /**
         * Registering under DESCRIPTOR is what lets asInterface in the same process find this
         * object and skip the Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads a call from data (the arguments behind the DESCRIPTOR), runs it on this object
         * and writes the answer to reply behind a no-exception mark.
         */
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework sends this code to ask for the descriptor. It carries no interface
            // token, so it is answered before enforceInterface runs.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside checkStatus..sign go to Binder's own handling, which answers the
            // system codes and returns false for unknown ones.
            if (code < TRANSACTION_checkStatus || code > TRANSACTION_sign) {
                return super.onTransact(code, data, reply, flags);
            }
            // Reads the token that Proxy.args wrote and throws if it differs from DESCRIPTOR, so a
            // parcel built for another interface never reaches the switch.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_checkStatus: {
                    boolean result = checkStatus();
                    reply.writeNoException();
                    // A boolean travels as an int, 1 or 0; Proxy.callBoolean reads any nonzero
                    // value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_decrypt: {
                    byte[] result = decrypt(data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                }
                case TRANSACTION_deleteData: {
                    boolean result = deleteData(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_encrypt: {
                    byte[] result = encrypt(data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                }
                case TRANSACTION_getAppInfo: {
                    String result = getAppInfo(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getChannelId: {
                    String result = getChannelId();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getSeid: {
                    String result = getSeid();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_isReady: {
                    boolean result = isReady();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_sendRequest: {
                    // Java evaluates arguments left to right, so the two strings are read in the
                    // order Proxy.sendRequest wrote them.
                    Map result = sendRequest(data.readString(), data.readString());
                    reply.writeNoException();
                    // The map is written in Parcel's map format; Proxy.sendRequest reads it back
                    // as a HashMap.
                    reply.writeMap(result);
                    return true;
                }
                // Because of the range check, only TRANSACTION_sign can reach this branch.
                default: {
                    // The byte array is read before the string, which matches the write order in
                    // Proxy.sign.
                    byte[] result = sign(data.createByteArray(), data.readString());
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                }
            }
        }

        /**
         * Client-side stub; each method forwards to the held binder.
         */
        private static final class Proxy implements ServiceForBank {
            /**
             * This binder belongs to the serving process; every call goes through its transact.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Sends one call: the DESCRIPTOR, then what args writes; gives the answer parcel with
             * the remote's exception, if any, thrown here. The caller recycles it.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // The reply comes from Parcel's pool. On success it goes to the caller, who reads
                // the result and recycles it.
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 make a two-way call, so this waits for the serving side to fill the
                    // reply.
                    this.remote.transact(code, data, reply, 0);
                    // If the serving side wrote an exception in place of writeNoException, it is
                    // thrown here; otherwise the parcel is left at the start of the result.
                    reply.readException();
                    return reply;
                } catch (RuntimeException ex) {
                    reply.recycle();
                    throw ex;
                } finally {
                    // The request parcel is always recycled here, so callers must not use it after
                    // call returns.
                    data.recycle();
                }
            }

            /**
             * Every request must start with this token, because onTransact's enforceInterface
             * checks it before it reads any argument.
             */
            private static Parcel args() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private boolean callBoolean(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                // Any nonzero int reads as true, which matches the 1 or 0 that onTransact writes.
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            private byte[] callBytes(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                byte[] result = reply.createByteArray();
                reply.recycle();
                return result;
            }

            private String callString(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                // Returns the remote binder rather than this, so asInterface on the result builds
                // a new Proxy again.
                return this.remote;
            }

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final boolean checkStatus() throws RemoteException {
                return callBoolean(TRANSACTION_checkStatus, args());
            }

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final byte[] decrypt(byte[] bArr) throws RemoteException {
                Parcel data = args();
                data.writeByteArray(bArr);
                return callBytes(TRANSACTION_decrypt, data);
            }

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final boolean deleteData(String str) throws RemoteException {
                Parcel data = args();
                data.writeString(str);
                return callBoolean(TRANSACTION_deleteData, data);
            }

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final byte[] encrypt(byte[] bArr) throws RemoteException {
                Parcel data = args();
                data.writeByteArray(bArr);
                return callBytes(TRANSACTION_encrypt, data);
            }

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final String getAppInfo(String str) throws RemoteException {
                Parcel data = args();
                data.writeString(str);
                return callString(TRANSACTION_getAppInfo, data);
            }

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final String getChannelId() throws RemoteException {
                return callString(TRANSACTION_getChannelId, args());
            }

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final String getSeid() throws RemoteException {
                return callString(TRANSACTION_getSeid, args());
            }

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final boolean isReady() throws RemoteException {
                return callBoolean(TRANSACTION_isReady, args());
            }

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final Map sendRequest(String str, String str2) throws RemoteException {
                Parcel data = args();
                data.writeString(str);
                data.writeString(str2);
                Parcel reply = call(TRANSACTION_sendRequest, data);
                // readHashMap needs a class loader to rebuild values of non-platform types; it
                // uses the loader that loaded Proxy.
                Map result = reply.readHashMap(getClass().getClassLoader());
                reply.recycle();
                return result;
            }

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final byte[] sign(byte[] bArr, String str) throws RemoteException {
                Parcel data = args();
                data.writeByteArray(bArr);
                data.writeString(str);
                return callBytes(TRANSACTION_sign, data);
            }
        }
    }

    boolean checkStatus() throws RemoteException;

    byte[] decrypt(byte[] bArr) throws RemoteException;

    boolean deleteData(String str) throws RemoteException;

    byte[] encrypt(byte[] bArr) throws RemoteException;

    String getAppInfo(String str) throws RemoteException;

    String getChannelId() throws RemoteException;

    String getSeid() throws RemoteException;

    boolean isReady() throws RemoteException;

    Map sendRequest(String str, String str2) throws RemoteException;

    byte[] sign(byte[] bArr, String str) throws RemoteException;
}
