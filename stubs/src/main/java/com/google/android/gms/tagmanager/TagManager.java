// Stand-in for Google Tag Manager's TagManager (play-services-tagmanager, analytics service,
// served by no registry): one data layer for the process.
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {

    private static final TagManager INSTANCE = new TagManager();

    private final DataLayer dataLayer = new DataLayer();

    public static TagManager getInstance(Context context) {
        return INSTANCE;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}
