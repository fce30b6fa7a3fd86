/*
 * Drives the mesh_vpn bindings the way their callers do, covering home host and password host
 * sessions, pairing, VPN client sessions, home-environment checks, probes, file sharing and the
 * destroy lifecycle. Shared helpers start a home host on a documentation network and pair a named
 * device through both approvals. They also write a client identity file and build bare IPv4
 * packets. Those packets are written into one end of a Unix socket pair whose other end the client
 * session reads as its tunnel. Each test that makes native objects frees them at its end, through
 * destroy.
 */
package uniffi.mesh_vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.jna.Library;
import com.sun.jna.Native;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The bindings as their callers use them, through the native engine's stand-in
 * (target/native/libmesh_vpn.so). Home networks use the documentation ranges of RFC 5737.
 */
public class BindingsTest {
    /** The C library, for the descriptors a tunnel and a receiver hand to the engine. */
    interface LibC extends Library {
        /**
         * JNA binds each method below to the libc symbol of the same name when the interface is
         * first used, so the tests get real kernel descriptors.
         */
        LibC INSTANCE = Native.load("c", LibC.class);

        /**
         * Fills sv with two connected descriptors and returns 0 on success, which the tunnel test
         * asserts before using them.
         */
        int socketpair(int domain, int type, int protocol, int[] sv);

        /**
         * Returns a new descriptor, or -1 on failure; mode is only used when the flags include
         * O_CREAT.
         */
        int open(String path, int flags, int mode);

        /**
         * A long matches the size_t and ssize_t of a 64-bit platform; the tests do not check the
         * returned byte count.
         */
        long write(int fd, byte[] buf, long count);

        int close(int fd);
    }

    private static final String HOME_NET = "192.0.2.";
    private static final String OTHER_NET = "198.51.100.";

    /**
     * Each test gets a fresh root, and every newFolder under it is a separate app data folder, so
     * each session there has its own device identity.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static AndroidHostNetwork network(String net) {
        return new AndroidHostNetwork(7L, "wlan0", List.of(net + "10/24"), List.of(net + "1"), null);
    }

    private AndroidHomeHostSession startedHost(String name) throws Exception {
        // A new folder per host keeps its identity apart from every other host in the same test.
        AndroidHomeHostSession host = new AndroidHomeHostSession(tmp.newFolder().getPath());
        host.start(network(HOME_NET), name, true);
        return host;
    }

    /** Pairs a device named name with host (both sides approve); returns the device's identity. */
    private static String pair(AndroidHomeHostSession host, String name) throws Exception {
        // The client below addresses the host by identity, so an invitation must be open first or
        // there is nothing to join.
        host.createInvitation();
        AndroidPairingSession client = new AndroidPairingSession(name, "", host.snapshot().getIdentity(), "");
        client.nextEvent();
        // The first two events are CONNECTING and then COMPARE; approve raises Failure before
        // COMPARE, so both must be read first.
        client.nextEvent();
        client.approve();
        // The client reaches PAIRED only after this host-side approval, so the next nextEvent
        // returns the final event.
        host.decidePairing(host.snapshot().getPairing().getPairId(), "approve");
        AndroidPairingEvent paired = client.nextEvent();
        assertEquals(AndroidPairingPhase.PAIRED, paired.getPhase());
        client.destroy();
        // This identity is what the host lists among its devices and what clientConfig writes for
        // a VPN session.
        return paired.getClientIdentity();
    }

    private AndroidClientConfig clientConfig(String identity, String gateway, AndroidHomeConnectionMode mode,
            boolean strictDns, String password) throws Exception {
        File id = tmp.newFile();
        // The identity is written with a trailing newline and passed by path;
        // passwordHostAdmitsByPasswordAndWhitelist writes the plain name "laptop" the same way.
        Files.writeString(id.toPath(), identity + "\n");
        // MTU 1400 is asked for, but a host can impose its own (1300 in the password host test);
        // 42 comes back as the settings' operation token, and a null password makes a password
        // host raise PasswordRequired.
        return new AndroidClientConfig(id.getPath(), gateway, "", (short) 1400, mode, strictDns, 42L, password, null);
    }

    private static AndroidTunnelRoute route(String network, int prefix) {
        // The prefix is cast to byte; the values used here, 0 to 32, fit without sign change.
        return new AndroidTunnelRoute(network, (byte) prefix, false, null);
    }

    private static AndroidHomeRouteEnvironment environment(List<AndroidTunnelRoute> networks, List<String> underlay,
            AndroidPrivateDnsMode dns) {
        // Uses 42, the same value clientConfig passes; the second list holds current networks and
        // the fourth holds underlay endpoints as "address:port".
        return new AndroidHomeRouteEnvironment(42L, networks, List.of(), underlay, List.of(), dns, null);
    }

