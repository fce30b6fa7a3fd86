/*
 * Composable body for the host's device section: a header and hint, a pair button, host details,
 * an "Allowed on this host" heading, then one row per device showing its name, a status line and a
 * select button. The five fields are read once at the top of invoke and must be set before
 * composition runs. Each device's button gets a CallbackTask of kind 15, which writes that device
 * into selectedDevice. When shouldExecute returns false, skipToGroupEnd is called instead of
 * drawing anything.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.Unit;
import uniffi.mesh_vpn.AndroidHomeHostSnapshot;
import uniffi.mesh_vpn.AndroidHostDevice;
import uniffi.mesh_vpn.AndroidHostPairingPhase;
import uniffi.mesh_vpn.AndroidVpnState;

public final class HomeHostDevicesContent implements Function3 {
    public HomeHostState hostState;
    /**
     * Controls both the pair button and every device's select button.
     */
    public boolean enabled;
    /**
     * May be null; then the pair button is disabled, the empty-list hint is shown and no rows are
     * drawn.
     */
    public AndroidHomeHostSnapshot snapshot;
    public HomeContext context;
    /**
     * State that receives the device chosen through a row's button.
     */
    public MutableState selectedDevice;

    @Override
    public final Object invoke(Object slot, Object composer, Object flags) {
        HomeHostState hostState = this.hostState;
        boolean enabled = this.enabled;
        AndroidHomeHostSnapshot snapshot = this.snapshot;
        HomeContext context = this.context;
        MutableState selectedDevice = this.selectedDevice;
        Composer c = (Composer) composer;
        int changed = (Integer) flags;
        if (c.shouldExecute(changed & 1, (changed & 0x11) != 0x10)) {
            HomeText.header("YOUR DEVICES", "Bring another device home.", c, 54);
            LocalKey paletteKey = LocalKeys.PALETTE;
            Labels.draw("Pair your phone or computer, then confirm the matching code only on that device.", null,
                    ((Palette) c.consume(paletteKey)).mutedText, 0L, null, 0L, 0L, 0, false, 0, 0, null, c, 6, 0x3FFFA);
            // The pair action is remembered across recompositions and is rebuilt only when
            // hostState changes or when no value has been stored yet.
            boolean hostChanged = c.changed(hostState);
            Object pairAction = c.rememberedValue();
            EmptyValue empty = Composers.EMPTY;
            if (hostChanged || pairAction == empty) {
                ActionTask pairTask = new ActionTask(14);
                pairAction = pairTask;
                pairTask.target = hostState;
                // The fence orders the target write before the task is stored, so a reader of the
                // remembered value sees target already set.
                VarHandle.storeStoreFence();
                c.updateRememberedValue(pairAction);
            }
            Function0 onPair = (Function0) pairAction;
            boolean pairEnabled;
            // Pairing is offered only while enabled is true, the snapshot exists, the VPN state is
            // RUNNING and pairing is neither INVITING nor COMPARING; for example, a running
            // snapshot in COMPARING disables the button.
            if (enabled && snapshot != null && snapshot.getState() == AndroidVpnState.RUNNING
                    && snapshot.getPairing().getPhase() != AndroidHostPairingPhase.INVITING
                    && snapshot.getPairing().getPhase() != AndroidHostPairingPhase.COMPARING) {
                pairEnabled = true;
            } else {
                pairEnabled = false;
            }
            Toggles.primary(onPair, null, pairEnabled, null, null, null, null, Defaults.HEADER_BUTTON_CONTENT, c, 0x30000000, 0x1FA);
            HomeText.body(context, hostState, c, HomeContext.STABILITY);
            Labels.draw("Allowed on this host", null, 0L, 0L, FontWeights.EMPHASIS, 0L, 0L, 0, false, 0, 0, null, c, 0x180006, 0x3FFBE);
            List<AndroidHostDevice> devices;
            // The two branches use different group keys, so the composer can tell the empty-list
            // hint apart when the list changes between empty and non-empty.
            if (snapshot != null && (devices = snapshot.getDevices()) != null && !devices.isEmpty()) {
                c.startReplaceableGroup(1105819196);
            } else {
                c.startReplaceableGroup(-934162032);
                Labels.draw("Paired devices will appear in this list.", null, ((Palette) c.consume(paletteKey)).mutedText, 0L, null, 0L, 0L, 0, false, 0,
                        0, null, c, 6, 0x3FFFA);
            }
            c.endReplaceableGroup(false);
            Iterable<AndroidHostDevice> deviceList;
            if (snapshot != null) {
                deviceList = snapshot.getDevices();
            } else {
                deviceList = null;
            }
            // A null list still opens and closes its own group, so the group structure has the
            // same shape in both cases.
            if (deviceList == null) {
                c.startReplaceableGroup(1105877165);
                c.endReplaceableGroup(false);
            } else {
                c.startReplaceableGroup(1105877166);
                // Each device becomes a divider and a row node holding a column node with two
                // labels, followed by the row's select button.
                for (AndroidHostDevice device : deviceList) {
                    LocalKey rowPaletteKey = LocalKeys.PALETTE;
                    Layouts.divider(null, 0.0F, ((Palette) c.consume(rowPaletteKey)).outline, c, 0);
                    RowMeasurePolicy rowPolicy = LayoutPolicies.rowPolicy(Defaults.ROW_ARRANGEMENT, NodeSetters.CENTER, c, 48);
                    int compositionId = Long.hashCode(c.compositionId);
                    CompositionContext parent = c.getCompositionContext();
                    Modifier rowModifier = Modifiers.materialize(c, EmptyModifier.INSTANCE);
                    // Each layout node is created while inserting and reused otherwise; its
                    // measure policy, composition context and key are set before finishNode, and
                    // its modifier after.
                    c.startNode();
                    if (c.inserting) {
                        c.createNode();
                    } else {
                        c.useNode();
                    }
                    NodeSetter measurePolicySetter = NodeSetters.MEASURE_POLICY;
                    ComposeUtils.set(measurePolicySetter, c, rowPolicy);
                    NodeSetter contextSetter = NodeSetters.COMPOSITION_CONTEXT;
                    ComposeUtils.set(contextSetter, c, parent);
                    NodeSetter keySetter = NodeSetters.KEY;
                    ComposeUtils.set(keySetter, c, compositionId);
                    ComposeUtils.finishNode(c);
                    NodeSetter modifierSetter = NodeSetters.MODIFIER;
                    ComposeUtils.set(modifierSetter, c, rowModifier);
                    FillConfig fill = new FillConfig(1.0F, true);
                    ColumnMeasurePolicy columnPolicy = Aligners.columnPolicy(Defaults.COLUMN_ARRANGEMENT, c, 0);
                    int columnCompositionId = Long.hashCode(c.compositionId);
                    CompositionContext columnParent = c.getCompositionContext();
                    Modifier columnModifier = Modifiers.materialize(c, fill);
                    c.startNode();
                    if (c.inserting) {
                        c.createNode();
                    } else {
                        c.useNode();
                    }
                    ComposeUtils.set(measurePolicySetter, c, columnPolicy);
                    ComposeUtils.set(contextSetter, c, columnParent);
                    ComposeUtils.set(keySetter, c, columnCompositionId);
                    ComposeUtils.finishNode(c);
                    ComposeUtils.set(modifierSetter, c, columnModifier);
                    Labels.draw(device.getDisplayName(), null, 0L, 0L, FontWeights.EMPHASIS, 0L, 0L, 0, false, 0, 0, null, c, 0x180000,
                            0x3FFBE);
                    // Connected takes precedence over confirmed: connected false with confirmed
                    // true shows Approved, and both false shows Waiting for approval.
                    String text = device.getConnected() ? "Connected"
                            : device.getConfirmed() ? "Approved" : "Waiting for approval";
                    long statusColor;
                    // Connected devices get a resolved status color and all others the palette's
                    // muted text, each in its own replaceable group.
                    if (device.getConnected()) {
                        c.startReplaceableGroup(1217348765);
                        statusColor = StatusColors.resolve(StatusColors.PRIMARY, StatusColors.SECONDARY, c);
                    } else {
                        c.startReplaceableGroup(1217349500);
                        statusColor = ((Palette) c.consume(rowPaletteKey)).mutedText;
                    }
                    c.endReplaceableGroup(false);
                    Labels.draw(text, null, statusColor, 0L, null, 0L, 0L, 0, false, 0, 0, ((Typography) c.consume(TypographyLocal.TYPOGRAPHY)).caption, c, 0, 0x1FFFA);
                    // Closes the column's node group. The one after the row's button closes the row's.
                    c.endReplaceableGroup(true);
                    // Like the pair action, each row's select task is remembered and rebuilt when
                    // the device object changes.
                    boolean deviceChanged = c.changed(device);
                    Object selectAction = c.rememberedValue();
                    if (deviceChanged || selectAction == empty) {
                        CallbackTask selectTask = new CallbackTask(15);
                        selectAction = selectTask;
                        selectTask.target = device;
                        selectTask.argument = selectedDevice;
                        VarHandle.storeStoreFence();
                        c.updateRememberedValue(selectAction);
                    }
                    // The select button is enabled exactly when the enabled field is true,
                    // regardless of the device's status.
                    Toggles.secondary((Function0) selectAction, null, enabled, null, null, null, Defaults.DEVICE_BUTTON_CONTENT, c, 0x30000000, 0x1FA);
                    c.endReplaceableGroup(true);
                }
                // Closes the group opened for a non-null device list.
                c.endReplaceableGroup(false);
            }
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
