/*
 * One class plays many unrelated roles, chosen by the type code each constructor stores, with
 * target and extra holding that role's state. Whichever callback runs casts target and extra back
 * to the types its role expects. Channel constructors create method channels on a messenger and
 * register index-tagged callbacks that point back at this instance, so incoming calls reach it
 * through them. Media roles supply data sources, renderer lists, extractors and a wake lock;
 * messaging roles decode incoming buffers, route them to a handler and encode replies; auth and
 * RPC roles relay binder transactions and task results. Static helpers turn JSON arguments into
 * system UI overlays, modes, chrome styles and orientation masks.
 */
package app.platform;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Messenger;
import android.os.Parcel;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.media.session.Assertions;
import android.util.Log;

import androidx.lifecycle.HoldingCallback;

import audio.AudioRenderer;
import audio.AudioSink;
import audio.AudioSinkBuilder;
import audio.BufferSizeProvider;
import audio.Capabilities;
import audio.OutputProvider;
import audio.SilenceSkipper;

import audiotrack.TrackProvider;

import base.AuthFailureException;
import base.IndexedCallback;

import callbacks.FontCallback;

import channel.BinaryMessageHandler;
import channel.EventSink;
import channel.JsonMethodCodec;
import channel.MessageCodec;
import channel.MessageHandler;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodChannel;
import channel.MethodCodec;
import channel.MethodResult;
import channel.Reply;
import channel.StandardMethodCodec;
import channel.StreamHandler;

import checks.StateChecks;

import cloudmessaging.MessengerCompat;
import cloudmessaging.RpcClient;
import cloudmessaging.RpcContinuations;
import cloudmessaging.RpcExecutors;

import com.google.android.gms.internal.auth.AuthServiceProxy;
import com.google.android.gms.internal.auth.BaseProxy;
import com.google.android.gms.internal.auth.IAuthManagerService;
import com.google.android.gms.internal.auth.TypedParcels;

import components.ContextComponent;

import concurrent.CallbackExecutor;

import dart.DartMessenger;

import datasource.DataSource;
import datasource.DataSourceFactory;
import datasource.DefaultDataSource;
import datasource.HttpDataSourceFactory;

import dispatch.DispatchListener;
import dispatch.DispatchSource;

import editing.EditingDelegate;
import editing.EditingView;

import extractor.Extractor;

import fonts.FontFailureRunnable;
import fonts.FontResult;

import gmsauth.AuthLogging;
import gmsauth.BinderCall;

import handlers.IndexedHandler;

import holders.ValueHolder;

import image.ImageRenderer;

import input.KeyboardDispatcher;

import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import keyboard.KeyboardStateResponder;

import loader.ExtensionLoader;

import logging.PlaybackLog;

import media.AudioProcessor;
import media.SonicProcessor;
import media.StreamFormat;
import media.ValueUtils;

import messenger.BinaryReply;

import metadata.MetadataRenderer;

import motion.MotionRenderer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.KeyedState;
import player.PlayerListener;
import player.Renderer;

import records.ValueRecord;

import systemchannel.ConfigEntry;
import systemchannel.ReplyResult;
import systemchannel.SystemChromeStyle;
import systemchannel.SystemUiOverlay;

import tasks.Continuation;
import tasks.DeferredRunnable;
import tasks.Task;

import text.TextRenderer;

import util.IntEnums;

import video.VideoRenderer;
import video.VideoRendererBuilder;
import video.VideoSupport;

public final class PlatformChannelHandler implements BinderCall, DispatchListener, BinaryMessageHandler, MethodCallHandler, Reply, DataSourceFactory, StreamHandler, Continuation {
    public static EditingDelegate sharedDelegate;

    /**
     * Role code set by every constructor; dispatchReply and onMessage switch on it, while the
     * other callbacks assume their role from the types they cast target and extra to.
     */
    public int type;

    /**
     * First role-specific slot, such as a context, lock, map, channel, binder wrapper or callback;
     * its type depends on which constructor built the instance.
     */
    public Object target;
    /**
     * Second role-specific slot; some roles fill it lazily (the wake lock, the snapshot map), and
     * onCancel or reset set it back to null.
     */
    public Object extra;

