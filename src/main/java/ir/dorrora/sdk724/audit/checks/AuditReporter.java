/*
 * Runs the same five checks against a stored context but does not stop on failure, joining the tag
 * of every failed check. setContext must be called before getReport, because the checks are built
 * from that context. reset drops the context, the report and the shared instance.
 */
package ir.dorrora.sdk724.audit.checks;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * This audit reporter runs a set of security checks against the host device and collects the tags of failed checks.
 * */
public final class AuditReporter {

    private static AuditReporter instance;
    private String report = "";
    private Context context;

    private AuditReporter(){ }

    public static AuditReporter getInstance(){
        if(AuditReporter.instance == null){
            AuditReporter.instance = new AuditReporter();
        }
        return AuditReporter.instance;
    }

    private List<SecurityCheck> buildChecks(){
        List<SecurityCheck> checks = new ArrayList<>();
        checks.add(new AllowBackupCheck(context));
        checks.add(new BackupAgentCheck(context));
        checks.add(new EmulatorCheck(context));
        checks.add(new ExecutionPathCheck(context));
        checks.add(new DebugCheck());
        return checks;
    }

    public void setContext(Context context){
        this.context = context;
    }

    public String getReport(){
        // The checks are built here, at report time, so they pick up the context current at that
        // moment.
        List<SecurityCheck> checks = this.buildChecks();
        this.report = "";
        for(SecurityCheck check : checks){
            if(check.isPassed()) continue;
            // Tags are appended in check order. For example, failing the backup-flag and emulator
            // checks gives "AB|EM|", and an empty result means every check passed.
            this.report += check.getTag();
        }
        return this.report;
    }

    public void reset(){
        this.report = null;
        this.context = null;
        AuditReporter.instance = null;
    }
}
