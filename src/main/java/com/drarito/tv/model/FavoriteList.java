package com.drarito.tv.model;

import java.util.ArrayList;

import model.Channel;

/** The favourite channels, the content of Favorite.json. */
public final class FavoriteList {
    public ArrayList<Channel> channels = new ArrayList<>();

    public ArrayList<Channel> getChannels() {
        return channels;
    }
}
