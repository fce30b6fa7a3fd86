/*
 * Runs the home host as a foreground service. It posts an ongoing, low-importance notification,
 * tracks Wi-Fi and Ethernet networks that are not VPNs, and launches two startup tasks on a scope
 * backed by a one-thread executor. refreshStatus copies a session snapshot into the state flow and
 * rewrites the notification text. submit queues requests on a bounded channel and records a busy
 * message when the channel is full. onDestroy marks the service destroyed before it stops the
 * session, cancels both channels and launches a shutdown task. The volatile fields and the
 * compare-and-set loops let several threads read and update shared state without losing writes.
 */
package com.talvalia.homereach.host;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.channels.Channel;

import uniffi.mesh_vpn.AndroidHomeHostSession;
import uniffi.mesh_vpn.AndroidHomeHostSnapshot;
import uniffi.mesh_vpn.AndroidHostNetwork;
import uniffi.mesh_vpn.AndroidVpnState;

import unnamed.ActionApi;
import unnamed.ActionSpec;
import unnamed.ChannelUtils;
import unnamed.ContextFactory;
import unnamed.CoroutineFactory;
import unnamed.Diagnostics;
import unnamed.FullResult;
import unnamed.HostBinder;
import unnamed.HostRequest;
import unnamed.HostShutdownTask;
import unnamed.HostStartupTask;
import unnamed.HostState;
import unnamed.HostStateFlow;
import unnamed.JobContext;
import unnamed.KotlinHelpers;
import unnamed.MessageChannel;
import unnamed.NetworkCallback;
import unnamed.NetworkListener;
import unnamed.NetworkSnapshotTracker;
import unnamed.Empty;
import unnamed.NotificationApi36;
import unnamed.ServiceScope;
import unnamed.SingleThreadDispatcher;
import unnamed.StateFlows;

public final class HostService extends Service {
   public static final int $stable = 0;
   /**
    * Starts null. It is volatile so that a read on any thread sees the latest session assigned.
    */
   public volatile AndroidHomeHostSession homeHostSession;
   /**
    * Assigned in onCreate. refreshStatus treats a null value as uninitialised and throws.
    */
   public NetworkSnapshotTracker networks;
   /**
    * Non-null while a host network is held. refreshStatus clears it before it releases the home
    * network, so each held network is released only once.
    */
   public volatile AndroidHostNetwork hostNetwork;
   /**
    * Handed to every client in onBind.
    */
   public final HostBinder binder = new HostBinder(this);
   /**
    * Starts from a default HostState and changes only through copies written by compare-and-set
    * loops.
    */
   public final HostStateFlow stateFlow = StateFlows.create(new HostState());
   /**
    * Wraps the single-thread executor created in the constructor and backs scope.
    */
   public final SingleThreadDispatcher dispatcher;
   public final ServiceScope scope;
   /**
    * Bounded at 16 queued requests, so submit can detect a full queue instead of waiting.
    */
   public final MessageChannel requestChannel;
   /**
    * Conflated, so only the newest unread change is kept and earlier unread ones are dropped.
    */
   public final MessageChannel changeChannel;
   /**
    * Set first in onDestroy, so refreshStatus stops posting the notification once teardown begins.
    */
   public final AtomicBoolean destroyed;

   /**
    * Builds the dispatcher and scope and both channels before onCreate runs, so the service
    * lifecycle methods can use them.
    */
   public HostService() {
      ExecutorService executor = Executors.newSingleThreadExecutor();
      SingleThreadDispatcher dispatcher = new SingleThreadDispatcher();
      dispatcher.executor = executor;
      // Remove-on-cancel applies only when the executor is a scheduled pool, so cancelled delayed
      // tasks leave its queue.
      if (executor instanceof ScheduledThreadPoolExecutor) {
         ((ScheduledThreadPoolExecutor) executor).setRemoveOnCancelPolicy(true);
      }
      this.dispatcher = dispatcher;
      this.scope = CoroutineFactory.createScope(ContextFactory.combine(new JobContext(null), this.dispatcher));
      // Capacity 16: once 16 requests are waiting, trySend in submit returns FullResult.
      this.requestChannel = CoroutineFactory.createChannel(16, 6, null);
      this.changeChannel = CoroutineFactory.createChannel(Channel.CONFLATED, 6, null);
      this.destroyed = new AtomicBoolean(false);
   }

