// Stand-in for the device's auth service: transaction 2 takes a token and a Bundle and accepts any non-empty token.
package gmsauth;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.auth.TypedParcels;

public final class AuthService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.auth.IAuthManagerService";

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String token = data.readString();
        TypedParcels.readTyped(data, Bundle.CREATOR);
        Bundle answer = new Bundle();
        boolean accepted = token != null && !token.isEmpty();
        answer.putBoolean("booleanResult", accepted);
        if (!accepted) {
            answer.putString("Error", "BadAuthentication");
        }
        reply.writeNoException();
        TypedParcels.writeBundle(reply, answer);
        return true;
    }
}
