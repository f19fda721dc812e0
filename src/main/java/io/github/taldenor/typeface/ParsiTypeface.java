package io.github.taldenor.typeface;

import android.app.Application;
import android.graphics.Typeface;

/**
 * Holds the app's regular and bold typefaces, loaded once from the given asset paths.
 */
public final class ParsiTypeface {

    private static ParsiTypeface instance;
    private String regularPath;
    private String boldPath;
    private Typeface regular = Typeface.DEFAULT;
    private Typeface bold = Typeface.DEFAULT_BOLD;

    private ParsiTypeface() {
    }

    public static ParsiTypeface getInstance() {
        if (instance == null)
            instance = new ParsiTypeface();
        return instance;
    }

    public ParsiTypeface regular(String assetPath) {
        this.regularPath = assetPath;
        return this;
    }

    public ParsiTypeface bold(String assetPath) {
        this.boldPath = assetPath;
        return this;
    }

    /**
     * Loads both typefaces from the application's assets; a path that is not set keeps the
     * system default.
     */
    public ParsiTypeface init(Application application) {
        if (regularPath != null)
            regular = Typeface.createFromAsset(application.getAssets(), regularPath);
        if (boldPath != null)
            bold = Typeface.createFromAsset(application.getAssets(), boldPath);
        return this;
    }

    public Typeface getRegular() {
        return regular;
    }

    public Typeface getBold() {
        return bold;
    }

    /**
     * The typeface for a view's style: bold for a bold style, regular otherwise.
     */
    public Typeface get(Typeface current) {
        return current != null && current.isBold() ? bold : regular;
    }
}
