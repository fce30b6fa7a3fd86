/*
 * Renders the host screen's devices section under Robolectric, then checks the texts it shows,
 * which buttons are enabled, and what the buttons do. Each test first calls `compose`, which
 * installs a composition on `composer` that reads three `MutableState` fields: the snapshot, the
 * enabled flag and the selected device. Later writes to those states must show up in the next read
 * of `composer.root`, so the tests read views only through `views`, `texts` and `button` after
 * each change. The pair button is checked by reading the request it sends to `service`, and each
 * Manage button by the device it writes into `selected`.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talvalia.homereach.host.HostService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import uniffi.mesh_vpn.AndroidHomeHostSnapshot;
import uniffi.mesh_vpn.AndroidHostDevice;
import uniffi.mesh_vpn.AndroidHostPairing;
import uniffi.mesh_vpn.AndroidHostPairingPhase;
import uniffi.mesh_vpn.AndroidVpnState;

@RunWith(RobolectricTestRunner.class)
public class HomeHostDevicesContentTest {
    /**
     * The two flags decide each row's status text in the tests below: (true, true) shows
     * "Connected", (true, false) shows "Approved", and (false, false) shows "Waiting for
     * approval".
     */
    private static final AndroidHostDevice LAPTOP = new AndroidHostDevice("id-laptop", "Laptop", true, true);
    private static final AndroidHostDevice TABLET = new AndroidHostDevice("id-tablet", "Tablet", true, false);
    private static final AndroidHostDevice PHONE = new AndroidHostDevice("id-phone", "Phone", false, false);

    /**
     * The same service goes into every composition's `HomeHostState`, so `nextRequest` reads
     * whatever the pair button sent through it.
     */
    private final HostService service = new HostService();
    /**
     * These states are read inside the composition, so each test changes the screen by setting
     * them. `snapshot` stays null until `compose` sets it, `enabled` starts true, and `selected`
     * is written by the Manage buttons.
     */
    private final MutableState snapshot = new MutableState(null);
    private final MutableState enabled = new MutableState(true);
    private final MutableState selected = new MutableState(null);
    private final Composer composer = new Composer(RuntimeEnvironment.getApplication());

    /**
     * Only the VPN state, the pairing phase and the device list vary between tests. The devices
     * keep the order they are passed in, and the rows appear in that order.
     */
    private static AndroidHomeHostSnapshot snapshot(AndroidVpnState state, AndroidHostPairingPhase phase, AndroidHostDevice... devices) {
        AndroidHostPairing pairing = new AndroidHostPairing(phase, null, null, null, null, null, false, false, null);
        return new AndroidHomeHostSnapshot(state, "", "host-id", true, false, false, null, 0L, 0L, 0L, Arrays.asList(devices), pairing, null);
    }

    /** Composes the devices section in the theme, as the host screen does, with the states above. */
    private void compose(AndroidHomeHostSnapshot first) {
        // The state is set before `setContent`, so the first composition already reads the given
        // snapshot, or null.
        snapshot.setValue(first);
        Owner section = new Owner(7) {
            @Override
            protected void compose(Slot slot, Object second, Object third, Composer c, int changed) {
                HomeHostDevicesContent content = new HomeHostDevicesContent();
                content.hostState = new HomeHostState(service);
                content.enabled = (Boolean) enabled.getValue();
                content.snapshot = (AndroidHomeHostSnapshot) snapshot.getValue();
                content.context = new HomeContext(new HostState(content.snapshot, Empty.LIST, null, false, null));
                // The state object itself is passed rather than its value, so a row's button can
                // write its device into it.
                content.selectedDevice = selected;
                content.invoke(slot, c, 0);
            }
        };
        // The theme values are fixed. The tests check only texts and enabled states, not how the
        // section looks.
        Palette palette = new Palette(0xFF1B1B1FL, 0xFF5E5E6AL, 0xFFC9C9D3L);
        Typography typography = new Typography(new Dp(20.0f), new Dp(16.0f), new Dp(12.0f));
        composer.setContent((c, changed) -> {
            Theme.draw(palette, ShapeFactory.create(12.0f), typography, section, (Composer) c, 0);
            return Unit.INSTANCE;
        });
    }

    private List<TextView> views() {
        List<TextView> views = new ArrayList<>();
        collect(composer.root, views);
        return views;
    }

    /**
     * Views are walked depth-first in child order, so the texts come out in layout order, which
     * the exact lists below depend on. A `TextView`, buttons included, is taken whole and its
     * children are not searched.
     */
    private static void collect(View view, List<TextView> views) {
        if (view instanceof TextView) {
            views.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (TextView view : views()) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * Returns the first button whose text matches exactly, so with several Manage rows it returns
     * the top one. A missing button fails the test and names the text.
     */
    private Button button(String text) {
        for (TextView view : views()) {
            if (view instanceof Button && view.getText().toString().equals(text)) {
                return (Button) view;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * `receive` suspends until the service's channel holds a request, and `runBlocking` holds the
     * test thread until then.
     */
    private Object nextRequest() throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> service.requestChannel.channel.receive(continuation));
    }

    @Test
    public void showsTheDevicesPairsAndSelects() throws Exception {
        compose(snapshot(AndroidVpnState.RUNNING, AndroidHostPairingPhase.IDLE, LAPTOP, TABLET, PHONE));
        // The order is the header, the pairing texts and button, the list heading, and then for
        // each device its name, its status and its Manage button.
        assertEquals(Arrays.asList("YOUR DEVICES", "Bring another device home.",
                "Pair your phone or computer, then confirm the matching code only on that device.", "Pair a device",
                "Allowed on this host", "Laptop", "Connected", "Manage", "Tablet", "Approved", "Manage", "Phone",
                "Waiting for approval", "Manage"), texts());

        // The pair button asks the bound service for an invitation.
        button("Pair a device").performClick();
        assertEquals(HostRequest.INVITE, ((HostRequest) nextRequest()).kind);

        // A row's button selects that row's device, also after the list changed.
        snapshot.setValue(snapshot(AndroidVpnState.RUNNING, AndroidHostPairingPhase.IDLE, TABLET, PHONE));
        List<Button> manage = new ArrayList<>();
        for (TextView view : views()) {
            if (view.getText().toString().equals("Manage")) {
                manage.add((Button) view);
            }
        }
        assertEquals(2, manage.size());
        manage.get(1).performClick();
        assertSame(PHONE, selected.getValue());
        manage.get(0).performClick();
        assertSame(TABLET, selected.getValue());
    }

    @Test
    public void offersPairingOnlyWhileRunningAndNotPairing() {
        // Before the session's first snapshot the section shows, without pairing.
        compose(null);
        // Taken together, the checks below enable pairing only for RUNNING with phase IDLE or
        // PAIRED. A null snapshot, STARTING, INVITING and COMPARING all disable it.
        assertFalse(button("Pair a device").isEnabled());
        snapshot.setValue(snapshot(AndroidVpnState.RUNNING, AndroidHostPairingPhase.PAIRED, LAPTOP));
        assertTrue(button("Pair a device").isEnabled());
        snapshot.setValue(snapshot(AndroidVpnState.STARTING, AndroidHostPairingPhase.IDLE, LAPTOP));
        assertFalse(button("Pair a device").isEnabled());
        snapshot.setValue(snapshot(AndroidVpnState.RUNNING, AndroidHostPairingPhase.INVITING, LAPTOP));
        assertFalse(button("Pair a device").isEnabled());
        snapshot.setValue(snapshot(AndroidVpnState.RUNNING, AndroidHostPairingPhase.COMPARING, LAPTOP));
        assertFalse(button("Pair a device").isEnabled());
        // Not enabled (a request is running): neither pairing nor managing a device.
        snapshot.setValue(snapshot(AndroidVpnState.RUNNING, AndroidHostPairingPhase.IDLE, LAPTOP));
        enabled.setValue(false);
        assertFalse(button("Pair a device").isEnabled());
        assertFalse(button("Manage").isEnabled());
    }

    @Test
    public void anEmptyListShowsItsTextAndNoRows() {
        // With no devices the empty-list text is the last text shown and no row appears. Adding
        // PHONE replaces that text with PHONE's row.
        compose(snapshot(AndroidVpnState.RUNNING, AndroidHostPairingPhase.IDLE));
        List<String> texts = texts();
        assertEquals("Paired devices will appear in this list.", texts.get(texts.size() - 1));
        assertFalse(texts.contains("Manage"));

        snapshot.setValue(snapshot(AndroidVpnState.RUNNING, AndroidHostPairingPhase.IDLE, PHONE));
        texts = texts();
        assertFalse(texts.contains("Paired devices will appear in this list."));
        assertEquals(Arrays.asList("Phone", "Waiting for approval", "Manage"), texts.subList(texts.size() - 3, texts.size()));
    }
}
