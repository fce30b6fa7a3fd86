package unnamed;

/**
 * Operations on channels from Java.
 */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    /** Cancels the channel: queued elements are dropped and later sends fail. */
    public static void cancelChannel(MessageChannel channel) {
        channel.channel.cancel(null);
    }
}
