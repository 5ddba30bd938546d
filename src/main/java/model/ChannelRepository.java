package model;

import java.util.ArrayList;

import com.drarito.tv.model.FavoriteList;

/**
 * A playlist as parsed from JSON or M3U: its name, groups and DRM entries. The statics are the
 * state the screens share.
 */
public final class ChannelRepository {
    /** The playlist on screen; the group and channel indexes of a ChannelRef point into it. */
    public static ChannelRepository current = new ChannelRepository();
    /** The series and season groups made from the selected group. */
    public static final ArrayList<ChannelGroup> seriesCategories = new ArrayList<>();
    /** The channels chosen for the multi-player. */
    public static final ArrayList<Channel> selectedChannels = new ArrayList<>();
    /** The favourites, as saved in Favorite.json. */
    public static FavoriteList favorites = new FavoriteList();

    private String name;
    private ArrayList<ChannelGroup> groups = new ArrayList<>();
    private ArrayList<PlaylistEntry> entries = new ArrayList<>();
    /** For a copy that holds one kind of groups, the whole playlist it was filtered from (not read from JSON). */
    private transient ChannelRepository whole;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ChannelGroup> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<ChannelGroup> groups) {
        this.groups = groups;
    }

    public ArrayList<PlaylistEntry> getEntries() {
        return entries;
    }

    /** The whole playlist this one was filtered from, or this one when it is no filtered copy. */
    public ChannelRepository getWhole() {
        return whole != null ? whole : this;
    }

    public void setWhole(ChannelRepository whole) {
        this.whole = whole;
    }
}
