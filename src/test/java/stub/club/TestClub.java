package stub.club;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.datatheorem.android.trustkit.TrustKit;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.networkLayout.retrofit.RetrofitHelper;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.main.SamaniumApplication;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the club stand-in once per test class loader on a free port, points the app at it and
 * joins the app's network globals the way its start does: TrustKit first, then RetrofitHelper.
 */
public final class TestClub {
    private static ClubServer server;

    public static synchronized ClubServer start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (server == null) {
            // On a device Retrofit hands each reply to the main thread (its Android platform); on
            // the JVM it would pick its Java platform and call the screens back on OkHttp's threads.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, TestClub.class.getClassLoader());
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            server = new ClubServer();
            server.start(0);
            ApplicationInfo info = context.getApplicationInfo();
            if (info.networkSecurityConfigRes == 0)
                info.networkSecurityConfigRes = R.xml.network_security_config;
            TrustKit.initializeWithNetworkSecurityConfiguration(context);
        }
        // A run with its own Robolectric config has its own class loader, so its own server: the
        // setting is the JVM's, and each test points it back at this loader's server.
        System.setProperty("samanium.server", server.address());
        Global.mContext = context;
        SamaniumApplication.init();
        Global.retrofit = RetrofitHelper.getInstance(context);
        return server;
    }

    /** Waits up to five seconds for a reply handled on another thread. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }
}