    private static byte[] ipv4Packet(String destination, int length) throws Exception {
        // Only a header skeleton is filled; source address, checksum and payload stay zero, and
        // length counts the whole packet.
        byte[] packet = new byte[length];
        // 0x45 is IPv4 with a five-word (20-byte) header.
        packet[0] = 0x45;
        // Total length is big-endian in bytes 2 and 3: 60 gives 0x00 and 0x3C, and 300 would give
        // 0x01 and 0x2C.
        packet[2] = (byte) (length >> 8);
        packet[3] = (byte) length;
        // Bytes 16 to 19 of an IPv4 header hold the destination address.
        System.arraycopy(InetAddress.getByName(destination).getAddress(), 0, packet, 16, 4);
        return packet;
    }

    private static String homeCode(AndroidVpnSnapshot snapshot) {
        String message = snapshot.getMessage();
        // Keeps everything from "hr1:" to the end; if the message lacks it, indexOf gives -1 and
        // substring throws.
        return message.substring(message.indexOf("hr1:"));
    }

    @Test
    public void deviceIdentityIsMadeOnceForEachFolder() throws Exception {
        File a = tmp.newFolder();
        String first = Mesh_vpnKt.androidDeviceIdentity(a.getPath());
        // A second call on the same folder must return the same identity, so it is stored there
        // and read back rather than made anew.
        assertEquals(first, Mesh_vpnKt.androidDeviceIdentity(a.getPath()));
        assertNotEquals(first, Mesh_vpnKt.androidDeviceIdentity(tmp.newFolder().getPath()));

        // A plain file used as the parent makes the folder path unwritable, which must surface as
        // Failure with "cannot write" in its reason.
        File notAFolder = tmp.newFile();
        AndroidVpnException.Failure failure = assertThrows(AndroidVpnException.Failure.class,
                () -> Mesh_vpnKt.androidDeviceIdentity(new File(notAFolder, "app").getPath()));
        assertTrue(failure.getReason().contains("cannot write"));
    }

    @Test
    public void homeCodesFromEachKindOfHostDecode() throws Exception {
        AndroidHomeHostSession home = startedHost("Den");
        String identity = home.snapshot().getIdentity();
        // An invitation from a home host decodes to a PairingInvitation carrying that host's
        // identity.
        assertEquals(new AndroidHomeCode.PairingInvitation(identity), Mesh_vpnKt.decodeAndroidHomeCode(home.createInvitation()));

        AndroidHostSession withPassword = new AndroidHostSession();
        // An empty password with this flag set is refused, as
        // passwordHostAdmitsByPasswordAndWhitelist shows, so this host gets "secret".
        withPassword.start(new AndroidHostConfig(List.of(), tmp.newFolder().getPath(), (short) 1400, "secret", true, "",
                List.of(), false, null));
        AndroidHostSession open = new AndroidHostSession();
        File openIdentity = tmp.newFolder();
        open.start(new AndroidHostConfig(List.of(), openIdentity.getPath(), (short) 1400, "", false, "", List.of(), false, null));
        AndroidHomeCode passwordHost = Mesh_vpnKt.decodeAndroidHomeCode(homeCode(withPassword.snapshot()));
        assertTrue(passwordHost instanceof AndroidHomeCode.PasswordHost);
        // An open host's code decodes to HostIdentity equal to the device identity of the folder
        // it was started with.
        assertEquals(new AndroidHomeCode.HostIdentity(Mesh_vpnKt.androidDeviceIdentity(openIdentity.getPath())),
                Mesh_vpnKt.decodeAndroidHomeCode(homeCode(open.snapshot())));

        // Each input must raise Failure, including codes that carry the hr1: prefix but whose kind
        // or payload does not decode; the input doubles as the assertion message.
        for (String malformed : List.of("", "hello", "hr1:x:" + identity, "hr1:i:" + identity, "hr1:h:bad id")) {
            assertThrows(malformed, AndroidVpnException.Failure.class, () -> Mesh_vpnKt.decodeAndroidHomeCode(malformed));
        }
        // destroy takes several objects at once and frees each one.
        Disposable.Companion.destroy(home, withPassword, open);
    }

