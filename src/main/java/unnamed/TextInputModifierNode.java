package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

/**
 * The modifier node of a text field that uses a TextInputSession. While attached it is that
 * session's node: text input sessions run in its scope on its view, with the values provided
 * where it sits (`locals`). `session` is the job of its latest text input session.
 */
public final class TextInputModifierNode {
    public final TextInputSession textInputSession;
    public final View view;
    public final Map<LocalKey, Object> locals = new HashMap<>();
    private final CoroutineContext context;
    private CoroutineScope scope;
    public boolean isAttached;
    public Job session;

    public TextInputModifierNode(TextInputSession textInputSession, View view, CoroutineContext context) {
        this.textInputSession = textInputSession;
        this.view = view;
        this.context = context;
    }

    public CoroutineScope coroutineScope() {
        return scope;
    }

    public void attach() {
        scope = CoroutineScopeKt.CoroutineScope(context.plus(new JobImpl(context.get(Job.Key))));
        isAttached = true;
        textInputSession.modifierNode = this;
    }

    /** Leaves the TextInputSession; the sessions still running in the node's scope are cancelled. */
    public void detach() {
        textInputSession.detachModifier(this);
        isAttached = false;
        CoroutineScopeKt.cancel(scope, (CancellationException) null);
    }
}
