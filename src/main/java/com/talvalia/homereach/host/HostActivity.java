/*
 * Shows the host's live state on screen. onCreate starts HostService as a foreground service and
 * binds to it, and the binding's callback hands the service to follow(). follow() collects the
 * service's state flow on the main thread into the state field, and each new value recomposes
 * HostScreen. HostScreen reads that state together with the selected device and selected network.
 * stopFollowing() cancels the collection when the service disconnects or the activity is
 * destroyed. Until the service connects, service, hostState and scope stay null, so the header
 * shows the preparing text and the devices section is hidden.
 */
package com.talvalia.homereach.host;

import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.ScrollView;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import uniffi.mesh_vpn.AndroidHomeHostSnapshot;
import uniffi.mesh_vpn.AndroidHostDevice;
import uniffi.mesh_vpn.AndroidHostNetwork;

import unnamed.Aligners;
import unnamed.CallbackTask;
import unnamed.Composer;
import unnamed.ContextFactory;
import unnamed.CoroutineFactory;
import unnamed.Dimens;
import unnamed.HomeContext;
import unnamed.HomeHostDevicesContent;
import unnamed.HomeHostState;
import unnamed.HomeText;
import unnamed.HostBinder;
import unnamed.HostState;
import unnamed.JobContext;
import unnamed.KotlinHelpers;
import unnamed.Labels;
import unnamed.LayoutNode;
import unnamed.LocalKeys;
import unnamed.MutableState;
import unnamed.NetworkSnapshot;
import unnamed.Owner;
import unnamed.Palette;
import unnamed.ServiceScope;
import unnamed.Shape;
import unnamed.ShapeFactory;
import unnamed.Slot;
import unnamed.Theme;
import unnamed.Toggles;
import unnamed.Typography;

/**
 * The host's screen, opened from the launcher or the host notification: it starts and binds
 * HostService, follows its state and shows it on the UI runtime.
 */