    @Test
    public void vpnSessionTunnelsToItsHomeThroughTheUnderlay() throws Exception {
        AndroidHomeHostSession home = startedHost("Den");
        String device = pair(home, "Laptop");
        String hostId = home.snapshot().getIdentity();
        AndroidVpnSession session = new AndroidVpnSession();
        // Without a prepared configuration there is nothing to connect to, so mesh-only start
        // fails.
        assertThrows(AndroidVpnException.Failure.class, session::startMeshOnly);

        AndroidTunnelSettings settings = session.prepare(clientConfig(device, hostId, AndroidHomeConnectionMode.HOME_ONLY, false, null));
        assertEquals("Den", settings.getHostName());
        assertEquals(List.of(HOME_NET + "1"), settings.getDnsServers());
        assertEquals(List.of(route(HOME_NET + "0", 24)), settings.getRoutes());
        // The relay endpoint is the host's own address as a /32.
        assertEquals(List.of(route(HOME_NET + "10", 32)), settings.getRelayEndpoints());
        assertEquals(1400, settings.getMtu_Mh2AYeg());
        assertEquals(AndroidHomeDnsPolicyKind.HOST_FALLBACK, settings.getHomeDnsPolicy());
        assertEquals(42L, settings.getOperationToken_s_VKNKU());
        AndroidTunnelSettings internet = session.prepare(clientConfig(device, hostId, AndroidHomeConnectionMode.HOME_INTERNET, true, null));
        assertEquals(2L, internet.getPolicyGeneration_s_VKNKU());
        assertEquals(AndroidHomeInternetAccess.GRANTED, internet.getHomeInternet());
        assertEquals(AndroidHomeDnsPolicyKind.STRICT_HOME, internet.getHomeDnsPolicy());
        assertTrue(internet.getRoutes().contains(route("0.0.0.0", 0)));
        // The session returns to home-only routes before start, which is why the packet to
        // OTHER_NET below is dropped rather than sent.
        session.prepare(clientConfig(device, hostId, AndroidHomeConnectionMode.HOME_ONLY, false, null));

        // The session reads tun[0] and the test writes to tun[1]; datagram sockets keep each write
        // as one packet.
        int[] tun = new int[2];
        assertEquals(0, LibC.INSTANCE.socketpair(1, 2, 0, tun)); // AF_UNIX, SOCK_DGRAM
        List<Integer> protectedSockets = new ArrayList<>();
        // With an empty IPv6 address and a protect callback that answers false, start raises
        // Failure.
        assertThrows(AndroidVpnException.Failure.class, () -> session.start(tun[0], settings.getIpv4Address(), "", fd -> false));
        // The callback receives one socket descriptor to protect; the test records it and counts
        // exactly one.
        session.start(tun[0], settings.getIpv4Address(), settings.getIpv6Address(), fd -> protectedSockets.add(fd));
        assertEquals(1, protectedSockets.size());
        // Once the tunnel runs, mesh-only start is refused.
        assertThrows(AndroidVpnException.Failure.class, session::startMeshOnly);

        byte[] toHome = ipv4Packet(HOME_NET + "20", 60);
        LibC.INSTANCE.write(tun[1], toHome, toHome.length);
        LibC.INSTANCE.write(tun[1], ipv4Packet(OTHER_NET + "20", 40), 40);
        // The counters are read straight after the writes with no wait; the host's received bytes
        // equal the 60 sent.
        AndroidTransportSnapshot running = session.snapshot();
        assertEquals(AndroidVpnState.RUNNING, running.getState());
        assertEquals(1L, running.getPacketsSent_s_VKNKU());
        assertEquals(60L, running.getBytesSent_s_VKNKU());
        assertEquals(1L, running.getDroppedPackets_s_VKNKU());
        assertEquals(60L, home.snapshot().getBytesReceived_s_VKNKU());
        assertTrue(home.snapshot().getDevices().get(0).getConnected());

        AndroidFileSharing sharing = new AndroidFileSharing(() -> { }, true);
        session.setFileSharing(sharing);
        // Attaching sharing to a tunnel sets a 1 MiB per second upload limit, 1L << 20 = 1048576,
        // read from the value of the unsigned wrapper.
        assertEquals(1L << 20, sharing.snapshot().getUploadLimitBytesPerSecond_6VbMDqA().value);
        session.setHighThroughputEnabled(true);
        // High throughput removes the upload limit, so the snapshot reports null.
        assertNull(sharing.snapshot().getUploadLimitBytesPerSecond_6VbMDqA());

        // While the device is still paired the failure report returns normally; only after removal
        // does it raise Refused.
        session.runtimeFailure();
        home.removeDevice(device);
        AndroidVpnException.Refused refused = assertThrows(AndroidVpnException.Refused.class, session::runtimeFailure);
        assertEquals(HomeHostRefusal.DEVICE_REMOVED, refused.getRefusal());
        // A refusal leaves the session in ERROR and marks the attached sharing NOT_CONNECTED.
        assertEquals(AndroidVpnState.ERROR, session.snapshot().getState());
        assertEquals(AndroidSharingAvailability.NOT_CONNECTED, sharing.snapshot().getAvailability());
        // The tunnel descriptors are closed only after the session has shut down and waited up to
        // 1000.
        session.shutdownAndWait_VKZWuLQ(1000L);
        LibC.INSTANCE.close(tun[0]);
        LibC.INSTANCE.close(tun[1]);
        Disposable.Companion.destroy(session, sharing, home);
    }