   /**
    * Returns null and logs a warning until a session exists, so callers must check the result.
    */
   public final AndroidHomeHostSession getHomeHostSession() {
      AndroidHomeHostSession session = this.homeHostSession;
      if (session != null) {
         return session;
      }
      Diagnostics.warn("Home host is not ready");
      return null;
   }

   @Override
   public final IBinder onBind(Intent intent) {
      return this.binder;
   }

   /**
    * Enters the foreground before any network or session work, then registers the network tracker
    * and launches both startup tasks.
    */
   @Override
   public final void onCreate() {
      super.onCreate();
      // The channel must exist before startForeground posts a notification on it.
      NotificationManager manager = this.getSystemService(NotificationManager.class);
      String channelName = this.getString(R.string.host_channel_name);
      // The ongoing host notification appears without sound.
      manager.createNotificationChannel(new NotificationChannel("homereach-host", channelName,
              NotificationManager.IMPORTANCE_LOW));
      Notification notification = this.buildNotification("Preparing HomeReach Host");
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
         // On API 34 and later a foreground service must give a type.
         this.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
      } else {
         this.startForeground(1, notification);
      }

      ConnectivityManager connectivity = this.getSystemService(ConnectivityManager.class);
      // The tracker's fields are wired by hand. It keeps known networks in insertion order under
      // lock, and lastSnapshot starts as an empty list.
      NetworkListener listener = new NetworkListener(22);
      listener.owner = this;
      NetworkSnapshotTracker tracker = new NetworkSnapshotTracker();
      tracker.connectivityManager = connectivity;
      tracker.listener = listener;
      tracker.networks = new LinkedHashMap<>();
      tracker.lock = new Object();
      tracker.lastSnapshot = Empty.LIST;
      NetworkCallback callback = tracker.callback = new NetworkCallback(tracker);
      // Transport types in one request are alternatives, so either Wi-Fi or Ethernet matches.
      // NOT_VPN excludes VPN networks.
      NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
              .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
              .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
              .build();
      // Callbacks arrive on the main thread, not on the dispatcher thread.
      connectivity.registerNetworkCallback(request, callback, new Handler(Looper.getMainLooper()));
      // Set before the startup tasks launch, so code running in them finds the tracker assigned.
      this.networks = tracker;
      ServiceScope scope = this.scope;
      KotlinHelpers.launch(scope, null, new HostStartupTask(this, null, 0), 3);
      KotlinHelpers.launch(scope, null, new HostStartupTask(this, null, 1), 3);
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      // Only the STOP action, which the notification's Quit host button sends, stops the service.
      // Any other start leaves it running.
      if (KotlinHelpers.areEqual(intent != null ? intent.getAction() : null, "com.talvalia.homereach.host.STOP")) {
         this.stopSelf();
      }