    /**
     * Stores the three fields as given, so the caller must pass objects whose types match what
     * that type's callbacks cast them to.
     */
    public PlatformChannelHandler(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    /**
     * The lock is created lazily, only on an enabled call, and kept in extra. A disabled call
     * before that finds no lock and returns. The lock is acquired only when both enabled and
     * stayAwake are true and released in every other case.
     */
    public static void updateWakeLock(PlatformChannelHandler handler, boolean enabled, boolean stayAwake) {
        // Synchronizing on the handler makes the lazy creation and the acquire or release one
        // atomic step when several threads call in.
        synchronized(handler) {
          if (enabled) {
              if (handler.extra == null) {
                  // Without the permission no lock is created, so extra stays null and every later
                  // enabled call repeats this check.
                  if (((Context)handler.target).checkSelfPermission("android.permission.WAKE_LOCK") != PackageManager.PERMISSION_GRANTED) {
                      PlaybackLog.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                      return;
                  }

                  PowerManager powerManager = (PowerManager)((Context)handler.target).getSystemService("power");
                  if (powerManager == null) {
                      PlaybackLog.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
                      return;
                  }

                  // A partial lock keeps the CPU running while the screen may still turn off.
                  PowerManager.WakeLock newLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
                  handler.extra = newLock;
                  // Without reference counting, one release undoes any number of acquires, so
                  // repeated enabled calls don't pile up holds that would each need a release.
                  newLock.setReferenceCounted(false);
              }
          }

          PowerManager.WakeLock wakeLock = (PowerManager.WakeLock)handler.extra;
          if (wakeLock == null) {
              return;
          }

          boolean shouldAcquire = enabled && stayAwake;

          if (shouldAcquire) {
              wakeLock.acquire();
          } else {
              wakeLock.release();
          }
        }
    }

    /**
     * Data-source role (type 16) keeps the application context rather than the context passed in,
     * and keeps the given HTTP factory in extra.
     */
    public PlatformChannelHandler(Context context, HttpDataSourceFactory factory) {
        this.type = 16;
        this.target = context.getApplicationContext();
        this.extra = factory;
    }

   @Override
   public DataSource createDataSource(){
     Context context = (Context)this.target;
      HttpDataSourceFactory factory = (HttpDataSourceFactory)this.extra;
        return new DefaultDataSource(context, factory.createDataSource());
   }

     /**
      * Video role (type 3) keeps the support object in extra and leaves target null.
      */
     public PlatformChannelHandler(VideoSupport videoSupport) {
            this.type = 3;
            this.extra = videoSupport;
        }
     /**
      * Sets only the type and leaves target and extra null; the boolean only selects this
      * overload.
      */
     public PlatformChannelHandler(int type, boolean marker) {
            this.type = type;
        }

    /**
     * Argument order differs from the three-field constructor; onMessage uses this one with type
     * 20 to pair a channel handler with its raw reply.
     */
    public PlatformChannelHandler(Object extra, Object target, int type, boolean marker) {
        this.type = type;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Container roles: 6 buffers pending events for flushPending, 17 holds a string-to-long map,
     * 27 holds a key map with an empty KeyedState for applyState; any other type, including 0,
     * gets a lock with an insertion-ordered map.
     */
    public PlatformChannelHandler(int type) {
        this.type = type;
        switch (type) {
          case 6:
            this.target = new ArrayList();
            return;
          case 17:
            this.target = new HashMap<String, Long>();
            return;
          case 27:
            this.target = new HashMap<>();
            this.extra = KeyedState.EMPTY;
            return;
          default:
            ReentrantLock lock = new ReentrantLock();
            this.target = lock;
            this.extra = new LinkedHashMap();
            return;
        }
    }

      /**
       * Dispatch role (type 4) pairs the source with a fresh type-0 registry, which the default
       * branch of the int constructor gives a ReentrantLock and a LinkedHashMap.
       */
      public PlatformChannelHandler(DispatchSource source) {
          this.type = 4;
          PlatformChannelHandler registry = new PlatformChannelHandler(0);
          this.target = source;
          this.extra = registry;
      }

    /**
     * Editing role (type 29) puts a callback tagged 12 that points back at this instance into the
     * holder, so the holder can reach it.
     */
    public PlatformChannelHandler(EditingView view, HoldingCallback holder) {
        this.type = 29;
        this.target = view;
        this.extra = holder;
        holder.held = new IndexedCallback(12, this);
    }

    /**
     * Registers callback 6 on the processtext channel with the standard codec; the channel itself
     * is not kept, only the package manager in target.
     */
    public PlatformChannelHandler(DartMessenger messenger, PackageManager packageManager) {
        this.type = 12;
        IndexedCallback processTextHandler = new IndexedCallback(6, this);
        this.target = packageManager;
        MethodChannel processTextChannel = new MethodChannel(messenger, "flutter/processtext", StandardMethodCodec.INSTANCE);
        processTextChannel.setMethodCallHandler(processTextHandler);
    }

    /**
     * Builds one method channel for the type and keeps it in target: 9 platform (JSON codec), 10
     * platform views 2 (standard), 11 platform views (standard), 14 text input (JSON); any other
     * type gets the localization channel (JSON).
     */
    public PlatformChannelHandler(DartMessenger messenger, int type) {
        this.type = type;
        switch (type) {
            case 9:
                IndexedCallback platformHandler = new IndexedCallback(5, this);
                MethodChannel platformChannel = new MethodChannel(messenger, "flutter/platform", JsonMethodCodec.INSTANCE);
                this.target = platformChannel;
                platformChannel.setMethodCallHandler(platformHandler);
                return;
            case 10:
                IndexedHandler platformViews2Handler = new IndexedHandler(9, this);
                MethodChannel platformViews2Channel = new MethodChannel(messenger, "flutter/platform_views_2", StandardMethodCodec.INSTANCE);
                this.target = platformViews2Channel;
                platformViews2Channel.setMethodCallHandler(platformViews2Handler);
                return;
            case 11:
                HoldingCallback platformViewsHandler = new HoldingCallback(5, this);
                MethodChannel platformViewsChannel = new MethodChannel(messenger, "flutter/platform_views", StandardMethodCodec.INSTANCE);
                this.target = platformViewsChannel;
                platformViewsChannel.setMethodCallHandler(platformViewsHandler);
                return;
            case 14:
                IndexedCallback textInputHandler = new IndexedCallback(9, this);
                MethodChannel textInputChannel = new MethodChannel(messenger, "flutter/textinput", JsonMethodCodec.INSTANCE);
                this.target = textInputChannel;
                textInputChannel.setMethodCallHandler(textInputHandler);
                return;
            default:
                IndexedHandler localizationHandler = new IndexedHandler(7, this);
                MethodChannel localizationChannel = new MethodChannel(messenger, "flutter/localization", JsonMethodCodec.INSTANCE);
                this.target = localizationChannel;
                localizationChannel.setMethodCallHandler(localizationHandler);
        }
    }

    /**
     * Context roles: 16 repeats the data-source setup with an HttpDataSourceFactory built from 0;
     * 26 keeps the context with a ContextComponent tagged 2, which buildRenderers reads back as
     * its codec selector; other types keep only the context.
     */
    public PlatformChannelHandler(Context context, int type) {
        this.type = type;
        switch (type) {
          case 16:
            this.target = context.getApplicationContext();
            this.extra = new HttpDataSourceFactory(0);
            return;

          case 26:
            this.target = context;
            this.extra = new ContextComponent(context, 2);
            return;
           default:
            this.target = context;
        }
    }

     /**
      * Crypto role (type 23) pairs the info with a pattern of 0 encrypted and 0 skipped blocks.
      */
     public PlatformChannelHandler(MediaCodec.CryptoInfo cryptoInfo) {
            this.type = 23;
            this.target = cryptoInfo;
            this.extra = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }
     /**
      * Type 7 role keeps a fresh map in target and the holder in extra, the pair onMethodCall
      * reads: the holder's held dispatcher and the map it answers with.
      */
     public PlatformChannelHandler(HoldingCallback holder) {
         this.type = 7;
            this.extra = holder;
               this.target = new HashMap();
        }
    /**
     * Extension role (type 18): the flag in extra starts false and is set once the loader reports
     * the class missing, after which createExtractor stops trying.
     */
    public PlatformChannelHandler(ExtensionLoader loader) {
        this.type = 18;
        this.target = loader;
        this.extra = new AtomicBoolean(false);
    }
    /**
     * Copies target into an unmodifiable map on the first call and returns that same copy
     * afterwards, so later changes to target don't show; synchronized so two racing first calls
     * can't build two copies.
     */
    public synchronized Map getSnapshot() {
       if (this.extra == null) {
           this.extra = Collections.unmodifiableMap(new HashMap((HashMap) this.target));
       }

       return (Map)this.extra;
    }

    /**
     * Walks a copy of target's entries. A null key maps to a list of watched keys, and the new
     * state must equal the old one on those keys, else the method throws; any non-null key runs
     * the state checks and returns without storing the state.
     */
    public static void applyState(PlatformChannelHandler handler, KeyedState state) {
          Iterator iterator = (new HashMap((HashMap)handler.target)).entrySet().iterator();

           while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               if (entry.getKey() == null) {
                   List keys = (List)entry.getValue();
                   KeyedState filteredNew = filterKeys(state, keys);
                   KeyedState filteredOld = filterKeys((KeyedState)handler.extra, keys);
                   if (!filteredNew.equals(filteredOld)) {
                            throw null;
                        }
               } else {
            StateChecks.verify();
            return;
               }
           }

          // Reached only when every entry had a null key and matched, which includes an empty
          // target map.
          handler.extra = state;
    }

     /**
      * Returns a new KeyedState holding only the entries whose keys are in the list; it iterates
      * the original map while removing from the copy, so the map being walked never changes.
      * Example: values {a, b, c} with keys [a, c] give {a, c}; listed keys with no entry add
      * nothing.
      */
     public static KeyedState filterKeys(KeyedState state, List keys) {
        Map values = state.values;
        HashMap filtered = new HashMap(values);
        HashSet keySet = new HashSet(keys);
           Iterator iterator = values.keySet().iterator();

           while(iterator.hasNext()) {
               String key = (String) iterator.next();
               if (!keySet.contains(key)) {
            filtered.remove(key);
        }
           }

       return new KeyedState(filtered);
    }

    /**
     * Matches each string against the overlays' encoded names: ordinal 0 adds TOP_OVERLAYS,
     * ordinal 1 adds BOTTOM_OVERLAYS. An empty array gives an empty list, a repeated name is added
     * again, and one unknown name fails the whole array.
     */
    public static ArrayList parseSystemUiOverlays(PlatformChannelHandler handler, JSONArray overlays) throws NoSuchFieldException, JSONException {
        ArrayList result = new ArrayList();

        for(int index = 0; index < overlays.length(); ++index) {
            String value = overlays.getString(index);
            SystemUiOverlay[] candidates = SystemUiOverlay.values();
            int count = candidates.length;
            int position = 0;
            boolean matched = false;

            while(true) {
                if (position >= count) {
                    // Reached once every candidate has been tried; a match breaks out of the loop
                    // before this point, so matched is false here only when nothing matched.
                    if (!matched) {
                        throw new NoSuchFieldException("No such SystemUiOverlay: " + value);
                    }
                    break;
                }

                SystemUiOverlay candidate = candidates[position];
                if (candidate.encodedName.equals(value)) {
                    switch (candidate.ordinal()) {
                        case 0:
                            result.add(SystemUiOverlay.TOP_OVERLAYS);
                            break;
                        case 1:
                            result.add(SystemUiOverlay.BOTTOM_OVERLAYS);
                    }

                    matched = true;
                    break;
                }

                ++position;
            }
        }

        return result;
    }

    /**
     * Tries each code from IntEnums.values(4), turns it into its name string and compares that
     * with the input; the match's ordinal maps to a result of 1, 2, 3, or 4 for any higher
     * ordinal, and no match throws NoSuchFieldException.
     */
    public static int parseSystemUiMode(PlatformChannelHandler handler, String value) throws NoSuchFieldException {
        int[] modes = IntEnums.values(4);
        int count = modes.length;
        int position = 0;
        while (true) {
            if (position >= count) {
                throw new NoSuchFieldException("No such SystemUiMode: " + value);
            }

            int mode = modes[position];
            String name;
            switch (mode) {
                case 1:
                    name = "SystemUiMode.leanBack";
                    break;
                case 2:
                    name = "SystemUiMode.immersive";
                    break;
                case 3:
                    name = "SystemUiMode.immersiveSticky";
                    break;
                case 4:
                    name = "SystemUiMode.edgeToEdge";
                    break;
                default:
                    // Codes outside 1 to 4 have no name, so the loop stops here with an exception.
                    throw null;
            }

            if (name.equals(value)) {
                switch (IntEnums.ordinal(mode)) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                    case 2:
                        return 3;
                    default:
                        return 4;
                }
            }

            ++position;
        }
    }

