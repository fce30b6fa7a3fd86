package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A shared flow of events, after kotlinx.coroutines' SharedFlowImpl with a buffer of `replay`
 * values and emitters that never wait: it keeps the last `replay` values for collectors that come
 * later and hands each new value to every collector. Values are counted from the flow's start; the
 * buffer holds those from headIndex() on, the replay cache those from replayIndex on, and no
 * collector still needs one before minCollectorIndex. Guarded by its own monitor.
 */
public final class SharedEventFlow implements EventFlow {
    private static final Object NO_VALUE = new Object();

    private final int replay;
    private final BufferOverflow onBufferOverflow;
    private final List<PendingState> slots = new ArrayList<>();
    private Object[] buffer;
    public long replayIndex;
    public long minCollectorIndex;
    public int bufferSize;
    /** Emitters waiting for room. tryEmit never waits, so this stays 0. */
    public int queueSize;

    public SharedEventFlow(int replay, BufferOverflow onBufferOverflow) {
        this.replay = replay;
        this.onBufferOverflow = onBufferOverflow;
    }

    public long headIndex() {
        return Math.min(minCollectorIndex, replayIndex);
    }

    private long bufferEndIndex() {
        return headIndex() + bufferSize;
    }

    @Override
    public boolean tryEmit(Object value) {
        List<Continuation> resumes = new ArrayList<>();
        synchronized (this) {
            if (slots.isEmpty()) {
                // No collector: only the replay cache keeps the value.
                if (replay == 0) {
                    return true;
                }
                enqueue(value);
                if (bufferSize > replay) {
                    dropOldest();
                }
                minCollectorIndex = headIndex() + bufferSize;
                return true;
            }
            // Full while the slowest collector still needs the whole buffer.
            if (bufferSize >= replay && minCollectorIndex <= replayIndex) {
                switch (onBufferOverflow) {
                    case SUSPEND:
                        return false;
                    case DROP_LATEST:
                        return true;
                    default:
                        break;
                }
            }
            enqueue(value);
            if (bufferSize > replay) {
                dropOldest();
            }
            if (bufferEndIndex() - replayIndex > replay) {
                updateIndices(replayIndex + 1, minCollectorIndex, bufferEndIndex(), bufferEndIndex() + queueSize);
            }
            for (PendingState slot : slots) {
                if (slot.cont != null && slot.index < bufferEndIndex()) {
                    resumes.add(slot.cont);
                    slot.cont = null;
                }
            }
        }
        for (Continuation cont : resumes) {
            cont.resumeWith(Unit.INSTANCE);
        }
        return true;
    }

    /** Moves the indices; values before the new head leave the buffer. */
    public void updateIndices(long newReplayIndex, long newMinCollectorIndex, long newBufferEndIndex, long newQueueEndIndex) {
        long newHead = Math.min(newMinCollectorIndex, newReplayIndex);
        for (long index = headIndex(); index < newHead; index++) {
            buffer[(int) index & (buffer.length - 1)] = null;
        }
        replayIndex = newReplayIndex;
        minCollectorIndex = newMinCollectorIndex;
        bufferSize = (int) (newBufferEndIndex - newHead);
        queueSize = (int) (newQueueEndIndex - newBufferEndIndex);
    }

    private void enqueue(Object value) {
        long head = headIndex();
        if (buffer == null) {
            buffer = new Object[2];
        } else if (bufferSize == buffer.length) {
            Object[] grown = new Object[buffer.length * 2];
            for (long index = head; index < head + bufferSize; index++) {
                grown[(int) index & (grown.length - 1)] = buffer[(int) index & (buffer.length - 1)];
            }
            buffer = grown;
        }
        buffer[(int) (head + bufferSize) & (buffer.length - 1)] = value;
        bufferSize++;
    }

