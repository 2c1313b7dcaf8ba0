/*
 * Tests three Play-services roles of PlatformChannelHandler: retrying a messaging request through
 * RpcClient when the answer asks for the messenger, wrapping a binder as a Messenger or a
 * MessengerCompat by its interface descriptor, and calling the auth service with a token and
 * options bundle.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

import base.AuthFailureException;

import cloudmessaging.MessengerCompat;
import cloudmessaging.RpcClient;

import gmsauth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    @Test
    public void messagingRetrySendsAgainOnlyForAMessengerAnswer() {
        Bundle request = new Bundle();
        request.putString("scope", "sync");
        // The handler keeps the original request bundle. A failed task, or a result without
        // google.messenger, is returned as the same object without a resend.
        PlatformChannelHandler retry = new PlatformChannelHandler(0, new RpcClient(), request);
        Task failed = new Task(null, new RemoteException());
        assertSame(failed, retry.processResponse(failed));
        Task plain = new Task(new Bundle(), null);
        assertSame(plain, retry.processResponse(plain));

        Bundle redirect = new Bundle();
        redirect.putBoolean("google.messenger", true);
        // With google.messenger set, the request is sent again. RpcClient answers with a copy of
        // that request, so the new result still carries scope "sync".
        Task again = (Task) retry.processResponse(new Task(redirect, null));
        assertTrue(again.isSuccessful());
        assertEquals("sync", ((Bundle) again.getResult()).getString("scope"));
    }

    @Test
    public void messengerKeepsTheKindItsDescriptorNames() throws Exception {
        // The binder's descriptor decides the wrapper: the IMessenger descriptor puts a Messenger
        // in target, the compat descriptor puts a MessengerCompat over the same binder in extra,
        // and any other descriptor throws RemoteException.
        PlatformChannelHandler platform = new PlatformChannelHandler(new Binder("android.os.IMessenger"));
        assertTrue(platform.target instanceof Messenger);
        assertNull(platform.extra);
        Binder compatBinder = new Binder("com.google.android.gms.iid.IMessengerCompat");
        PlatformChannelHandler compat = new PlatformChannelHandler(compatBinder);
        assertSame(compatBinder, ((MessengerCompat) compat.extra).binder);
        assertNull(compat.target);
        assertThrows(RemoteException.class, () -> new PlatformChannelHandler(new Binder("other.Service")));
    }

    @Test
    public void authCallAcceptsATokenAndRefusesAnEmptyOne() throws Exception {
        // A non-empty token makes callAuthService return null. An empty token throws
        // AuthFailureException with the message "BadAuthentication".
        assertNull(new PlatformChannelHandler(0, "token", new Bundle()).callAuthService(new AuthService()));
        AuthFailureException refused = assertThrows(AuthFailureException.class,
                () -> new PlatformChannelHandler(0, "", new Bundle()).callAuthService(new AuthService()));
        assertEquals("BadAuthentication", refused.getMessage());

        // This binder replies with no exception and the int 0, which the call reads as a null
        // result from the service.
        Binder silent = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
        };
        // With a null bundle and that reply, the call returns null and logs under both the Auth
        // and the ExtensionLoader tags.
        assertNull(new PlatformChannelHandler(0, "token", null).callAuthService(silent));
        assertEquals("Service call returned null.", ShadowLog.getLogsForTag("Auth").get(0).msg);
        assertEquals("Service unavailable.", ShadowLog.getLogsForTag("ExtensionLoader").get(0).msg);
    }
}
