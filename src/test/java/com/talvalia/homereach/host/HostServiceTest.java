/*
 * Tests HostService directly under Robolectric, with no activity. Each test creates the service,
 * offers networks through HostRun.offer and checks the published HostState, the notification and
 * the process's network binding; the last test also checks the channels and the executor after
 * teardown. Networks are added or changed by calling the registered callbacks, and lost by calling
 * onLost on each one. Teardown skips the controller when the service has already destroyed itself.
 */
package com.talvalia.homereach.host;

import static com.talvalia.homereach.host.HostRun.hosting;
import static com.talvalia.homereach.host.HostRun.notificationText;
import static com.talvalia.homereach.host.HostRun.offer;
import static com.talvalia.homereach.host.HostRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import uniffi.mesh_vpn.AndroidHomeCode;
import uniffi.mesh_vpn.AndroidHomeHostSession;
import uniffi.mesh_vpn.AndroidHostNetwork;
import uniffi.mesh_vpn.Mesh_vpnKt;
import unnamed.HostRequest;
import unnamed.HostState;

/** HostService hosting, following the networks, serving requests and quitting. */
@RunWith(RobolectricTestRunner.class)
public class HostServiceTest {
    private ServiceController<HostService> controller;
    private HostService service;
    private ConnectivityManager connectivity;

    @Before
    public void create() {
        controller = Robolectric.buildService(HostService.class).create();
        service = controller.get();
        connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }

    @After
    public void destroy() {
        // A test that already destroyed the service doesn't destroy it a second time.
        if (!service.destroyed.get()) {
            controller.destroy();
        }
    }

    private HostState state() {
        return (HostState) service.stateFlow.getValue();
    }

    @Test
    public void hostsTheHomeNetworkOnTheFirstUsableNetwork() throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(service.getString(R.string.host_channel_name), manager.getNotificationChannel("homereach-host").getName());
        // Before any network exists, the foreground notification shows the preparing text, a quit
        // action carrying the stop intent, and a tap target that opens HostActivity.
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals("Preparing HomeReach Host", foreground.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals("Quit host", foreground.actions[0].title);
        assertEquals("com.talvalia.homereach.host.STOP", shadowOf(foreground.actions[0].actionIntent).getSavedIntent().getAction());
        assertEquals(HostActivity.class.getName(), shadowOf(foreground.contentIntent).getSavedIntent().getComponent().getClassName());

        // Wi-Fi is offered first and is the network hosted; both networks are listed as choices,
        // with Ethernet second.
        Network wifi = offer(1, NetworkCapabilities.TRANSPORT_WIFI, "wlan0", "192.0.2.23", "192.0.2.1");
        offer(2, NetworkCapabilities.TRANSPORT_ETHERNET, "eth0", "198.51.100.7", "198.51.100.1");
        waitUntil(() -> hosting(service));

        assertEquals(wifi, connectivity.getBoundNetworkForProcess());
        assertEquals("wlan0", service.hostNetwork.getInterfaceName());
        HostState state = state();
        assertEquals(2, state.networks.size());
        assertEquals("Ethernet · eth0", state.networks.get(1).label);
        assertFalse(state.snapshot.getIdentity().isEmpty());
    }

    @Test
    public void networksWithoutAnAddressOrDnsServerAreNotPublished() throws Exception {
        // Each of the first two offers lacks an address or a DNS server, and the cellular one has
        // both yet is not listed either, so only eth2 is published.
        offer(3, NetworkCapabilities.TRANSPORT_WIFI, "wlan1", null, "192.0.2.1");
        offer(4, NetworkCapabilities.TRANSPORT_ETHERNET, "eth1", "198.51.100.7", null);
        offer(5, NetworkCapabilities.TRANSPORT_CELLULAR, "rmnet0", "203.0.113.9", "203.0.113.1");
        offer(6, NetworkCapabilities.TRANSPORT_ETHERNET, "eth2", "198.51.100.8", "198.51.100.1");
        waitUntil(() -> hosting(service));
        assertEquals(1, state().networks.size());
        assertEquals("eth2", state().networks.get(0).hostNetwork.getInterfaceName());
    }

    @Test
    public void followsTheNetworksAndReleasesTheHomeNetworkOnce() throws Exception {
        Network wifi = offer(7, NetworkCapabilities.TRANSPORT_WIFI, "wlan0", "192.0.2.23", "192.0.2.1");
        waitUntil(() -> hosting(service));
        Network ethernet = offer(8, NetworkCapabilities.TRANSPORT_ETHERNET, "eth0", "198.51.100.7", "198.51.100.1");
        waitUntil(() -> state().networks.size() == 2);

        // The lost Wi-Fi is reported to every callback, as the system would report it.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(wifi);
        }
        // Hosting drops back to connecting with no hosted network. The remaining network stays
        // listed but is not hosted at this point.
        waitUntil(() -> service.hostNetwork == null && "Connecting to your home network".equals(notificationText()));
        assertEquals(1, state().networks.size());
        assertNull(connectivity.getBoundNetworkForProcess());
        assertFalse(state().snapshot.getActive());

