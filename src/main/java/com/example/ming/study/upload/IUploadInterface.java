/*
 * Defines a remote upload-service contract plus the Binder plumbing that carries its calls between
 * processes. A client hands an IBinder to Stub.asInterface and gets back either the service's own
 * Stub object, when it lives in the same process, or a Proxy. The Proxy packs each call into a
 * Parcel that starts with the descriptor token, followed by the arguments, and sends it under a
 * transaction number. On the service side, Stub.onTransact checks the token, reads the arguments
 * in the same order, calls the concrete implementation and writes a no-exception marker ahead of
 * the result. For every transaction code, the Proxy's write order and the Stub's read order must
 * match exactly.
 */
package com.example.ming.study.upload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 上传服务的跨进程接口，面向接口编程。
 *  可以在aidl文件上右击，然后点击Android Open build output directory打开 存放AIDL生成Java Android接口类的目录
 */
public interface IUploadInterface extends IInterface {

    /**
     * 获取当前正在上传的文件路径，
     * @return 文件路径
     */
    public String getCurrentUploadingFile() throws RemoteException;

    /**
     *获取当前服务是否正在工作
     * @return 是否正在工作
     */
    public boolean isServicing() throws RemoteException;

    /**
     *检测当前是否正在上传。
     * @return true 正在上传。
     */
    public boolean isUploading() throws RemoteException;

    /**
     * 一次上传多个文件
     * @param filePaths 文件路径列表
     * @return 服务端返回的结果
     */
    public boolean uploads(List<String> filePaths) throws RemoteException;

    /**
     * 上传文件。
     * @param filePath 文件路径
     * @return 服务端返回的结果
     */
    public boolean upload(String filePath) throws RemoteException;

    /**
     * 取消上传的文件。
     * @param filePath 文件路径
     * @return 服务端返回的结果
     */
    public boolean cancel(String filePath) throws RemoteException;

    /**
     * 结束服务。
     */
    public void finish() throws RemoteException;

     /*
     * 以下内容与AIDL自动生成的代码结构相同。
     */

    /**
     * 这是一个Java类，这个类本质上是一个IInterface接口，它是所有Binder接口的基接口。
     * 还有一个静态类Stub（存根），它就是Binder类。Stub还有一个内部类Proxy，Proxy代表IUploadInterface接口的代理类。
     */
    public static abstract class Stub extends Binder implements IUploadInterface {
        /**
         * Every Proxy call writes this string as the interface token, and onTransact checks it
         * with enforceInterface, so both sides must hold the identical string. It is also the key
         * the constructor registers the object under for queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.example.ming.study.upload.IUploadInterface";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering under DESCRIPTOR is what lets asInterface find this object in the same
            // process. Without it, even local callers would be wrapped in a Proxy and pay for
            // parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.example.ming.study.upload.IUploadInterface interface, generating a proxy Binder object if needed.
         */
        public static IUploadInterface asInterface(IBinder binder) {
            // A null binder yields null rather than a Proxy, so callers of asInterface must
            // null-check the result.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns the attached object only for a local Binder; for a
            // binder from another process it returns null, and the code falls through to wrapping
            // it.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check makes sure a local object registered under this descriptor but
            // of another type is not cast; such a binder is wrapped in a Proxy instead.
            if (iInterface != null && iInterface instanceof IUploadInterface) {
                return (IUploadInterface) iInterface;
            }
            return new Proxy(binder);
        }

        /**
         * Retrieve the Binder object associated with this interface.
         */
        @Override
        public IBinder asBinder() {
            // Stub is itself the Binder, so it returns itself; Proxy instead returns the remote
            // handle it wraps.
            return this;
        }