    /**
     * Each key is read only when isNull is false, and isNull is true for both a missing key and a
     * JSON null, so the two cases look the same. Colors and contrast flags then stay null while
     * icon brightness falls back to 0; a value that can't be read as the requested type throws
     * JSONException.
     */
    public static SystemChromeStyle parseSystemChromeStyle(PlatformChannelHandler handler, JSONObject object) throws JSONException {
        Integer statusBarColor = !object.isNull("statusBarColor") ? Integer.valueOf(object.getInt("statusBarColor")) : null;
        int statusBarIconBrightness = !object.isNull("statusBarIconBrightness") ? ValueUtils.parseBrightness(object.getString("statusBarIconBrightness")) : 0;
        Boolean statusBarContrastEnforced = !object.isNull("systemStatusBarContrastEnforced")
                ? Boolean.valueOf(object.getBoolean("systemStatusBarContrastEnforced")) : null;
        Integer navigationBarColor = !object.isNull("systemNavigationBarColor")
                ? Integer.valueOf(object.getInt("systemNavigationBarColor")) : null;
        int navigationBarIconBrightness = !object.isNull("systemNavigationBarIconBrightness")
                ? ValueUtils.parseBrightness(object.getString("systemNavigationBarIconBrightness")) : 0;
        Integer navigationBarDividerColor = !object.isNull("systemNavigationBarDividerColor")
                ? Integer.valueOf(object.getInt("systemNavigationBarDividerColor")) : null;
        Boolean navigationBarContrastEnforced = !object.isNull("systemNavigationBarContrastEnforced")
                ? Boolean.valueOf(object.getBoolean("systemNavigationBarContrastEnforced")) : null;
        return new SystemChromeStyle(statusBarColor, statusBarIconBrightness, statusBarContrastEnforced, navigationBarColor,
                navigationBarIconBrightness, navigationBarDividerColor, navigationBarContrastEnforced);
    }