    private void dropOldest() {
        long head = headIndex();
        buffer[(int) head & (buffer.length - 1)] = null;
        bufferSize--;
        long newHead = head + 1;
        if (replayIndex < newHead) {
            replayIndex = newHead;
        }
        if (minCollectorIndex < newHead) {
            // Collectors that had not taken the dropped value go on after it.
            for (PendingState slot : slots) {
                if (slot.index < newHead) {
                    slot.index = newHead;
                }
            }
            minCollectorIndex = newHead;
        }
    }

    private synchronized PendingState allocateSlot() {
        // A new collector starts with the replay cache.
        PendingState slot = new PendingState();
        slot.index = replayIndex;
        if (replayIndex < minCollectorIndex) {
            minCollectorIndex = replayIndex;
        }
        slots.add(slot);
        return slot;
    }

    private synchronized void freeSlot(PendingState slot) {
        long oldIndex = slot.index;
        slots.remove(slot);
        slot.index = -1;
        slot.cont = null;
        updateCollectorIndex(oldIndex);
    }

    /** After the collector at `oldIndex` moved on or left, frees what no collector needs now. */
    private void updateCollectorIndex(long oldIndex) {
        if (oldIndex > minCollectorIndex) {
            return;
        }
        long bufferEnd = bufferEndIndex();
        long newMinCollectorIndex = bufferEnd;
        for (PendingState slot : slots) {
            if (slot.index < newMinCollectorIndex) {
                newMinCollectorIndex = slot.index;
            }
        }
        if (newMinCollectorIndex <= minCollectorIndex) {
            return;
        }
        long newReplayIndex = Math.max(replayIndex, bufferEnd - Math.min(replay, bufferEnd - headIndex()));
        updateIndices(newReplayIndex, newMinCollectorIndex, bufferEnd, bufferEnd + queueSize);
    }

    private synchronized Object tryTakeValue(PendingState slot) {
        long index = slot.index;
        if (index >= bufferEndIndex()) {
            return NO_VALUE;
        }
        Object value = buffer[(int) index & (buffer.length - 1)];
        slot.index = index + 1;
        updateCollectorIndex(index);
        return value;
    }

    /** Suspends until a value is there for `slot`; cancellable. */
    private Object awaitValue(PendingState slot, Continuation continuation) {
        CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cont.initCancellability();
        synchronized (this) {
            if (slot.index >= bufferEndIndex()) {
                slot.cont = cont;
            } else {
                cont.resumeWith(Unit.INSTANCE);
            }
        }
        return cont.getResult();
    }

    /**
     * Collects `owner` into `collector`: takes each value as it comes and hands it on, and never
     * returns normally (SharedFlowImpl.collect). While it waits, its SuspendContinuation keeps the
     * flow, the collector, its slot and its job, and calls back here when resumed.
     */
    public static Object update(SharedEventFlow owner, StateHolder collector, Continuation continuation) {
        SuspendContinuation state;
        if (continuation instanceof SuspendContinuation
                && (((SuspendContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendContinuation(owner, continuation);
        }
        Object result = state.result;
        SharedEventFlow self;
        PendingState slot;
        CollectorJob job;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                self = owner;
                slot = self.allocateSlot();
                job = new CollectorJob((Job) state.getContext().get(Job.Key));
                break;
            case 1:
            case 2:
                self = state.scope;
                collector = state.holder;
                slot = state.pending;
                job = state.frame;
                try {
                    ResultKt.throwOnFailure(result);
                } catch (Throwable e) {
                    self.freeSlot(slot);
                    throw e;
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        state.scope = self;
        state.holder = collector;
        state.pending = slot;
        state.frame = job;
        try {
            while (true) {
                Object value = self.tryTakeValue(slot);
                if (value == NO_VALUE) {
                    state.label = 1;
                    if (self.awaitValue(slot, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                    continue;
                }
                job.ensureActive();
                state.label = 2;
                if (collector.emit(value, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
        } catch (Throwable e) {
            self.freeSlot(slot);
            throw e;
        }
    }
}
