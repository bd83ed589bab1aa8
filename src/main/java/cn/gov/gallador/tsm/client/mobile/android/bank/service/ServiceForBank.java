package cn.gov.gallador.tsm.client.mobile.android.bank.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder interface to a bank service; every call crosses a process boundary and can fail with
 * RemoteException.
 */
public interface ServiceForBank extends IInterface {
    public static abstract class Stub extends Binder implements ServiceForBank {
        /**
         * The descriptor must match the service's side exactly, or queryLocalInterface finds
         * nothing and every call goes through the proxy.
         */
        private static final String DESCRIPTOR = "cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank";

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy around the remote binder.
         */
        public static ServiceForBank asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local interface of some other type is not used; a Proxy is built instead.
            if (iin == null || !(iin instanceof ServiceForBank)) {
                return new Proxy(obj);
            }
            return (ServiceForBank) iin;
        }

        @Override // android.os.Binder
        public native boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException;

        /**
         * Client-side stub; each method is native and forwards to the held binder.
         */
        private static final class Proxy implements ServiceForBank {
            /**
             * Set once in the constructor; asBinder hands back this same object.
             */
            private IBinder remote;

            Proxy(IBinder remote2) {
                this.remote = remote2;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final native boolean checkStatus() throws RemoteException;

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final native byte[] decrypt(byte[] bArr) throws RemoteException;

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final native boolean deleteData(String str) throws RemoteException;

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final native byte[] encrypt(byte[] bArr) throws RemoteException;

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final native String getAppInfo(String str) throws RemoteException;

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final native String getChannelId() throws RemoteException;

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final native String getSeid() throws RemoteException;

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final native boolean isReady() throws RemoteException;

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final native Map sendRequest(String str, String str2) throws RemoteException;

            @Override // cn.gov.gallador.tsm.client.mobile.android.bank.service.ServiceForBank
            public final native byte[] sign(byte[] bArr, String str) throws RemoteException;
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
