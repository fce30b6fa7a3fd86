/*
 * Runs the host app once under Robolectric, with native graphics on a 360 by 720 dp screen, and
 * also holds the helpers that the other host tests import: offer, waitUntil, hosting and
 * notificationText. main runs the single test through JUnit and exits with 0 on success or 1
 * otherwise, printing each failure's trace. The test creates the service, offers a network, binds
 * the activity to the service and waits until hosting is up. It then dumps the notification, the
 * visible screen text and a PNG screenshot, and tears everything down.
 */
package com.talvalia.homereach.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.HostState;

/**
 * Starts the program on the Robolectric host: HostService with a stand-in Wi-Fi network offered
 * through its network callback, then HostActivity bound to it. Prints the notification's text and
 * the screen's text, and saves a screenshot to target/host-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class HostRun {
    /**
     * Lets the run start from a plain main method; the exit code reflects the test result.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(HostRun.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Created before the network is offered, so its callback is registered in time to receive
        // it.
        ServiceController<HostService> serviceController = Robolectric.buildService(HostService.class).create();
        HostService service = serviceController.get();

        // The stand-in Wi-Fi network, offered the way the system offers one.
        offer(100, NetworkCapabilities.TRANSPORT_WIFI, "wlan0", "192.0.2.23", "192.0.2.1");

        // Routes the activity's bindService to this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HostService.class),
                service.onBind(new Intent(app, HostService.class)));
        ActivityController<HostActivity> activityController = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = activityController.get();

        // The host starts on the service's own thread; the screen follows it on the main looper.
        waitUntil(() -> hosting(service));

        // Id 1 is the notification that hosting and notificationText also read.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("Screen:" + text);

        // Draws the whole decor view into an ARGB bitmap of the same size. PNG is lossless, so the
        // quality argument of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream creates no
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/host-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/host-screen.png");

        // The activity is destroyed first, then the service, the reverse of creation.
        activityController.destroy();
        serviceController.destroy();
    }

    /**
     * Offers a network to every registered network callback as the system does: available, then
     * its capabilities, then its link properties (address and DNS server each optional).
     */
    static Network offer(int id, int transport, String interfaceName, String address, String dns) throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Robolectric shadows build the Network and the capabilities, then add one transport and
        // the not-VPN capability.
        Network network = ShadowNetwork.newInstance(id);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
        LinkProperties link = new LinkProperties();
        link.setInterfaceName(interfaceName);
        if (address != null) {
            // Prefix length 24. A null address or DNS server leaves that part of the link
            // properties empty, and HostServiceTest relies on this to check that such networks are
            // not listed.
            link.addLinkAddress(new LinkAddress(InetAddress.getByName(address), 24));
        }
        if (dns != null) {
            link.setDnsServers(List.of(InetAddress.getByName(dns)));
        }
        // Only callbacks registered at this moment are told, each called directly on the caller's
        // thread. Offering the same id again replays all three calls, which is how the tests
        // report changed properties.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
            callback.onCapabilitiesChanged(network, capabilities);
            callback.onLinkPropertiesChanged(network, link);
        }
        return network;
    }

    /** Runs the main looper until the condition holds; the service's thread works meanwhile. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Twenty seconds in all; the AssertionError fails the test instead of letting it hang.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Each turn advances the main looper's clock by 20 ms and runs what is due, then
            // sleeps 20 ms of real time so the service's thread can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A final idle runs work posted after the condition became true, so the caller sees an
        // up-to-date screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the host runs and its notification says so. */
    static boolean hosting(HostService service) {
        HostState state = (HostState) service.stateFlow.getValue();
        // Needs both an active snapshot and notification 1 showing the hosting text; either one
        // alone is not enough.
        return state.snapshot != null && state.snapshot.getActive() && "Hosting your home network".equals(notificationText());
    }

    static String notificationText() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getNotification(1);
        // null when notification 1 is not shown, as after teardown.
        return shown == null ? null : String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static void collectText(View view, StringBuilder text) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text goes on its own indented line.
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