public final class HostActivity extends Activity {
   public static final Palette PALETTE = new Palette(0xFF1B1B1FL, 0xFF5E5E6AL, 0xFFC9C9D3L);
   public static final Shape SHAPE = ShapeFactory.create(12.0F);
   public static final Typography TYPOGRAPHY = new Typography(Dimens.size20, Dimens.size16, Dimens.size12);
   /**
    * Painted behind the root column in onCreate.
    */
   public static final int BACKGROUND = 0xFFFFFFFF;
   /**
    * Colour of the state's error message at the end of the screen.
    */
   public static final long ERROR = 0xFFB3261EL;
   /**
    * Null until onServiceConnected; set together with hostState in follow().
    */
   public HostService service;
   public HomeHostState hostState;
   /**
    * Non-null only while the state flow is being collected; stopFollowing() cancels it and resets
    * it to null.
    */
   public ServiceScope scope;
   // The state last followed from the service, the device picked in the list, and the handle of the
   // network picked, each recomposing the screen when written.
   public final MutableState state = new MutableState(new HostState());
   public final MutableState selectedDevice = new MutableState(null);
   public final MutableState selectedNetwork = new MutableState(null);
   public final HostScreen screen = new HostScreen();
   /**
    * Bind callbacks that start and stop following the service's state.
    */
   public final ServiceConnection connection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder binder) {
         HostActivity.this.follow(((HostBinder) binder).service);
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
         HostActivity.this.stopFollowing();
      }
   };

   @Override
   protected final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Composer composer = new Composer(this);
      LayoutNode root = composer.root;
      float density = this.getResources().getDisplayMetrics().density;
      // The padding is converted to pixels and rounded to a whole number, so 40.5 px becomes 41.
      int padding = Math.round(Dimens.size16.toPx(density));
      // The screen is one column of sections, which scrolls when it is taller than the window.
      root.measurePolicy = Aligners.columnPolicy(Dimens.size12, composer, 0);
      root.setPadding(padding, padding, padding, padding);
      root.setBackgroundColor(BACKGROUND);
      ScrollView scroll = new ScrollView(this);
      // Stretches the column to the window's height when its content is shorter.
      scroll.setFillViewport(true);
      scroll.addView(root);
      this.setContentView(scroll);
      // Every recomposition draws the screen inside the shared theme.
      composer.setContent((c, changed) -> {
         Theme.draw(PALETTE, SHAPE, TYPOGRAPHY, this.screen, (Composer) c, 0);
         return Unit.INSTANCE;
      });
      Intent intent = new Intent(this, HostService.class);
      // Starting the service before binding keeps it running after unbindService in onDestroy.
      this.startForegroundService(intent);
      // BIND_AUTO_CREATE creates the service for the binding if it is not yet running.
      this.bindService(intent, this.connection, BIND_AUTO_CREATE);
   }

   @Override
   protected final void onDestroy() {
      // Stops the collection first, because unbinding does not call onServiceDisconnected.
      this.stopFollowing();
      this.unbindService(this.connection);
      super.onDestroy();
   }

   /** Follows the service's state on the main thread: each new HostState recomposes the screen. */
   public final void follow(HostService service) {
      this.service = service;
      this.hostState = new HomeHostState(service);
      Handler main = new Handler(Looper.getMainLooper());
      // The dispatcher posts each resumption to the main looper, so state is only written on the
      // UI thread. Cancelling this scope's job ends the collection.
      ServiceScope scope = CoroutineFactory.createScope(ContextFactory.combine(new JobContext(null), ExecutorsKt.from(main::post)));
      this.scope = scope;
      MutableStateFlow<Object> flow = service.stateFlow.flow;
      FlowCollector<Object> collector = (value, continuation) -> {
         // Writing the value recomposes HostScreen with the new HostState.
         this.state.setValue(value);
         return Unit.INSTANCE;
      };
      Function2<Object, Continuation<Object>, Object> block = (coroutineScope, continuation) -> flow.collect(collector, continuation);
      // The collection runs until the scope is cancelled in stopFollowing().
      KotlinHelpers.launch(scope, null, block, 3);
   }

   public final void stopFollowing() {
      ServiceScope scope = this.scope;
      if (scope != null) {
         // The field is cleared before cancelling, so a second call does nothing. A call before
         // any connection also does nothing.
         this.scope = null;
         CoroutineScopeKt.cancel(scope, null);
      }
   }

   /**
    * The screen: the host's status, the home networks, the devices section with the pairing, the
    * device picked in it, and the busy or error message.
    */
   public final class HostScreen extends Owner {
      public HostScreen() {
         super(-1166204925);
      }

      @Override
      protected final void compose(Slot slot, Object second, Object third, Composer c, int changed) {
         HostState state = (HostState) HostActivity.this.state.getValue();
         AndroidHomeHostSnapshot snapshot = state.snapshot;
         Palette palette = (Palette) c.consume(LocalKeys.PALETTE);
         // The session's state name is shown once a snapshot exists; until then the preparing text
         // is shown.
         HomeText.header("HOST STATUS", snapshot != null ? snapshot.getState().name() : "Preparing HomeReach Host", c, 0);
         // An empty message draws nothing.
         if (snapshot != null && !snapshot.getMessage().isEmpty()) {
            c.startReplaceableGroup(-1166204924);
            Labels.draw(snapshot.getMessage(), null, palette.mutedText, 0L, null, 0L, 0L, 0, false, 0, 0, null, c, 0, 0);
            c.endReplaceableGroup(false);
         }

         HomeHostState hostState = HostActivity.this.hostState;
         // The networks section is drawn even before a snapshot exists.
         this.networks(state.networks, hostState, c);
         // The devices section needs a snapshot of the session and the bound service it acts on.
         if (snapshot != null && hostState != null) {
            c.startReplaceableGroup(-1166204923);
            HomeHostDevicesContent devices = new HomeHostDevicesContent();
            devices.hostState = hostState;
            // While the service is working, the devices controls are disabled.
            devices.enabled = !state.working;
            devices.snapshot = snapshot;
            devices.context = new HomeContext(state);
            devices.selectedDevice = HostActivity.this.selectedDevice;
            devices.invoke(slot, c, 0);
            // The selected device is drawn inside the devices group, so it is hidden whenever that
            // group is hidden.
            this.selectedDevice(snapshot.getDevices(), hostState, c);
            c.endReplaceableGroup(false);
         }

         if (state.message != null) {
            c.startReplaceableGroup(-1166204922);
            Labels.draw(state.message, null, ERROR, 0L, null, 0L, 0L, 0, false, 0, 0, null, c, 0, 0);
            c.endReplaceableGroup(false);
         }
      }

      // A button for each usable home network, the one hosted on filled; picking one keeps its
      // handle (CallbackTask 14) and asks the service to host on it.
      private void networks(List<NetworkSnapshot> networks, HomeHostState hostState, Composer c) {
         c.startReplaceableGroup(-1166204921);
         HomeText.header("HOME NETWORK", "Host on one of this phone's networks.", c, 0);
         // A network the user picked overrides the one the service is currently hosting on.
         String chosen = (String) HostActivity.this.selectedNetwork.getValue();
         HostService service = HostActivity.this.service;
         AndroidHostNetwork hosted = service != null ? service.hostNetwork : null;
         if (chosen == null && hosted != null) {
            chosen = Long.toUnsignedString(hosted.getNetworkHandle_s_VKNKU());
         }

         // With no networks, only this notice is drawn because the loop below does nothing.
         if (networks.isEmpty()) {
            c.startReplaceableGroup(-1166204920);
            Labels.draw("No Wi-Fi or Ethernet network is available.", null, PALETTE.mutedText, 0L, null, 0L, 0L, 0, false, 0, 0, null, c, 0, 0);
            c.endReplaceableGroup(false);
         }

         for (NetworkSnapshot network : networks) {
            // A new task is built for each network on every composition, holding that network and
            // the selected-network state.
            CallbackTask choose = new CallbackTask(14);
            choose.target = network;
            choose.argument = HostActivity.this.selectedNetwork;
            // The picked network is recorded before the service is asked to host on it.
            Function0 onChoose = () -> {
               choose.invoke();
               hostState.useNetwork(network);
               return Unit.INSTANCE;
            };
            // Only the network whose handle matches the chosen one is filled. If none matches,
            // every button is drawn as secondary.
            if (Long.toUnsignedString(network.hostNetwork.getNetworkHandle_s_VKNKU()).equals(chosen)) {
               Toggles.primary(onChoose, null, true, null, null, null, null, network.label, c, 0, 0);
            } else {
               Toggles.secondary(onChoose, null, true, null, null, null, network.label, c, 0, 0);
            }
         }
         c.endReplaceableGroup(false);
      }

      // The device picked with a row's button, as the snapshot now lists it, with its removal.
      private void selectedDevice(List<AndroidHostDevice> devices, HomeHostState hostState, Composer c) {
         // The selection is matched by identity against the current snapshot, so the name shown
         // comes from the newest listing.
         AndroidHostDevice selected = (AndroidHostDevice) HostActivity.this.selectedDevice.getValue();
         AndroidHostDevice device = null;
         for (AndroidHostDevice listed : devices) {
            // The loop has no break, so if identities repeat, the last match wins.
            if (selected != null && listed.getIdentity().equals(selected.getIdentity())) {
               device = listed;
            }
         }
         // A selected device that is no longer listed, for example after its removal, draws
         // nothing.
         if (device != null) {
            c.startReplaceableGroup(-1166204919);
            // An effectively final copy of the device for the lambda below.
            AndroidHostDevice removed = device;
            HomeText.header("SELECTED DEVICE", device.getDisplayName(), c, 0);
            Toggles.secondary(() -> {
               hostState.removeDevice(removed);
               // Clearing the selection removes this section on the next composition.
               HostActivity.this.selectedDevice.setValue(null);
               return Unit.INSTANCE;
            }, null, true, null, null, null, "Remove device", c, 0, 0);
            c.endReplaceableGroup(false);
         }
      }
   }
}