    @Test
    public void homeChecksCompareCurrentNetworksWithTheHomeRoutes() throws Exception {
        AndroidHomeHostSession home = startedHost("Den");
        String device = pair(home, "Phone");
        String hostId = home.snapshot().getIdentity();
        AndroidVpnSession session = new AndroidVpnSession();
        // Before prepare there are no home routes to compare against, so validation fails.
        assertThrows(AndroidVpnException.Failure.class, () -> session.validateHomeEnvironment(
                environment(List.of(), List.of(), AndroidPrivateDnsMode.OFF)));
        session.prepare(clientConfig(device, hostId, AndroidHomeConnectionMode.HOME_ONLY, true, null));
        // With an empty address the presence probe answers UNKNOWN.
        assertEquals(AndroidHomePresence.UNKNOWN, session.probeHomePresence(0, ""));

        // A current network equal to the home /24 is reported as a status, not thrown, and
        // AUTOMATIC private DNS passes.
        assertEquals(AndroidHomeEnvironmentStatus.HOME_NETWORK_OVERLAP, session.validateHomeEnvironment(
                environment(List.of(route(HOME_NET + "0", 24)), List.of(), AndroidPrivateDnsMode.AUTOMATIC)));
        // The host's own address .10 counts as at home; .99 on the same /24 does not.
        assertEquals(AndroidHomePresence.AT_HOME, session.probeHomePresence(1, HOME_NET + "10"));
        assertEquals(AndroidHomePresence.AWAY, session.probeHomePresence(2, HOME_NET + "99"));
        assertEquals(AndroidHomeEnvironmentStatus.CLEAR, session.validateHomeEnvironment(
                environment(List.of(route(OTHER_NET + "0", 24)), List.of(), AndroidPrivateDnsMode.OFF)));
        // After a CLEAR check, an empty address now answers AWAY instead of UNKNOWN.
        assertEquals(AndroidHomePresence.AWAY, session.probeHomePresence(3, ""));

        // STRICT private DNS is thrown as a conflict that carries the mode it met.
        AndroidVpnException.PrivateDnsConflict conflict = assertThrows(AndroidVpnException.PrivateDnsConflict.class,
                () -> session.validateHomeEnvironment(environment(List.of(), List.of(), AndroidPrivateDnsMode.STRICT)));
        assertEquals(AndroidPrivateDnsMode.STRICT, conflict.getMode());
        // An underlay endpoint inside the home /24 raises RouteOverlap, unlike an overlapping
        // current network, which returns a status.
        assertThrows(AndroidVpnException.RouteOverlap.class, () -> session.validateHomeEnvironment(
                environment(List.of(), List.of(HOME_NET + "5:41641"), AndroidPrivateDnsMode.OFF)));
        // A negative first argument is refused with Failure.
        assertThrows(AndroidVpnException.Failure.class, () -> session.probeHomePresence(-1, ""));
        Disposable.Companion.destroy(session, home);
    }

    @Test
    public void pairingSessionWalksToEachEnd() throws Exception {
        AndroidHomeHostSession home = startedHost("Den");
        String hostId = home.snapshot().getIdentity();
        String replaced = home.createInvitation();
        // A second invitation replaces the first, so a pairing that uses the first code fails on
        // its first event.
        String code = home.createInvitation();
        assertEquals(AndroidPairingPhase.FAILED, new AndroidPairingSession("Tablet", "", replaced, "").nextEvent().getPhase());
        AndroidPairingSession client = new AndroidPairingSession("Tablet", "https://den.example", code, "Den");
        // approve before the COMPARE event raises Failure.
        assertThrows(AndroidVpnException.Failure.class, client::approve);
        assertEquals(AndroidPairingPhase.CONNECTING, client.nextEvent().getPhase());
        AndroidPairingEvent compare = client.nextEvent();
        AndroidHostPairing hostSide = home.snapshot().getPairing();
        assertEquals(AndroidPairingPhase.COMPARE, compare.getPhase());
        assertEquals(AndroidHostPairingPhase.COMPARING, hostSide.getPhase());
        assertEquals("Tablet", hostSide.getClientName());
        // Both sides must show the same six-character code for the user to compare.
        assertEquals(hostSide.getVerificationCode(), compare.getVerificationCode());
        assertEquals(6, compare.getVerificationCode().length());
        client.approve();
        assertEquals(AndroidPairingPhase.WAITING_FOR_HOST, client.nextEvent().getPhase());
        // The client has approved but the host has not, so the device is listed yet unconfirmed.
        assertFalse(home.snapshot().getDevices().get(0).getConfirmed());
        // Only decisions the host knows are taken; "approve" and "reject" are accepted here,
        // "maybe" raises Failure.
        assertThrows(AndroidVpnException.Failure.class, () -> home.decidePairing(hostSide.getPairId(), "maybe"));
        home.decidePairing(hostSide.getPairId(), "approve");
        AndroidPairingEvent paired = client.nextEvent();
        assertEquals(AndroidPairingPhase.PAIRED, paired.getPhase());
        assertEquals("Den", paired.getHostName());
        // After both approvals the device list holds exactly the new Tablet entry, confirmed.
        assertEquals(List.of(new AndroidHostDevice(paired.getClientIdentity(), "Tablet", true, false)), home.snapshot().getDevices());

        home.createInvitation();
        AndroidPairingSession rejected = new AndroidPairingSession("Watch", "", hostId, "");
        rejected.nextEvent();
        rejected.nextEvent();
        home.decidePairing(home.snapshot().getPairing().getPairId(), "reject");
        assertEquals(AndroidPairingPhase.REJECTED, rejected.nextEvent().getPhase());

        home.createInvitation();
        AndroidPairingSession late = new AndroidPairingSession("Console", "", hostId, "");
        AndroidPairingEvent event = late.nextEvent();
        // Neither side approves, so the invitation runs out; the bound of 40 events lets the test
        // end with a failed assertion instead of hanging if EXPIRED never comes.
        for (int i = 0; i < 40 && event.getPhase() != AndroidPairingPhase.EXPIRED; i++) {
            event = late.nextEvent();
        }
        assertEquals(AndroidPairingPhase.EXPIRED, event.getPhase());
        assertEquals(AndroidHostPairingPhase.EXPIRED, home.snapshot().getPairing().getPhase());

        // Both later attempts end in FAILED, the second after the host stopped.
        assertEquals(AndroidPairingPhase.FAILED, new AndroidPairingSession("Tv", "", hostId, "Kitchen").nextEvent().getPhase());
        home.stop();
        assertEquals(AndroidPairingPhase.FAILED, new AndroidPairingSession("Tv", "", hostId, "").nextEvent().getPhase());
        // Stopping keeps paired devices: only Tablet remains, since Watch was rejected and Console
        // expired.
        assertEquals(1, home.snapshot().getDevices().size());
        Disposable.Companion.destroy(client, rejected, late, home);
    }