   public static int parseDeviceOrientations(PlatformChannelHandler handler, JSONArray orientations) throws NoSuchFieldException, JSONException {
        // Bit mask of all requested orientations and the mask after the first one.
        int mask = 0;
        int firstMask = 0;

        // An unknown name throws NoSuchFieldException before any result is chosen, so one bad
        // entry rejects the whole list.
        for (int index = 0; index < orientations.length(); ++index) {
            String value = orientations.getString(index);
            int[] candidates = IntEnums.values(4);
            int count = candidates.length;
            int position = 0;

            while (true) {
                if (position >= count) {
                    throw new NoSuchFieldException("No such DeviceOrientation: " + value);
                }

                int candidate = candidates[position];
                String name;
                switch (candidate) {
                    case 1:
                        name = "DeviceOrientation.portraitUp";
                        break;
                    case 2:
                        name = "DeviceOrientation.portraitDown";
                        break;
                    case 3:
                        name = "DeviceOrientation.landscapeLeft";
                        break;
                    case 4:
                        name = "DeviceOrientation.landscapeRight";
                        break;
                    default:
                        throw null;
                }

                if (name.equals(value)) {
                    // Ordinal 0 sets bit 1, ordinal 1 bit 4, ordinal 2 bit 2 and ordinal 3 bit 8,
                    // so the bit values don't follow the listing order.
                    int ordinal = IntEnums.ordinal(candidate);
                    if (ordinal == 0) {
                        mask |= 1;
                    } else if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                mask |= 8;
                            }
                        } else {
                            mask |= 2;
                        }
                    } else {
                        mask |= 4;
                    }

                    // firstMask takes the mask the first time it becomes nonzero, which is the
                    // single bit of the first name that set one.
                    if (firstMask == 0) {
                        firstMask = mask;
                    }
                    break;
                }

