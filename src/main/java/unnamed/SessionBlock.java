package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;

/**
 * The body of a text input session on a TextInputModifierNode (kind 0). With a request it opens
 * an InputSession on the node's view, makes it the TextInputSession's, has the input method start
 * over on it, and holds it until the session is cancelled; meanwhile each event of the
 * TextInputSession's stylus handwriting flow starts handwriting on the view. With no request it
 * ends at once, so no session is left.
 */
public final class SessionBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    private final SessionRequest request;
    private final TextInputSession textInputSession;
    private final TextInputModifierNode node;
    private final int kind;
    private int label;
    private InputSession inputSession;

    public SessionBlock(SessionRequest request, TextInputSession textInputSession, TextInputModifierNode node, Continuation continuation, int kind) {
        super(2, continuation);
        this.request = request;
        this.textInputSession = textInputSession;
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SessionBlock(request, textInputSession, node, completion, kind);
    }

    @Override
    public Object invoke(Object session, Object continuation) {
        return ((SessionBlock) create(session, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                if (request == null) {
                    return Unit.INSTANCE;
                }
                InputSession session = new InputSession(new KeyboardControllerImpl(node.view));
                request.applyTo(session);
                inputSession = session;
                textInputSession.inputSession = session;
                SharedEventFlow trigger = (SharedEventFlow) textInputSession.getStylusHandwritingTrigger();
                if (trigger != null) {
                    StateHolder startHandwriting = (value, continuation) -> {
                        session.host.inputMethodManager().startStylusHandwriting(session.view);
                        return Unit.INSTANCE;
                    };
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(getContext()), EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                            (scope, continuation) -> SharedEventFlow.update(trigger, startHandwriting, continuation));
                }
                session.host.inputMethodManager().restartInput(session.view);
                label = 1;
                try {
                    return DelayKt.awaitCancellation(this);
                } catch (Throwable e) {
                    end();
                    throw e;
                }
            }
            case 1:
                // Cancelled: the session ends.
                end();
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    private void end() {
        textInputSession.inputSession = null;
        inputSession.dispose();
    }
}
