/*
 * Passes only when the host app's manifest does not allow backup. It reads this package's own info
 * from the package manager and tests the backup bit in the application flags.
 */
package ir.dorrora.sdk724.audit.checks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * This check verifies that the remote backup option is not enabled
 * */
final class AllowBackupCheck implements SecurityCheck {

    private Context context;

    AllowBackupCheck(Context context){
        this.context = context;
    }

    @Override
    public String getTag(){
        return "AB|";
    }

    @Override
    public String getMessage(){
        return "AllowBackup is set to true in the AndroidManifest!";
    }

    @Override
    public boolean isPassed(){
        try{
            PackageInfo info = this.context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            // A non-zero result of the mask means backup is allowed, so the check fails.
            return (info.applicationInfo.flags & ApplicationInfo.FLAG_ALLOW_BACKUP) == 0;
        }catch (PackageManager.NameNotFoundException e){
            // If the package manager cannot find this package, the check fails rather than passes.
            return false;
        }
    }

}