                ++position;
            }
        }

        // Each accepted orientation sets one bit (1, 2, 4 or 8), and the combined mask picks the
        // result. An empty array gives SCREEN_ORIENTATION_UNSPECIFIED, and repeating a name leaves
        // the mask as it was. For example, two names setting bits 2 and then 1 give mask 3, which
        // has no fixed result, so the first name decides: firstMask 2 returns landscape.
        switch (mask) {
            case 0:
                return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            case 2:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case 4:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            // Bits 1 and 4 (mask 5) allow either portrait direction, bits 2 and 8 (mask 10) either
            // landscape direction; 11 and 15 allow wider sets of rotations.
            case 5:
                return ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
            case 8:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            case 10:
                return ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
            case 11:
                return ActivityInfo.SCREEN_ORIENTATION_USER;
            case 15:
                return ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
            case 3:
            case 6:
            case 7:
            case 9:
            case 12:
            case 13:
            case 14:
                // Masks with no fixed result use the bit of the first orientation given, and a
                // first bit of 1 ends in the final return of portrait.
                if (firstMask == 2) {
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                if (firstMask == 4) {
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                }
                if (firstMask == 8) {
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // Mask 1, only the bit for ordinal 0, has no case of its own and lands here as
            // portrait.
            default:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }
    /**
     * Builds the editing-state map: the text under "text", and the selection and composing index
     * pairs stored under their named keys.
     */
    public static HashMap createEditingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
		HashMap hashMap = new HashMap();
		hashMap.put("text", text);
		ValueUtils.putIntPair(selectionBase, hashMap, "selectionBase", selectionExtent, "selectionExtent");
		ValueUtils.putIntPair(composingBase, hashMap, "composingBase", composingExtent, "composingExtent");
		return hashMap;
	}
	@Override
	public void flushPending(EventSink sink) {
		ArrayList arrayList = (ArrayList) this.target;
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			sink.send((Map) arrayList.get(i));
		}
		arrayList.clear();
		this.extra = sink;
	}

	@Override
	public Object processResponse(Task task) {
		RpcClient rpcClient = (RpcClient) this.target;
		Bundle bundle = (Bundle) this.extra;
		if (!task.isSuccessful()) {
			return task;
		}
		Bundle result = (Bundle) task.getResult();
		return result != null && result.containsKey("google.messenger")
				? rpcClient.send(bundle).onSuccessTask(RpcExecutors.IMMEDIATE, RpcContinuations.UNWRAP) : task;
	}

	@Override
	public Object callAuthService(IBinder iBinder) throws AuthFailureException, RemoteException {
		IAuthManagerService authService = null;
		if (iBinder != null) {
			IInterface localInterface = iBinder.queryLocalInterface("com.google.android.auth.IAuthManagerService");
			if (localInterface instanceof IAuthManagerService) {
				authService = (IAuthManagerService) localInterface;
			} else {
				authService = new AuthServiceProxy(iBinder, "com.google.android.auth.IAuthManagerService", 0);
			}
		}
		String token = (String) this.target;
		Bundle bundle = (Bundle) this.extra;
		BaseProxy proxy = (AuthServiceProxy) authService;
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(proxy.descriptor);
		data.writeString(token);
		TypedParcels.writeBundle(data, bundle);
		// Sends the token from target and the bundle from extra as transaction 2. The reply
		// parcel is recycled once the bundle has been read from it.
		Parcel reply = proxy.transact(data, 2);
		Bundle result = TypedParcels.readTyped(reply, Bundle.CREATOR);
		reply.recycle();
		// A reply bundle whose booleanResult is false throws AuthFailureException with the
		// bundle's Error string; a true result returns null. A missing bundle is logged and
		// reported as an unavailable service, and null is returned.
		if (result != null) {
			String error = result.getString("Error");
			if (!result.getBoolean("booleanResult")) {
				throw new AuthFailureException(error);
			}
			return null;
		}
		AuthLogging.LOGGER.warn("Service call returned null.");
		ExtensionLoader.reportError("Service unavailable.");
		return null;
	}

	@Override
	public void dispatchReply(Object message) {
		switch (this.type) {
			case 13:
				ValueHolder holder = (ValueHolder) this.extra;
				((ConcurrentLinkedQueue) holder.first).remove(this.target);
				if (!((ConcurrentLinkedQueue) holder.first).isEmpty()) {
					ConfigEntry entry = (ConfigEntry) this.target;
					Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + entry.generation);
					return;
				}
				return;
			default:
				BinaryReply binaryReply = (BinaryReply) this.target;
				MessageCodec codec = (MessageCodec) ((ValueRecord) ((PlatformChannelHandler) this.extra).extra).third;
				binaryReply.reply(codec.encodeMessage(message));
				return;
		}
	}

	@Override
	public void onMessage(ByteBuffer byteBuffer, BinaryReply reply) {
		ValueRecord messageChannel;
		switch (this.type) {
			case 21:
				messageChannel = (ValueRecord) this.extra;
				try {
					((MessageHandler) this.target).handleMessage(((MessageCodec) messageChannel.third).decodeMessage(byteBuffer), new PlatformChannelHandler(this, reply, 20, false));
					return;
				} catch (RuntimeException e) {
					Log.e("BasicMessageChannel#" + messageChannel.first, "Failed to handle message", e);
					reply.reply(null);
					return;
				}
			default:
				MethodChannel methodChannel = (MethodChannel) this.extra;
				MethodCodec codec = methodChannel.codec;
				// Decoding happens before the try, so a malformed call is not caught here; only
				// exceptions from the handler become an error envelope with the message and stack
				// trace.
				MethodCall call = codec.decodeMethodCall(byteBuffer);
				try {
					((MethodCallHandler) this.target).onMethodCall(call, new ReplyResult(1, this, reply));
					return;
				} catch (RuntimeException e) {
					Log.e("MethodChannel#" + methodChannel.name, "Failed to handle method call", e);
					reply.reply(codec.encodeErrorEnvelope(e.getMessage(), Log.getStackTraceString(e)));
					return;
				}
		}
	}

	/**
	 * Wraps the binder by its descriptor: a platform messenger goes in target and a compat
	 * messenger in extra, leaving the other slot null; any other descriptor is logged and rejected
	 * with RemoteException, which getInterfaceDescriptor can also throw.
	 */
	public PlatformChannelHandler(IBinder iBinder) throws RemoteException {
		this.type = 24;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.target = new Messenger(iBinder);
            this.extra = null;
        } else if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.extra = new MessengerCompat(iBinder);
            this.target = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor);
            throw new RemoteException();
        }
    }

	public void reset() {
		this.target = null;
		this.extra = null;
	}

	@Override
	public void onCancel() {
		this.extra = null;
	}

	@Override
	public void onMethodCall(MethodCall call, MethodResult result) {
		KeyboardDispatcher keyboardDispatcher = (KeyboardDispatcher) ((HoldingCallback) this.extra).held;
		if (keyboardDispatcher == null) {
			result.success(this.target);
		} else if (!call.method.equals("getKeyboardState")) {
			result.notImplemented();
		} else {
			try {
				// Caches an unmodifiable view of the first responder's pressed keys in target, so
				// a later call made without a dispatcher returns this view.
				this.target = Collections.unmodifiableMap(((KeyboardStateResponder) keyboardDispatcher.responders[0]).pressedKeys);
			} catch (IllegalStateException e) {
				String message = e.getMessage();
				result.error("error", message, null);
			}
			result.success(this.target);
		}
	}

	/**
	 * Builds renderers in this order: video, audio, text, metadata, motion and image, with the
	 * codec selector from extra shared by the video and audio renderers.
	 */
	public Renderer[] buildRenderers(Handler handler, PlayerListener videoListener, PlayerListener audioListener, PlayerListener textOutput, PlayerListener metadataOutput) {
		ArrayList arrayList = new ArrayList();
		Context context = (Context) this.target;
		VideoRendererBuilder videoBuilder = new VideoRendererBuilder(context);
		ContextComponent codecSelector = (ContextComponent) this.extra;
		videoBuilder.codecSelector = codecSelector;
		videoBuilder.joiningTimeMs = 5000L;
		videoBuilder.eventHandler = handler;
		videoBuilder.eventListener = videoListener;
		videoBuilder.maxDroppedFrames = 50;
		// The builder must not be reused, and its handler and listener must be both set or both
		// null; both are assigned just above from the arguments, so the checks pass when both
		// arguments are non-null.
		Assertions.checkState(!videoBuilder.built);
		Handler eventHandler = videoBuilder.eventHandler;
		Assertions.checkState(eventHandler == null && videoBuilder.eventListener == null
				|| eventHandler != null && videoBuilder.eventListener != null);
		videoBuilder.built = true;
		arrayList.add(new VideoRenderer(videoBuilder));
		AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(context);
		Assertions.checkState(!sinkBuilder.built);
		sinkBuilder.built = true;
		// With no chain set, the default puts any extra processors first, then the silence
		// skipper, then sonic at speed and pitch 1.0; with no extras the array holds exactly those
		// two.
		if (sinkBuilder.processorChain == null) {
			AudioProcessor[] extraProcessors = new AudioProcessor[0];
			SilenceSkipper silenceSkipper = new SilenceSkipper();
			SonicProcessor sonic = new SonicProcessor();
			sonic.speed = 1.0F;
			sonic.pitch = 1.0F;
			StreamFormat notSet = StreamFormat.NOT_SET;
			sonic.pendingInputFormat = notSet;
			sonic.pendingOutputFormat = notSet;
			sonic.inputFormat = notSet;
			sonic.outputFormat = notSet;
			sonic.outputBuffer = sonic.buffer = AudioProcessor.EMPTY_BUFFER;
			sonic.pendingOutputSampleRate = -1;
			ValueHolder chain = new ValueHolder();
			AudioProcessor[] processors = new AudioProcessor[extraProcessors.length + 2];
			chain.first = processors;
			System.arraycopy(extraProcessors, 0, processors, 0, extraProcessors.length);
			chain.second = silenceSkipper;
			chain.third = sonic;
			processors[extraProcessors.length] = silenceSkipper;
			processors[extraProcessors.length + 1] = sonic;
			sinkBuilder.processorChain = chain;
		}
		OutputProvider outputProvider = sinkBuilder.outputProvider;
		TrackProvider trackProvider = sinkBuilder.trackProvider;
		// With no output provider, missing track and buffer-size providers get defaults and one is
		// built from them; if a provider is already set, neither of the others may be set.
		if (outputProvider == null) {
			if (trackProvider == null) {
				sinkBuilder.trackProvider = new TrackProvider(context, 3);
			}
			if (sinkBuilder.sizeProvider == null) {
				sinkBuilder.sizeProvider = BufferSizeProvider.DEFAULT;
			}
			ValueRecord providerConfig = new ValueRecord(context);
			// Capabilities are taken from the builder only when context is null, and the record's
			// fourth slot is filled only when its first slot holds no context.
			Capabilities capabilities = context != null ? null : sinkBuilder.capabilities;
			Context configContext = (Context) providerConfig.first;
			if (configContext == null) {
				providerConfig.fourth = capabilities;
			}
			TrackProvider configuredTracks = (TrackProvider) (providerConfig.second = sinkBuilder.trackProvider);
			providerConfig.third = sinkBuilder.sizeProvider;
			if (configuredTracks == null) {
				providerConfig.second = new TrackProvider(configContext, 3);
			}
			sinkBuilder.outputProvider = new OutputProvider(providerConfig);
		} else {
			Assertions.checkState(trackProvider == null);
			Assertions.checkState(sinkBuilder.sizeProvider == null);
		}
		AudioSink audioSink = new AudioSink(sinkBuilder);
		arrayList.add(new AudioRenderer(context, codecSelector, handler, audioListener, audioSink));
		// Text and metadata renderers receive the looper of the handler passed in.
		Looper textLooper = handler.getLooper();
		arrayList.add(new TextRenderer(textOutput, textLooper));
		Looper metadataLooper = handler.getLooper();
		arrayList.add(new MetadataRenderer(metadataOutput, metadataLooper));
		arrayList.add(new MetadataRenderer(metadataOutput, metadataLooper));
		arrayList.add(new MotionRenderer());
		ContextComponent imageDecoder = new ContextComponent(context, 1);
		arrayList.add(new ImageRenderer(imageDecoder));
		return (Renderer[]) arrayList.toArray(new Renderer[0]);
	}

	/**
	 * Looks up the constructor while holding the flag's lock, so only one thread probes the loader
	 * at a time. A missing class sets the flag, giving null now and on every later call; any other
	 * lookup error throws. Construction happens outside the lock, and its failures throw
	 * IllegalStateException.
	 */
	public Extractor createExtractor(Object... args) {
		Constructor constructor = null;
		synchronized ((AtomicBoolean) this.extra) {
			boolean unavailable = ((AtomicBoolean) this.extra).get();
			if (!unavailable) {
				try {
					constructor = ((ExtensionLoader) this.target).getConstructor();
				} catch (ClassNotFoundException notFound) {
					((AtomicBoolean) this.extra).set(true);
				} catch (Exception e) {
					throw new RuntimeException("Error instantiating extension", e);
				}
			}
		}
		if (constructor == null) {
			return null;
		}
		try {
			return (Extractor) constructor.newInstance(args);
		} catch (Exception e) {
			throw new IllegalStateException("Unexpected error creating extractor", e);
		}
	}

	/**
	 * Status 0 delivers the typeface through a deferred runnable tagged 7; any other status goes
	 * to the failure runnable with that code. Both paths hand the callback to the executor rather
	 * than calling it directly.
	 */
	public void onFontResult(FontResult fontResult) {
		CallbackExecutor executor = (CallbackExecutor) this.extra;
		FontCallback callback = (FontCallback) this.target;
		int status = fontResult.status;
		if (status == 0) {
			Typeface typeface = fontResult.typeface;
			DeferredRunnable runnable = new DeferredRunnable(callback, typeface, 7, false);
			executor.execute(runnable);
			return;
		}
		executor.execute(new FontFailureRunnable(callback, status));
	}
}