    @Test
    public void probeAnswersFromTheHostsInTheProcess() throws Exception {
        AndroidHomeHostSession home = startedHost("Den");
        String device = pair(home, "Laptop");
        String hostId = home.snapshot().getIdentity();
        AndroidHomeProbe probe = new AndroidHomeProbe();
        // An address and port on the host's network with a paired device is admitted and returns
        // the host's name.
        AndroidHomeHostProbe admitted = probe.probe(HOME_NET + "10:443", hostId, device, "");
        assertEquals("Den", ((AndroidHomeHostProbe.Admitted) admitted).getHostName());
        // An empty address still finds the in-process host, and an unknown device is told to pair.
        assertEquals(AndroidHomeHostProbe.PairingRequired.INSTANCE, probe.probe("", hostId, "stranger", ""));
        // An address on another network finds no host even with valid identities.
        assertThrows(AndroidVpnException.HostUnavailable.class, () -> probe.probe(OTHER_NET + "10", hostId, device, ""));

        File passwordIdentity = tmp.newFolder();
        AndroidHostSession passwordHost = new AndroidHostSession();
        passwordHost.start(new AndroidHostConfig(List.of(), passwordIdentity.getPath(), (short) 1400, "secret", true, "",
                List.of(device), true, null));
        String passwordId = Mesh_vpnKt.androidDeviceIdentity(passwordIdentity.getPath());
        assertEquals(AndroidHomeHostProbe.PasswordRequired.INSTANCE, probe.probe("", passwordId, device, ""));
        // A password host admits with a null host name.
        assertNull(((AndroidHomeHostProbe.Admitted) probe.probe("", passwordId, device, "secret")).getHostName());
        assertThrows(AndroidVpnException.PasswordRejected.class, () -> probe.probe("", passwordId, device, "guess"));
        AndroidVpnException.AccessDenied denied = assertThrows(AndroidVpnException.AccessDenied.class,
                () -> probe.probe("", passwordId, "stranger", "secret"));
        assertEquals(AndroidHomeAccessDenial.DEVICE_NOT_ALLOWED, denied.getDenial());

        home.stop();
        // A stopped host is unavailable to the probe.
        assertThrows(AndroidVpnException.HostUnavailable.class, () -> probe.probe("", hostId, device, ""));
        probe.cancel();
        // After cancel, even a running host answers Failure, so cancel ends this probe for good.
        assertThrows(AndroidVpnException.Failure.class, () -> probe.probe("", passwordId, device, "secret"));
        Disposable.Companion.destroy(probe, passwordHost, home);
    }

