package app.playlist;

import m3.k_2;
import model.Channel;
import t3.r_2;

public final class BlankChannelPredicate extends m3.l_2 implements l3.l_2 {
    public static final BlankChannelPredicate INSTANCE = new BlankChannelPredicate(1);

    /**
     * True when the URL is null or r_2.P holds for it; removeBlankChannels drops exactly these
     * channels.
     */
    @Override
    public final Object invoke(Object obj) {
        Channel channel = (Channel) obj;
        k_2.f("channel", channel);
        String url = channel.getUrl();
        return Boolean.valueOf(url == null || r_2.P(url));
    }

    public BlankChannelPredicate(int arity) {
        super(arity);
    }
}
