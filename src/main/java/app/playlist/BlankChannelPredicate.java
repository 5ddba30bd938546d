/*
 * Wraps the blank-URL test as a one-argument Kotlin function object, so
 * Playlist.removeBlankChannels can apply it to each channel.
 */
package app.playlist;

import model.Channel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class BlankChannelPredicate extends Lambda implements Function1 {
    /**
     * The predicate holds no state, so one shared instance serves every call. The arity 1 passed
     * to Lambda marks it as a one-argument function.
     */
    public static final BlankChannelPredicate INSTANCE = new BlankChannelPredicate(1);

    /**
     * True when the URL is null or blank; removeBlankChannels drops exactly these
     * channels.
     */
    @Override
    public final Object invoke(Object obj) {
        Channel channel = (Channel) obj;
        Intrinsics.checkNotNullParameter(channel, "channel");
        String url = channel.getUrl();
        return Boolean.valueOf(url == null || StringsKt.isBlank(url));
    }

    public BlankChannelPredicate(int arity) {
        super(arity);
    }
}
