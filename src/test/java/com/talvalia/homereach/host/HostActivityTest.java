/*
 * Drives the host screen under Robolectric the way a user would. Each test creates a HostService,
 * offers a Wi-Fi network through HostRun.offer, binds HostActivity to that service and waits until
 * hosting runs and the screen shows RUNNING. Tests find views by their exact text by walking the
 * view tree, click them and then poll with waitUntil, because the service works on its own thread
 * while the screen updates on the main looper. The other side of pairing is played by
 * AndroidPairingSession clients that answer the host's invitation.
 */
package com.talvalia.homereach.host;

import static com.talvalia.homereach.host.HostRun.hosting;
import static com.talvalia.homereach.host.HostRun.offer;
import static com.talvalia.homereach.host.HostRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import uniffi.mesh_vpn.AndroidHostPairingPhase;
import uniffi.mesh_vpn.AndroidPairingEvent;
import uniffi.mesh_vpn.AndroidPairingPhase;
import uniffi.mesh_vpn.AndroidPairingSession;
import unnamed.HostState;

/** The host screen, pairing a device and managing one, as a user clicks them. */
@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {
    private ServiceController<HostService> serviceController;
    private HostService service;
    private ActivityController<HostActivity> activityController;
    private Network wifi;

    @Before
    public void start() throws Exception {
        // The service is created before the network is offered, so its network callback is already
        // registered when offer calls every registered callback.
        serviceController = Robolectric.buildService(HostService.class).create();
        service = serviceController.get();
        wifi = offer(20, NetworkCapabilities.TRANSPORT_WIFI, "wlan0", "192.0.2.23", "192.0.2.1");
        // Makes the activity's bindService connect to this same service instance's binder, so the
        // screen and the test read one shared state.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), HostService.class), service.onBind(new Intent()));
        activityController = Robolectric.buildActivity(HostActivity.class).setup();
        // Setup finishes only once the snapshot is active, the notification says so and the screen
        // shows the running status.
        waitUntil(() -> hosting(service) && texts().contains("RUNNING"));
    }

    @After
    public void stop() {
        activityController.destroy();
        serviceController.destroy();
    }

    /**
     * Reads the service's state directly; the screen is expected to mirror it.
     */
    private HostState state() {
        return (HostState) service.stateFlow.getValue();
    }

    /**
     * Every TextView's text in depth-first order, hidden or not; a label shown by two views
     * appears twice.
     */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(activityController.get().getWindow().getDecorView(), (view, label) -> texts.add(label));
        return texts;
    }

    /**
     * Views whose text equals `text` exactly, in tree order; empty when no view shows it.
     */
    private List<View> views(String text) {
        List<View> views = new ArrayList<>();
        collect(activityController.get().getWindow().getDecorView(), (view, label) -> {
            if (label.equals(text)) {
                views.add(view);
            }
        });
        return views;
    }

    /**
     * Clicks the first match. A missing view fails with an index error and a disabled one fails
     * the assertion, so a click never silently does nothing.
     */
    private void click(String text) {
        View view = views(text).get(0);
        assertTrue(text + " is enabled", view.isEnabled());
        view.performClick();
    }

    /**
     * Parents come before their children; unlike HostRun.collectText, hidden views are not
     * skipped.
     */
    private static void collect(View view, java.util.function.BiConsumer<View, String> visitor) {
        if (view instanceof TextView) {
            visitor.accept(view, ((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), visitor);
            }
        }
    }

    @Test
    public void showsTheHostAndHostsOnTheNetworkChosen() throws Exception {
        List<String> shown = texts();
        assertTrue(shown.contains("Hosting on wlan0"));
        assertTrue(shown.contains("YOUR DEVICES"));
        assertTrue(shown.contains("Paired devices will appear in this list."));
        assertTrue(views("Pair a device").get(0).isEnabled());

        // A second network offered later shows up as a choice. Clicking it moves hosting, which is
        // checked on screen, through the process binding and through the service's host network.
        Network ethernet = offer(21, NetworkCapabilities.TRANSPORT_ETHERNET, "eth0", "198.51.100.7", "198.51.100.1");
        waitUntil(() -> !views("Ethernet · eth0").isEmpty());
        click("Ethernet · eth0");
        waitUntil(() -> texts().contains("Hosting on eth0"));
        assertEquals(ethernet, RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getBoundNetworkForProcess());
        assertEquals("eth0", service.hostNetwork.getInterfaceName());
    }

    /**
     * Opens an invitation on the host and answers it from a new client named `name`. The client's
     * first event is CONNECTING and its second carries the verification code; the client is
     * returned once the host screen shows that code and the name. While an invitation is out, Pair
     * a device stays disabled.
     */
    private AndroidPairingSession answerInvitation(String name) throws Exception {
        click("Pair a device");
        waitUntil(() -> texts().contains("Home code"));
        assertTrue(texts().contains(state().invitation));
        assertFalse("no second invitation while one is out", views("Pair a device").get(0).isEnabled());
        // The client reaches the host by the identity taken from the host's snapshot; the other
        // three arguments are empty strings.
        AndroidPairingSession client = new AndroidPairingSession(name, "", state().snapshot.getIdentity(), "");
        assertEquals(AndroidPairingPhase.CONNECTING, client.nextEvent().getPhase());
        AndroidPairingEvent compare = client.nextEvent();
        waitUntil(() -> texts().contains(compare.getVerificationCode()) && texts().contains(name));
        return client;
    }

    @Test
    public void pairsADeviceTheHostApprovesAndRefusesOthers() throws Exception {
        AndroidPairingSession laptop = answerInvitation("Laptop");
        // The client approves first, so it reports waiting for the host until Approve is clicked,
        // and then PAIRED.
        laptop.approve();
        assertEquals(AndroidPairingPhase.WAITING_FOR_HOST, laptop.nextEvent().getPhase());
        click("Approve");
        waitUntil(() -> texts().contains("Laptop") && texts().contains("Approved"));
        assertEquals(AndroidPairingPhase.PAIRED, laptop.nextEvent().getPhase());

        AndroidPairingSession tablet = answerInvitation("Tablet");
        // Reject ends the tablet's pairing without adding it to the list.
        click("Reject");
        waitUntil(() -> state().snapshot.getPairing().getPhase() == AndroidHostPairingPhase.REJECTED);
        assertFalse(texts().contains("Tablet"));

        answerInvitation("Watch");
        // Cancel withdraws the invitation and clears it, so only the laptop stays among the
        // devices.
        click("Cancel");
        waitUntil(() -> state().snapshot.getPairing().getPhase() == AndroidHostPairingPhase.IDLE && state().invitation == null);
        assertEquals(1, state().snapshot.getDevices().size());
        tablet.destroy();
        laptop.destroy();
    }

    @Test
    public void removesTheDeviceAManageButtonSelects() throws Exception {
        AndroidPairingSession laptop = answerInvitation("Laptop");
        laptop.approve();
        click("Approve");
        waitUntil(() -> texts().contains("Approved"));
        // The phone has approved; the host has not yet.
        AndroidPairingSession phone = answerInvitation("Phone");
        phone.approve();
        // The phone is listed, but it is still waiting for the host's approval.
        waitUntil(() -> texts().contains("Waiting for approval"));

        // Manage buttons follow the list order, so index 1 selects the phone, the second device
        // paired.
        views("Manage").get(1).performClick();
        waitUntil(() -> texts().contains("SELECTED DEVICE"));
        // The selected device's name is the first text after the heading.
        assertEquals("Phone", texts().get(texts().indexOf("SELECTED DEVICE") + 1));
        // The screen scrolls, so the second row and the selected device are laid out whole.
        for (View button : List.of(views("Manage").get(1), views("Remove device").get(0))) {
            // A height of zero, or one below the minimum height, would mean the view was squeezed
            // instead of scrolled into place.
            assertTrue(button.getHeight() > 0 && button.getHeight() >= button.getMinimumHeight());
        }
        click("Remove device");
        // Removal drops the phone from the devices, and its selection section and its
        // pending-approval row go with it.
        waitUntil(() -> state().snapshot.getDevices().size() == 1 && !texts().contains("SELECTED DEVICE"));
        assertFalse(texts().contains("Waiting for approval"));
        // The activity's own selection is cleared as well as the screen.
        assertNull(activityController.get().selectedDevice.getValue());
        phone.destroy();
        laptop.destroy();
    }
}