        // Released already: a later refresh leaves a binding made since alone.
        connectivity.bindProcessToNetwork(ethernet);
        service.refreshStatus();
        assertEquals(ethernet, connectivity.getBoundNetworkForProcess());
    }

    @Test
    public void tellsTheSessionOfEachChangeOfTheHostedNetwork() throws Exception {
        offer(11, NetworkCapabilities.TRANSPORT_WIFI, "wlan7", "192.0.2.23", "10.20.30.1");
        offer(12, NetworkCapabilities.TRANSPORT_ETHERNET, "eth0", "198.51.100.7", "198.51.100.1");
        waitUntil(() -> hosting(service));
        // The hosting session is set aside and put back at the end of the test.
        AndroidHomeHostSession hosting = service.homeHostSession;
        // The recorder keeps each host network it is told of, in order.
        RecordingSession recorder = new RecordingSession(service.getFilesDir().getPath());
        service.homeHostSession = recorder;
        // Three updates follow. The hosted Wi-Fi's DNS server changes, then the Ethernet address
        // changes, then the Wi-Fi's DNS changes back. Only the two Wi-Fi changes reach the
        // session, so the recording holds the new DNS server and then the original one.
        offer(11, NetworkCapabilities.TRANSPORT_WIFI, "wlan7", "192.0.2.23", "10.20.30.2");
        offer(12, NetworkCapabilities.TRANSPORT_ETHERNET, "eth0", "198.51.100.8", "198.51.100.1");
        offer(11, NetworkCapabilities.TRANSPORT_WIFI, "wlan7", "192.0.2.23", "10.20.30.1");
        // No waitUntil comes before this check: the session is told during the callback calls
        // themselves.
        assertEquals(List.of(List.of("10.20.30.2"), List.of("10.20.30.1")),
                recorder.told.stream().map(AndroidHostNetwork::getDnsServers).toList());
        assertEquals(List.of("10.20.30.1"), service.hostNetwork.getDnsServers());
        recorder.destroy();
        service.homeHostSession = hosting;
    }

    @Test
    public void runsRequestsInOrderAndReportsFailuresAndABusyQueue() throws Exception {
        offer(9, NetworkCapabilities.TRANSPORT_WIFI, "wlan0", "192.0.2.23", "192.0.2.1");
        waitUntil(() -> hosting(service));

        // An invitation request yields a string that decodes to a pairing invitation for this
        // host's identity.
        service.submit(new HostRequest(HostRequest.INVITE, null, null));
        waitUntil(() -> state().invitation != null && !state().working);
        AndroidHomeCode code = Mesh_vpnKt.decodeAndroidHomeCode(state().invitation);
        assertEquals(new AndroidHomeCode.PairingInvitation(state().snapshot.getIdentity()), code);

        // Removing an unknown device fails; the failure appears as a message, and working is
        // cleared.
        service.submit(new HostRequest(HostRequest.REMOVE_DEVICE, "no-such-device", null));
        waitUntil(() -> state().message != null);
        assertFalse(state().working);

        // With the service's thread held the queue fills: sixteen requests fit, and one more when
        // the request loop was already waiting for it; the next one is refused.
        CountDownLatch release = new CountDownLatch(1);
        // Holds the service's executor so that submitted requests pile up in the queue.
        service.dispatcher.executor.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        int accepted = 0;
        // Submits until the busy message appears, at most 20 times; that message is the refusal.
        while (accepted < 20 && !"The host is busy. Wait for the current request to finish.".equals(state().message)) {
            service.submit(new HostRequest(HostRequest.REMOVE_DEVICE, "device-" + accepted, null));
            accepted++;
        }
        // accepted also counts the refused submit, so 17 means 16 queued plus the refusal and 18
        // means 17 queued plus the refusal.
        assertTrue("refused after " + accepted, accepted == 17 || accepted == 18);
        // Frees the executor so that teardown can shut it down.
        release.countDown();
    }

    @Test
    public void quitsOnTheStopActionAndTearsDown() throws Exception {
        offer(10, NetworkCapabilities.TRANSPORT_WIFI, "wlan0", "192.0.2.23", "192.0.2.1");
        waitUntil(() -> hosting(service));

        // Neither an unknown action nor a null intent stops the service; only the stop action
        // does.
        service.onStartCommand(new Intent("com.talvalia.homereach.host.OTHER"), 0, 1);
        assertFalse(shadowOf(service).isStoppedBySelf());
        service.onStartCommand(null, 0, 2);
        assertFalse(shadowOf(service).isStoppedBySelf());
        service.onStartCommand(new Intent("com.talvalia.homereach.host.STOP"), 0, 3);
        assertTrue(shadowOf(service).isStoppedBySelf());

        // After destroy, both channels are closed for sending, the executor shuts down and
        // finishes within five seconds, the notification and session are gone, every network
        // callback is unregistered, and the process binding is cleared.
        controller.destroy();
        assertTrue(service.requestChannel.channel.isClosedForSend());
        assertTrue(service.changeChannel.channel.isClosedForSend());
        waitUntil(() -> service.dispatcher.executor.isShutdown());
        assertTrue(service.dispatcher.executor.awaitTermination(5, TimeUnit.SECONDS));
        assertNull(notificationText());
        assertNull(service.homeHostSession);
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        assertNull(connectivity.getBoundNetworkForProcess());
    }
}
