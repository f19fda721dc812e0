package ir.dorrora.sdk724.audit.checks;

import android.os.Debug;

/**
 * This check verifies that no debugger is attached to the running application
 * */
final class DebugCheck implements SecurityCheck {

    DebugCheck(){ }

    @Override
    public String getTag(){
        return "DB|";
    }

    @Override
    public String getMessage(){
        return "A debugger is attached to the application!";
    }

    @Override
    public boolean isPassed(){
        return !Debug.isDebuggerConnected() && !Debug.waitingForDebugger();
    }

}