    @Test
    public void fileSharingOffersAcceptsAndEndsTransfers() throws Exception {
        AtomicInteger senderChanges = new AtomicInteger();
        AtomicInteger receiverChanges = new AtomicInteger();
        // The receiver's observer reads holder[0] when called, so the slot must be filled before
        // the first change; it is set before setVisible, the first call expected to notify.
        AndroidFileSharing[] holder = new AndroidFileSharing[1];
        AndroidFileSharing sender = new AndroidFileSharing(senderChanges::incrementAndGet, true);
        // The receiver's observer reads the snapshot from inside changed(), as the app does.
        AndroidFileSharing receiver = new AndroidFileSharing(() -> {
            holder[0].snapshot();
            receiverChanges.incrementAndGet();
        }, true);
        holder[0] = receiver;
        // No receivers are listed until one turns visible.
        assertTrue(sender.snapshot().getReceivers().isEmpty());
        receiver.setVisible(true);
        List<AndroidSharingMember> receivers = sender.snapshot().getReceivers();
        assertEquals(1, receivers.size());
        String peer = receivers.get(0).getIdentity();
        // Making the receiver visible notifies both observers.
        assertTrue(senderChanges.get() > 0 && receiverChanges.get() > 0);

        File photo = tmp.newFile("photo.jpg");
        byte[] bytes = "not really a photo".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), bytes);
        // A null name sends under the file's own name; the returned id names the transfer on both
        // sides.
        String id = sender.sendFile(peer, 0, photo.getPath(), null);
        AndroidTransfer offered = receiver.snapshot().getTransfers().get(0);
        assertEquals(AndroidTransferPhase.AWAITING_DECISION, offered.getPhase());
        assertEquals("photo.jpg", offered.getFileName());
        // The offered size is the 18 bytes of the text above.
        assertEquals(bytes.length, offered.getSize_s_VKNKU());
        assertEquals(AndroidTransferPhase.WAITING_FOR_PEER, sender.snapshot().getTransfers().get(0).getPhase());
        // A second offer to the same peer while one is pending raises Busy.
        assertThrows(AndroidSharingException.Busy.class, () -> sender.sendFile(peer, 0, photo.getPath(), "again.jpg"));

        File saved = new File(tmp.getRoot(), "saved.jpg");
        // Mode 0600 gives the owner read and write only.
        int fd = LibC.INSTANCE.open(saved.getPath(), 0x241, 0600); // O_WRONLY | O_CREAT | O_TRUNC
        // Only the receiving side may accept, so the sender's accept raises InvalidState.
        assertThrows(AndroidSharingException.InvalidState.class, () -> sender.accept(id, fd));
        // The bytes are already in the file once accept returns, and the test still owns and
        // closes the descriptor.
        receiver.accept(id, fd);
        LibC.INSTANCE.close(fd);
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        // The sender waits in AWAITING_COMMIT until the receiver reports the result, which moves
        // it to COMPLETED.
        assertEquals(AndroidTransferPhase.AWAITING_COMMIT, sender.snapshot().getTransfers().get(0).getPhase());
        receiver.commitResult(id, true);
        assertEquals(AndroidTransferPhase.COMPLETED, sender.snapshot().getTransfers().get(0).getPhase());
        // Dismissing an ended transfer removes it from the list.
        sender.dismiss(id);
        assertTrue(sender.snapshot().getTransfers().isEmpty());

        String declined = sender.sendFile(peer, 0, photo.getPath(), "second.jpg");
        receiver.reject(declined, AndroidRejectReason.DECLINED);
        // A receiver's decline ends the sender's transfer as DECLINED.
        assertEquals(AndroidTransferEnd.DECLINED, sender.snapshot().getTransfers().get(0).getEnd());
        String cancelled = sender.sendFile(peer, 0, photo.getPath(), "third.jpg");
        sender.cancel(cancelled);
        AndroidTransfer atReceiver = receiver.snapshot().getTransfers().get(0);
        assertEquals(AndroidTransferPhase.CANCELLED, atReceiver.getPhase());
        // A sender's cancel shows at the receiver as CANCELLED with the end CANCELLED_BY_PEER.
        assertEquals(AndroidTransferEnd.CANCELLED_BY_PEER, atReceiver.getEnd());
        receiver.dismiss(atReceiver.getPeerIdentity());
        assertTrue(receiver.snapshot().getTransfers().isEmpty());

        String cut = sender.sendFile(peer, 0, photo.getPath(), "fourth.jpg");
        sender.markDisconnected();
        assertEquals(AndroidSharingAvailability.NOT_CONNECTED, sender.snapshot().getAvailability());
        // The receiver's list still holds earlier transfers, so this one is found by id;
        // disconnecting the sender ends it at the receiver with CONNECTION_CHANGED.
        assertEquals(AndroidTransferEnd.CONNECTION_CHANGED, receiver.snapshot().getTransfers().stream()
                .filter(t -> t.getId().equals(cut)).findFirst().get().getEnd());
        // After markDisconnected, new offers raise NotConnected.
        assertThrows(AndroidSharingException.NotConnected.class, () -> sender.sendFile(peer, 0, photo.getPath(), null));
        Disposable.Companion.destroy(sender, receiver);
    }

    // Each sharing failure the stand-in raises lifts to its class.
    @Test
    public void sharingFailuresLiftToTheirClasses() throws Exception {
        AndroidFileSharing sender = new AndroidFileSharing(() -> { }, true);
        AndroidFileSharing receiver = new AndroidFileSharing(() -> { }, true);
        receiver.setVisible(true);
        String peer = sender.snapshot().getReceivers().get(0).getIdentity();
        File file = tmp.newFile("notes.txt");
        Files.writeString(file.toPath(), "notes");

        // Each check below raises its own sharing exception class, and the order puts the
        // bad-input cases before any transfer exists.
        assertThrows(AndroidSharingException.ReceiverUnavailable.class, () -> sender.sendFile("nobody", 0, file.getPath(), null));
        assertThrows(AndroidSharingException.SourceUnreadable.class,
                () -> sender.sendFile(peer, 0, new File(tmp.getRoot(), "missing").getPath(), null));
        // A name with a slash raises InvalidName.
        assertThrows(AndroidSharingException.InvalidName.class, () -> sender.sendFile(peer, 0, file.getPath(), "a/b"));
        File huge = tmp.newFile("huge.bin");
        try (RandomAccessFile sparse = new RandomAccessFile(huge, "rw")) {
            // setLength makes a file of 64 MiB plus one byte, 67108865 bytes, without writing
            // data, one byte over the size that raises TooLarge.
            sparse.setLength((64L << 20) + 1);
        }
        assertThrows(AndroidSharingException.TooLarge.class, () -> sender.sendFile(peer, 0, huge.getPath(), null));
        // Accepting an id that was never offered raises UnknownTransfer.
        assertThrows(AndroidSharingException.UnknownTransfer.class, () -> receiver.accept("nothing", 1));
        String first = sender.sendFile(peer, 0, file.getPath(), null);
        // 987654 is a descriptor number the test never opened; accepting with it raises
        // SaveLocationUnavailable.
        assertThrows(AndroidSharingException.SaveLocationUnavailable.class, () -> receiver.accept(first, 987654));
        int full = LibC.INSTANCE.open("/dev/full", 1, 0); // O_WRONLY
        // Writes to /dev/full fail for lack of space, which accept must raise as
        // InsufficientStorage.
        assertThrows(AndroidSharingException.InsufficientStorage.class, () -> receiver.accept(first, full));
        LibC.INSTANCE.close(full);
        // The failed save also ends the sender's transfer, so cancelling it afterwards raises
        // InvalidState.
        assertEquals(AndroidTransferEnd.INSUFFICIENT_STORAGE, sender.snapshot().getTransfers().get(0).getEnd());
        assertThrows(AndroidSharingException.InvalidState.class, () -> sender.cancel(first));

        AndroidFileSharing disabled = new AndroidFileSharing(() -> { }, false);
        // With the flag false, sharing reports DISABLED_BY_HOME and refuses to send before looking
        // at the peer.
        assertEquals(AndroidSharingAvailability.DISABLED_BY_HOME, disabled.snapshot().getAvailability());
        assertThrows(AndroidSharingException.SharingDisabledByHome.class, () -> disabled.sendFile(peer, 0, file.getPath(), null));
        Disposable.Companion.destroy(sender, receiver, disabled);
    }

    @Test
    public void passwordHostAdmitsByPasswordAndWhitelist() throws Exception {
        AndroidHostSession host = new AndroidHostSession();
        File identity = tmp.newFolder();
        assertThrows(AndroidVpnException.Failure.class, () -> host.start(new AndroidHostConfig(List.of(), identity.getPath(),
                (short) 1400, "", true, "", List.of(), false, null)));
        // A refused start leaves the host STOPPED.
        assertEquals(AndroidVpnState.STOPPED, host.snapshot().getState());
        host.start(new AndroidHostConfig(List.of(OTHER_NET + "53"), identity.getPath(), (short) 1300, "secret", true, "",
                List.of(), false, null));
        AndroidVpnSnapshot running = host.snapshot();
        assertEquals(AndroidVpnState.RUNNING, running.getState());
        // The identity a client needs is read back from the password host's code.
        String hostId = ((AndroidHomeCode.PasswordHost) Mesh_vpnKt.decodeAndroidHomeCode(homeCode(running))).getHostIdentity();

        AndroidVpnSession client = new AndroidVpnSession();
        assertThrows(AndroidVpnException.PasswordRequired.class,
                () -> client.prepare(clientConfig("laptop", hostId, AndroidHomeConnectionMode.HOME_ONLY, false, null)));
        assertThrows(AndroidVpnException.PasswordRejected.class,
                () -> client.prepare(clientConfig("laptop", hostId, AndroidHomeConnectionMode.HOME_ONLY, false, "guess")));
        AndroidTunnelSettings settings = client.prepare(clientConfig("laptop", hostId, AndroidHomeConnectionMode.HOME_ONLY, false, "secret"));
        // The host's MTU of 1300 and DNS list replace the client's asked-for values.
        assertEquals(1300, settings.getMtu_Mh2AYeg());
        assertEquals(List.of(OTHER_NET + "53"), settings.getDnsServers());
        // Mesh-only start needs no tunnel descriptor and still counts as one relay at the host.
        client.startMeshOnly();
        assertEquals(1L, host.snapshot().getConnectedRelays_s_VKNKU());

        // A malformed entry makes the whole update fail with Failure.
        assertThrows(AndroidVpnException.Failure.class, () -> host.updateWhitelist(true, List.of("bad entry")));
        host.updateWhitelist(true, List.of("tablet"));
        // A whitelist without "laptop" drops the running client: its next failure report raises
        // AccessDenied and the relay count falls to 0.
        AndroidVpnException.AccessDenied denied = assertThrows(AndroidVpnException.AccessDenied.class, client::runtimeFailure);
        assertEquals(AndroidHomeAccessDenial.DEVICE_NOT_ALLOWED, denied.getDenial());
        assertEquals(0L, host.snapshot().getConnectedRelays_s_VKNKU());
        host.updateWhitelist(false, List.of());
        // With the whitelist off, the same client prepares again.
        client.prepare(clientConfig("laptop", hostId, AndroidHomeConnectionMode.HOME_ONLY, false, "secret"));

        host.stop();
        assertEquals(AndroidVpnState.STOPPED, host.snapshot().getState());
        // A stopped host makes prepare raise HostUnavailable.
        assertThrows(AndroidVpnException.HostUnavailable.class,
                () -> client.prepare(clientConfig("laptop", hostId, AndroidHomeConnectionMode.HOME_ONLY, false, "secret")));
        Disposable.Companion.destroy(client, host);
    }

    @Test
    public void homeHostFollowsItsNetworkPairsAndRemovesDevices() throws Exception {
        AndroidHomeHostSession home = new AndroidHomeHostSession(tmp.newFolder().getPath());
        List<AndroidVpnState> seen = new ArrayList<>();
        // The observer reads the snapshot from inside changed(), as HostService does.
        home.observe(() -> seen.add(home.snapshot().getState()));
        // Inviting before start raises Failure.
        assertThrows(AndroidVpnException.Failure.class, home::createInvitation);
        home.start(network(HOME_NET), "Den", true);
        AndroidHomeHostSnapshot running = home.snapshot();
        assertEquals(AndroidVpnState.RUNNING, running.getState());
        assertTrue(running.getActive());
        assertFalse(running.getAccountLinked() || running.getPlanActive());
        assertNull(running.getAccountChallenge());
        // Start notifies exactly once, with RUNNING.
        assertEquals(List.of(AndroidVpnState.RUNNING), seen);

        home.networkChanged(null);
        // Losing the network moves the host back to STARTING and inactive; a new network makes it
        // active again.
        assertEquals(AndroidVpnState.STARTING, home.snapshot().getState());
        assertFalse(home.snapshot().getActive());
        home.networkChanged(network(OTHER_NET));
        assertTrue(home.snapshot().getActive());

        String invitation = home.createInvitation();
        AndroidHostPairing inviting = home.snapshot().getPairing();
        assertEquals(AndroidHostPairingPhase.INVITING, inviting.getPhase());
        // The invitation code ends with the invitation id that cancelPairing takes.
        assertTrue(invitation.endsWith(inviting.getInvitationId()));
        home.cancelPairing(inviting.getInvitationId());
        assertEquals(AndroidHostPairingPhase.IDLE, home.snapshot().getPairing().getPhase());
        // Once cancelled, the same id is unknown and raises Failure.
        assertThrows(AndroidVpnException.Failure.class, () -> home.cancelPairing(inviting.getInvitationId()));

        String laptop = pair(home, "Laptop");
        String phone = pair(home, "Phone");
        assertEquals(2, home.snapshot().getDevices().size());
        home.removeDevice(laptop);
        assertEquals(phone, home.snapshot().getDevices().get(0).getIdentity());
        // Removing a device that is already gone raises Failure.
        assertThrows(AndroidVpnException.Failure.class, () -> home.removeDevice(laptop));

        home.stop();
        assertEquals(AndroidVpnState.STOPPED, home.snapshot().getState());
        // The observer's last call saw STOPPED.
        assertEquals(AndroidVpnState.STOPPED, seen.get(seen.size() - 1));
        home.destroy();
    }

    @Test
    public void destroyFreesOnceAndRefusesLaterCalls() throws Exception {
        AndroidHomeProbe probe = new AndroidHomeProbe();
        // A second destroy is ignored, and any later call raises IllegalStateException.
        probe.destroy();
        probe.destroy();
        assertTrue(probe.getUniffiIsDestroyed());
        assertThrows(IllegalStateException.class, probe::cancel);

        AndroidVpnSession closed = new AndroidVpnSession();
        // close behaves like destroy: repeatable, after which calls raise IllegalStateException.
        closed.close();
        closed.close();
        assertThrows(IllegalStateException.class, closed::snapshot);

        List<AndroidPairingSession> pairings = new ArrayList<>(List.of(new AndroidPairingSession("A", "", "nobody", ""),
                new AndroidPairingSession("B", "", "nobody", "")));
        AndroidHostSession host = new AndroidHostSession();
        AndroidFileSharing sharing = new AndroidFileSharing(() -> { }, true);
        // destroy walks into lists and map values, skipping the string and the null it cannot
        // free.
        Disposable.Companion.destroy(pairings, Map.of("host", host), sharing, "not disposable", null);
        for (AndroidPairingSession pairing : pairings) {
            assertThrows(IllegalStateException.class, pairing::nextEvent);
        }
        assertThrows(IllegalStateException.class, host::snapshot);
        assertThrows(IllegalStateException.class, sharing::snapshot);
        // A name that is neither an identity nor a home code is refused at construction.
        assertThrows(AndroidVpnException.Failure.class, () -> new AndroidPairingSession("C", "", "hr1:?", ""));
        // An empty device name is refused at construction.
        assertThrows(AndroidVpnException.Failure.class, () -> new AndroidPairingSession("", "", "nobody", ""));
    }
}