      // After the process is killed, the system does not recreate the service on its own.
      return START_NOT_STICKY;
   }

   @Override
   public final void onDestroy() {
      // Marked before anything else, so a refreshStatus running at the same time skips posting the
      // notification again.
      this.destroyed.set(true);
      AndroidHomeHostSession session = this.homeHostSession;
      if (session != null) {
         // The session is given a null network before it is stopped.
         session.networkChanged(null);
      }

      AndroidHomeHostSession current = this.homeHostSession;
      if (current != null) {
         current.stop();
      }

      // Both channels are cancelled before the shutdown task is launched on scope.
      ChannelUtils.cancelChannel(this.requestChannel);
      ChannelUtils.cancelChannel(this.changeChannel);
      KotlinHelpers.launch(this.scope, null, new HostShutdownTask(this, null, 0), 3);
      super.onDestroy();
   }

   /**
    * Assembles the notification: the app name as title, the given text, a tap intent that opens
    * HostActivity and one Quit host action. It is called at startup and again for each status
    * update.
    */
   public final Notification buildNotification(String text) {
      // Rebuilding the notification reuses request codes 1 and 2 and updates the existing pending
      // intents.
      PendingIntent openHost = PendingIntent.getActivity(this, 1, new Intent(this, HostActivity.class),
              PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      PendingIntent stopHost = PendingIntent.getService(this, 2,
              new Intent(this, HostService.class).setAction("com.talvalia.homereach.host.STOP"),
              PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      // Lists that feed the builder below. Entries in actions become buttons, invisibleActions go
      // into the car extensions, and any entry in pending stops the build with a null result.
      ArrayList actions = new ArrayList<>();
      ArrayList pending = new ArrayList<>();
      ArrayList invisibleActions = new ArrayList<>();
      // Carries only default values, which are copied into the builder below.
      Notification notification = new Notification();
      notification.when = System.currentTimeMillis();
      notification.audioStreamType = Notification.STREAM_DEFAULT;
      ArrayList people = new ArrayList<>();
      notification.icon = R.drawable.app_icon;
      String appName = this.getString(R.string.app_name);
      // Title and text are limited to 5120 characters
      CharSequence contentTitle = appName != null && appName.length() > 5120 ? appName.subSequence(0, 5120) : appName;
      // Longer text is shown as its first 5120 characters.
      CharSequence contentText = text.length() > 5120 ? text.subSequence(0, 5120) : text;
      // Reaches the builder through setOngoing below.
      notification.flags |= Notification.FLAG_ONGOING_EVENT;
      Bundle actionExtras = new Bundle();
      ActionSpec quitAction = new ActionSpec();
      // No icon is set, so the conversion below yields a null platform icon for this action.
      quitAction.icon = null;
      quitAction.title = "Quit host";
      quitAction.intent = stopHost;
      quitAction.extras = actionExtras;
      actions.add(quitAction);
      Bundle wearableExtras = new Bundle();
      Notification.Builder builder = new Notification.Builder(this, "homereach-host");
      builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
              .setContent(notification.contentView).setTicker(notification.tickerText, null)
              .setVibrate(notification.vibrate)
              .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
              .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
              .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
              .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults)
              .setContentTitle(contentTitle).setContentText(contentText).setContentInfo(null).setContentIntent(openHost)
              .setDeleteIntent(notification.deleteIntent)
              .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
              .setNumber(0).setProgress(0, 0, false);
      builder.setLargeIcon((Icon) null);
      builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_DEFAULT);
      // Converts each ActionSpec into a platform Notification.Action, in list order.
      int size = actions.size();
      int index = 0;
      while (index < size) {
         Object item = actions.get(index);
         index++;
         ActionSpec action = (ActionSpec) item;
         IconCompat icon = action.icon;
         Bundle baseExtras = action.extras;
         Icon platformIcon;
         // Converts the action's IconCompat into a platform Icon
         convert: {
            // TYPE_UNKNOWN leaves the block through toIcon and skips tinting. Every other known
            // type goes on to the tint steps.
            if (icon != null) {
               switch (icon.mType) {
                  case IconCompat.TYPE_UNKNOWN:
                     platformIcon = icon.toIcon(this);
                     break convert;
                  case IconCompat.TYPE_BITMAP:
                     platformIcon = Icon.createWithBitmap(icon.getBitmap());
                     break;
                  case IconCompat.TYPE_RESOURCE: {
                     String packageName = icon.mString1;
                     // A null or empty stored package falls back to getResPackage().
                     String resPackage = packageName != null && !TextUtils.isEmpty(packageName) ? icon.mString1
                             : icon.getResPackage();
                     platformIcon = Icon.createWithResource(resPackage, icon.mInt1);
                     break;
                  }
                  case IconCompat.TYPE_DATA:
                     platformIcon = icon.toIcon(this);
                     break;
                  case IconCompat.TYPE_URI:
                     platformIcon = Icon.createWithContentUri(icon.getUri());
                     break;
                  case IconCompat.TYPE_ADAPTIVE_BITMAP:
                     platformIcon = Icon.createWithAdaptiveBitmap(icon.getBitmap());
                     break;
                  case IconCompat.TYPE_URI_ADAPTIVE_BITMAP:
                     platformIcon = Icon.createWithAdaptiveBitmapContentUri(icon.getUri());
                     break;
                  default:
                     // An unrecognised icon type stops the whole build, and the method returns
                     // null.
                     Diagnostics.fail("Unknown type");
                     return null;
               }
               ColorStateList tintList = icon.mTintList;
               if (tintList != null) {
                  platformIcon.setTintList(tintList);
               }
               // The tint mode is read through the icon's bundle, which names it only when it is not the
               // default SRC_IN.
               String tintModeName = icon.toBundle().getString("tint_mode");
               PorterDuff.Mode tintMode = tintModeName != null ? PorterDuff.Mode.valueOf(tintModeName) : PorterDuff.Mode.SRC_IN;
               if (tintMode != PorterDuff.Mode.SRC_IN) {
                  platformIcon.setTintMode(tintMode);
               }
            } else {
               platformIcon = null;
            }
         }

         Notification.Action.Builder actionBuilder = new Notification.Action.Builder(platformIcon, action.title, action.intent);
         // The extras are copied so the action's own bundle is not changed. The keys mirror the
         // builder settings for readers of the compat extras.
         Bundle extras = new Bundle(baseExtras);
         extras.putBoolean("android.support.allowGeneratedReplies", true);
         actionBuilder.setAllowGeneratedReplies(true);
         extras.putInt("android.support.action.semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);
         actionBuilder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
         actionBuilder.setContextual(false);
         actionBuilder.setAuthenticationRequired(false);
         if (Build.VERSION.SDK_INT >= 37) {
            ActionApi.applyOptions(actionBuilder);
            ActionApi.applyFlags(actionBuilder);
         }

         // The action is marked as one that shows user interface.
         extras.putBoolean("android.support.action.showsUserInterface", true);
         actionBuilder.addExtras(extras);
         builder.addAction(actionBuilder.build());
      }

      builder.setShowWhen(true);
      builder.setLocalOnly(false);
      builder.setGroup(null);
      builder.setSortKey(null);
      builder.setGroupSummary(false);
      builder.setCategory(null);
      // Default colour, private lock-screen visibility and no public version.
      builder.setColor(Notification.COLOR_DEFAULT);
      builder.setVisibility(Notification.VISIBILITY_PRIVATE);
      builder.setPublicVersion(null);
      builder.setSound(notification.sound, notification.audioAttributes);
      if (!people.isEmpty()) {
         int peopleCount = people.size();
         int personIndex = 0;
         while (personIndex < peopleCount) {
            Object person = people.get(personIndex);
            personIndex++;
            builder.addPerson((String) person);
         }
      }

      Bundle extras;
      // Each invisible action becomes a bundle keyed by its index ("0", "1", …) under
      // invisible_actions, stored both in the car extensions and in a copy for the wearable
      // extras.
      if (invisibleActions.size() > 0) {
         extras = new Bundle();
         // extras was just created, so this lookup finds nothing and a fresh bundle is used.
         Bundle carExtras = extras.getBundle("android.car.EXTENSIONS");
         if (carExtras == null) {
            carExtras = new Bundle();
         }

         Bundle carExtrasForWearable = new Bundle(carExtras);
         Bundle invisibleActionsBundle = new Bundle();

         for (int actionIndex = 0; actionIndex < invisibleActions.size(); actionIndex++) {
            String key = Integer.toString(actionIndex);
            ActionSpec invisibleAction = (ActionSpec) invisibleActions.get(actionIndex);
            Bundle action = new Bundle();
            IconCompat icon = invisibleAction.icon;
            Bundle baseExtras = invisibleAction.extras;
            // An icon resource id of 0 stands for no icon.
            action.putInt("icon", icon != null ? icon.getResId() : 0);
            action.putCharSequence("title", invisibleAction.title);
            action.putParcelable("actionIntent", invisibleAction.intent);
            Bundle invisibleExtras = new Bundle(baseExtras);
            invisibleExtras.putBoolean("android.support.allowGeneratedReplies", true);
            action.putBundle("extras", invisibleExtras);
            action.putParcelableArray("remoteInputs", null);
            action.putBoolean("showsUserInterface", true);
            action.putInt("semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);
            invisibleActionsBundle.putBundle(key, action);
         }

         carExtras.putBundle("invisible_actions", invisibleActionsBundle);
         carExtrasForWearable.putBundle("invisible_actions", invisibleActionsBundle);
         extras.putBundle("android.car.EXTENSIONS", carExtras);
         wearableExtras.putBundle("android.car.EXTENSIONS", carExtrasForWearable);
      } else {
         extras = null;
      }

      // With no invisible actions, null extras are passed.
      builder.setExtras(extras);
      builder.setRemoteInputHistory((CharSequence[]) null);
      builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
      builder.setSettingsText(null);
      builder.setShortcutId(null);
      builder.setTimeoutAfter(0L);
      builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
      // Because the channel id is non-empty, the sound, defaults, lights and vibration are cleared
      // on the builder and left to the channel's settings.
      if (!TextUtils.isEmpty("homereach-host")) {
         builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
      }

      Iterator iterator = pending.iterator();
      // The build goes on only while pending is empty. Any entry leads to failUnexpected and a
      // null result.
      if (!iterator.hasNext()) {
         builder.setAllowSystemGeneratedContextualActions(true);
         builder.setBubbleMetadata(null);
         if (Build.VERSION.SDK_INT >= 36) {
            NotificationApi36.applyBubble(builder);
         }

         return builder.build();
      }
      iterator.next();
      Diagnostics.failUnexpected();
      return null;
   }

   /**
    * Takes a snapshot from the session, stores it in the state flow and rewrites the notification
    * text. It does nothing while there is no session, and any exception becomes an error message
    * in the state.
    */
   public final void refreshStatus() {
      AndroidHomeHostSession session = this.homeHostSession;
      if (session != null) {
         try {
            AndroidHomeHostSnapshot snapshot = session.snapshot();
            // An inactive session that still holds a network gives it up here. Because the field
            // is cleared first, a later refresh does not release the network again.
            if (!snapshot.getActive() && this.hostNetwork != null) {
               this.hostNetwork = null;
               NetworkSnapshotTracker tracker = this.networks;
               if (tracker == null) {
                  // Throws through the helper; the throw of null only ends the branch for the
                  // compiler.
                  KotlinHelpers.throwUninitialized("networks");
                  throw null;
               }

               tracker.releaseHomeNetwork();
            }

            // Other threads can change the value between the read and the write, so each retry
            // copies from the latest value.
            HostStateFlow stateFlow = this.stateFlow;
            Object value;
            // Retry until the state update wins the compare-and-set
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                    HostState.copy((HostState) value, snapshot, null, null, false, null, 22))) {
            }

            NotificationManager manager = this.getSystemService(NotificationManager.class);
            AndroidVpnState state = snapshot.getState();
            String statusText;
            // For example, STARTING shows "Connecting to your home network". Any state not listed
            // here shows the ready text.
            switch (state) {
               case RUNNING:
                  statusText = "Hosting your home network";
                  break;
               case STARTING:
                  statusText = "Connecting to your home network";
                  break;
               case STOPPING:
                  statusText = "Stopping home hosting";
                  break;
               case ERROR:
                  statusText = "Home hosting needs attention";
                  break;
               default:
                  statusText = "HomeReach Host is ready";
                  break;
            }

            // Id 1 is the foreground notification's id, so this replaces the shown status in
            // place. Once the service is destroyed, nothing posts it again.
            if (!this.destroyed.get()) {
               manager.notify(1, this.buildNotification(statusText));
            }
         } catch (Exception exception) {
            // A null exception message is replaced by a fixed text, and the state is updated with
            // the same compare-and-set retry.
            HostStateFlow stateFlow = this.stateFlow;
            Object value;
            String message;
            do {
               value = stateFlow.getValue();
               message = exception.getMessage();
               if (message == null) {
                  message = "Host status is unavailable";
               }
            } while (!stateFlow.compareAndSet(value, HostState.copy((HostState) value, null, null, null, false, message, 7)));
         }
      }
   }

   /**
    * Queues a request without blocking. When 16 requests are already waiting, trySend returns
    * FullResult, the request is not queued, and a busy message is written to the state.
    */
   public final void submit(HostRequest request) {
      if (this.requestChannel.trySend(request) instanceof FullResult) {
         HostStateFlow stateFlow;
         Object value;
         do {
            stateFlow = this.stateFlow;
         } while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                 HostState.copy((HostState) value, null, null, null, false,
                 "The host is busy. Wait for the current request to finish.", 15)));
      }
   }
}
