/*
 * Passes only when the application info names no backup agent; TextUtils.isEmpty treats a null
 * name and an empty name alike.
 */
package ir.dorrora.sdk724.audit.checks;

import android.content.Context;
import android.text.TextUtils;

/**
 * This check verifies that backup-agent is not set in AndroidManifest
 * */
final class BackupAgentCheck implements SecurityCheck {

    private Context context;

    BackupAgentCheck(Context context){
        this.context = context;
    }

    @Override
    public String getTag(){
        return "BA|";
    }

    @Override
    public String getMessage(){
        return "Backup Agent has been set in the AndroidManifest.xml";
    }

    @Override
    public boolean isPassed(){
        return TextUtils.isEmpty(this.context.getApplicationInfo().backupAgentName);
    }

}