        /**
         * 当客户端通过代理对象调用远程服务的方法时，服务端的onTransact方法将会被调用。
         * 如果在同一个进程中，asInterface直接返回本地对象，方法会被直接调用，不会经过onTransact方法。
         */
        @Override
        public boolean onTransact(int code, Parcel data,
                                  Parcel reply, int flags) throws RemoteException {
            String desc = DESCRIPTOR;
            // Each case mirrors one Proxy method: it checks the token, reads the arguments in
            // write order, calls the implementation, then writes writeNoException followed by the
            // result. Returning true tells Binder the code was handled.
            switch (code) {
                case TRANSACTION_getCurrentUploadingFile:
                    // The token the Proxy wrote first must be consumed before any argument is
                    // read; otherwise every later read would be misaligned.
                    data.enforceInterface(desc);
                    String _result = this.getCurrentUploadingFile();
                    // The marker has to come before the result, because the Proxy calls
                    // readException before it reads the value.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;

                case TRANSACTION_isServicing:
                    data.enforceInterface(desc);
                    boolean _result2 = this.isServicing();
                    reply.writeNoException();
                    // Booleans travel as ints, with true written as 1 and false as 0; the Proxy
                    // maps any nonzero value back to true.
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;

                case TRANSACTION_isUploading:
                    data.enforceInterface(desc);
                    boolean _result3 = this.isUploading();
                    reply.writeNoException();
                    reply.writeInt(_result3 ? 1 : 0);
                    return true;

                case TRANSACTION_uploads:
                    data.enforceInterface(desc);
                    // Rebuilds the list from the count-then-strings layout that writeStringList
                    // produced in Proxy.uploads.
                    List<String> _arg0 = data.createStringArrayList();
                    boolean _result4 = this.uploads(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result4 ? 1 : 0);
                    return true;

                case TRANSACTION_upload:
                    data.enforceInterface(desc);
                    String _arg1 = data.readString();
                    boolean _result5 = this.upload(_arg1);
                    reply.writeNoException();
                    reply.writeInt(_result5 ? 1 : 0);
                    return true;

                case TRANSACTION_cancel:
                    data.enforceInterface(desc);
                    String _arg2 = data.readString();
                    boolean _result6 = this.cancel(_arg2);
                    reply.writeNoException();
                    reply.writeInt(_result6 ? 1 : 0);
                    return true;

                case TRANSACTION_finish:
                    data.enforceInterface(desc);
                    this.finish();
                    reply.writeNoException();
                    // finish has no return value, so the reply carries only the exception marker.
                    return true;

                // This is the framework's descriptor query. The caller sends no token with it, so
                // enforceInterface is skipped and only the descriptor is written back.
                case INTERFACE_TRANSACTION:
                    reply.writeString(desc);
                    return true;

            }
            // Unknown codes fall back to Binder's default handling, which covers the other system
            // transactions and otherwise reports the code as unhandled.
            return super.onTransact(code, data, reply, flags);
        }

        /*
         * 声明代理类
         */
        private static class Proxy implements IUploadInterface {
            /**
             * Remote binder handle that every call is sent through; it is set once by the
             * constructor.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * 获取当前正在上传的文件路径，
             * @return 文件路径
             */
            @Override
            public String getCurrentUploadingFile() throws RemoteException {
                // Parcels come from a pool and go back to it through recycle in the finally block,
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous: this thread blocks until the service's
                    // onTransact returns and the reply is filled.
                    mRemote.transact(Stub.TRANSACTION_getCurrentUploadingFile, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply. Otherwise it
                    // consumes the no-exception marker, so the next read lands on the result.
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            /**
             *获取当前服务是否正在工作
             * @return 是否正在工作
             */
            @Override
            public boolean isServicing() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isServicing, data, reply, 0);
                    reply.readException();
                    // Decodes the int-encoded boolean: 0 gives false, and 1 (or any nonzero value)
                    // gives true.
                    _result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            /**
             *检测当前是否正在上传。
             * @return true 正在上传。
             */
            @Override
            public boolean isUploading() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isUploading, data, reply, 0);
                    reply.readException();
                    _result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            /**
             * 一次上传多个文件
             * @param filePaths 文件路径列表
             * @return 服务端返回的结果
             */
            @Override
            public boolean uploads(List<String> filePaths) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The list is written as a count followed by each string, matching
                    // createStringArrayList in the TRANSACTION_uploads case.
                    data.writeStringList(filePaths);
                    mRemote.transact(Stub.TRANSACTION_uploads, data, reply, 0);
                    reply.readException();
                    _result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            /**
             * 上传文件。
             * @param filePath 文件路径
             * @return 服务端返回的结果
             */
            @Override
            public boolean upload(String filePath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // upload and cancel share the same wire layout, a single string, and differ
                    // only in their transaction code. Mixing up the codes would silently run the
                    // other operation.
                    data.writeString(filePath);
                    mRemote.transact(Stub.TRANSACTION_upload, data, reply, 0);
                    reply.readException();
                    _result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            /**
             * 取消上传的文件。
             * @param filePath 文件路径
             * @return 服务端返回的结果
             */
            @Override
            public boolean cancel(String filePath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(filePath);
                    mRemote.transact(Stub.TRANSACTION_cancel, data, reply, 0);
                    reply.readException();
                    _result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            /**
             * 结束服务。
             */
            @Override
            public void finish() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_finish, data, reply, 0);
                    // Even with no return value, the reply is read so that an exception thrown by
                    // the service reaches the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * 各方法的传输号。
         */
        static final int TRANSACTION_getCurrentUploadingFile = 1;
        /**
         * Both Proxy and onTransact dispatch on these numbers, so renumbering one changes which
         * method a given number reaches. The values start at 1, which is
         * IBinder.FIRST_CALL_TRANSACTION, the first code open to user-defined calls.
         */
        static final int TRANSACTION_isServicing = 2;
        static final int TRANSACTION_isUploading = 3;
        static final int TRANSACTION_uploads = 4;
        static final int TRANSACTION_upload = 5;
        static final int TRANSACTION_cancel = 6;
        static final int TRANSACTION_finish = 7;
    }
}
