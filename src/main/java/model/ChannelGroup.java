package model;

import java.util.ArrayList;

/** A named group of channels (the JSON "groups", or an M3U group-title). */
public final class ChannelGroup {
    private String name;
    private ArrayList<Channel> channels = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Channel> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<Channel> channels) {
        this.channels = channels;
    }
}
