/*
 * Runs five checks in a fixed order against an activity and stops at the first failure, keeping
 * that check's message as the report. One shared instance holds the report between runChecks and
 * getReport. reset clears the report and the shared instance, so the next getInstance call builds
 * a fresh checker.
 */
package ir.dorrora.sdk724.audit.checks;

import android.app.Activity;

import java.util.LinkedList;

/**
 * This basic audit checker runs a set of security checks against the host device.
 * */
public final class AuditChecker {

    private static AuditChecker instance;
    /**
     * Starts empty and is cleared at the start of each run; after reset it is null.
     */
    private String report = "";

    private AuditChecker(){ }

    public static AuditChecker getInstance(){
        if(AuditChecker.instance == null){
            AuditChecker.instance = new AuditChecker();
        }
        return AuditChecker.instance;
    }

    private LinkedList<SecurityCheck> buildChecks(Activity activity){
        LinkedList<SecurityCheck> checks = new LinkedList<>();
        checks.add(new AllowBackupCheck(activity));
        checks.add(new BackupAgentCheck(activity));
        checks.add(new EmulatorCheck(activity));
        checks.add(new ExecutionPathCheck(activity));
        checks.add(new DebugCheck());
        return checks;
    }

    public boolean runChecks(Activity activity){
        this.report = "";
        // The checks are rebuilt on every call so they use the activity passed now. Because the
        // loop returns on the first failure, an earlier failing check hides the later ones.
        for(SecurityCheck check : this.buildChecks(activity)){
            if(check.isPassed()) continue;
            this.report += check.getMessage();
            // For example, if both the backup and emulator checks fail, only the backup message is
            // reported.
            return false;
        }
        return true;
    }

    public String getReport(){
        return this.report;
    }

    public void reset(){
        this.report = null;
        AuditChecker.instance = null;
    }
}
