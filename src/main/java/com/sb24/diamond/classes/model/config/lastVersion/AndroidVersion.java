package com.sb24.diamond.classes.model.config.lastVersion;

import com.sb24.diamond.classes.businessLayout.AppStore;

import java.util.List;

/**
 * The newest Android version the server offers: its version name, whether the update is forced,
 * what is new in it, and the stores that carry it.
 */
public class AndroidVersion {
    public String Version;
    public boolean ForceDownload;
    public DetailNewVersion DetailNewVersion;
    public List<AppStore> Stores;

    public String getVersion() {
        return Version;
    }

    public boolean getForceDownload() {
        return ForceDownload;
    }

    public DetailNewVersion getDetailNewVersion() {
        return DetailNewVersion;
    }

    public List<AppStore> getStores() {
        return Stores;
    }

    /**
     * A short description of the new version and its list of changes.
     */
    public static class DetailNewVersion {
        public String Text;
        public List<String> Items;

        public String getText() {
            return Text;
        }

        public List<String> getItems() {
            return Items;
        }
    }
}
