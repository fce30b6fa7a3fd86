/*
 * Emits the home screens' text through a Composer. header and body each open a replaceable group
 * under a fixed key, read the palette and typography locals, draw their lines through text and
 * close their group. body picks its content from the snapshot's pairing phase. Its comparing
 * branch adds a row whose three buttons send the shown pairing's id to HomeHostState. popLast pops
 * the top node of a MutableVector used as a stack.
 */
package unnamed;

import kotlin.Unit;
import uniffi.mesh_vpn.AndroidHomeHostSnapshot;
import uniffi.mesh_vpn.AndroidHostPairing;
import uniffi.mesh_vpn.AndroidHostPairingPhase;

/**
 * Text blocks of the home screens.
 */
public final class HomeText {
    private static final int HEADER_KEY = -2071386460;
    private static final int BODY_KEY = 1630128790;
    private static final int INVITATION_KEY = 1630131253;
    private static final int PAIRING_KEY = 1630134418;

    /** A section header: a caption-sized title in the muted color over a title-sized line. */
    public static void header(String title, String subtitle, Composer c, int changed) {
        c.startReplaceableGroup(HEADER_KEY);
        Palette palette = (Palette) c.consume(LocalKeys.PALETTE);
        Typography typography = (Typography) c.consume(TypographyLocal.TYPOGRAPHY);
        text(title, palette.mutedText, typography.caption, c);
        text(subtitle, palette.text, typography.title, c);
        c.endReplaceableGroup(false);
    }

    /**
     * The devices section's body: while an invitation waits for a device, its home code; once a
     * device answers it, the device's name and the verification code both sides compare, with the
     * buttons that approve, reject or cancel that pairing.
     */
    public static void body(HomeContext context, HomeHostState hostState, Composer c, int changed) {
        c.startReplaceableGroup(BODY_KEY);
        Palette palette = (Palette) c.consume(LocalKeys.PALETTE);
        Typography typography = (Typography) c.consume(TypographyLocal.TYPOGRAPHY);
        AndroidHomeHostSnapshot snapshot = context.state.snapshot;
        // A missing snapshot or pairing leaves phase null, so neither branch runs and body emits
        // only its outer group.
        AndroidHostPairing pairing = snapshot != null ? snapshot.getPairing() : null;
        AndroidHostPairingPhase phase = pairing != null ? pairing.getPhase() : null;
        // An inviting phase that has no code yet shows nothing.
        if (phase == AndroidHostPairingPhase.INVITING && context.state.invitation != null) {
            c.startReplaceableGroup(INVITATION_KEY);
            text("Home code", palette.mutedText, typography.caption, c);
            text(context.state.invitation, palette.text, typography.title, c);
            c.endReplaceableGroup(false);
        } else if (phase == AndroidHostPairingPhase.COMPARING) {
            c.startReplaceableGroup(PAIRING_KEY);
            // Read once here, so all three button lambdas act on the pairing that this composition
            // shows.
            String pairId = pairing.getPairId();
            text(pairing.getClientName(), palette.text, typography.body, c);
            text("Verification code", palette.mutedText, typography.caption, c);
            text(pairing.getVerificationCode(), palette.text, typography.title, c);
            // Opens the row that holds the buttons. A node is created on first composition and the
            // existing one is reused afterwards. Its measure policy is then set from rowPolicy
            // with Dimens.size8 and CENTER.
            c.startNode();
            if (c.inserting) {
                c.createNode();
            } else {
                c.useNode();
            }
            ComposeUtils.set(NodeSetters.MEASURE_POLICY, c, LayoutPolicies.rowPolicy(Dimens.size8, NodeSetters.CENTER, c, 0));
            ComposeUtils.finishNode(c);
            Toggles.primary(() -> {
                hostState.decidePairing(pairId, "approve");
                return Unit.INSTANCE;
            }, null, true, null, null, null, null, "Approve", c, 0, 0);
            Toggles.secondary(() -> {
                hostState.decidePairing(pairId, "reject");
                return Unit.INSTANCE;
            }, null, true, null, null, null, "Reject", c, 0, 0);
            Toggles.secondary(() -> {
                hostState.cancelPairing(pairId);
                return Unit.INSTANCE;
            }, null, true, null, null, null, "Cancel", c, 0, 0);
            // The first end, passed true, closes the row opened by startNode. The second closes
            // the PAIRING_KEY group, so the starts and ends stay balanced.
            c.endReplaceableGroup(true);
            c.endReplaceableGroup(false);
        }
        c.endReplaceableGroup(false);
    }

    /**
     * Draws one line in the given color and size, passing zero, false or null for every other
     * Labels.draw argument.
     */
    private static void text(String text, long color, Dp size, Composer c) {
        Labels.draw(text, null, color, 0L, null, 0L, 0L, 0, false, 0, 0, size, c, 0, 0);
    }

    /** Takes the last node off `stack`; null when the stack is null or empty. */
    public static Node popLast(MutableVector stack) {
        // A null stack and an empty stack both give null, so a caller can pop until null without
        // checking size.
        if (stack == null || stack.size == 0) {
            return null;
        }
        // Decrements size and then reads the top slot: with size 3, this returns content[2] and
        // leaves size at 2.
        Node node = (Node) stack.content[--stack.size];
        // Clears the vacated slot so the vector keeps no reference to the popped node.
        stack.content[stack.size] = null;
        return node;
    }
}
