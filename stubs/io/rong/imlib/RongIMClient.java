package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for io.rong.imlib.RongIMClient of the RongCloud IM SDK 2.x: only the callback and
 * status types the app uses. The work itself is done by io.rong.imkit.RongIM.
 */
public class RongIMClient {

    /** Why a call failed. The stand-in has no server, so nothing fails and no code is defined. */
    public enum ErrorCode {
    }

    /** Answer of connect. */
    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Answer of an operation that gives a result. */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Progress and answer of sending an image message. */
    public static abstract class SendImageMessageCallback {
        /** The message has been stored locally. */
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    /** Told about every change of the connection. */
    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED,
            /** The same user logged in on another device. */
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }
}
