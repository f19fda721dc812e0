/*
 * Passes only when the canonical path of the app's files directory starts with "/data/data". A
 * path that cannot be resolved counts as unsafe.
 */
package ir.dorrora.sdk724.audit.checks;

import android.content.Context;
import android.text.TextUtils;

/**
 * This check ensures that the host application is installed under secure data paths.
 * */
final class ExecutionPathCheck implements SecurityCheck {

    private Context context;

    ExecutionPathCheck(Context context){
        this.context = context;
    }

    private boolean isUnsafePath(){
        String rootPath = this.resolveAppPath();
        // The canonical form resolves symbolic links, so the directory is judged by its real
        // target. A null or empty path is unsafe.
        return TextUtils.isEmpty(rootPath) || !rootPath.startsWith("/data/data");
    }

    private String resolveAppPath(){
        try{
            return this.context.getFilesDir().getCanonicalFile().getAbsoluteFile().getPath();
        }catch (Exception e){
            // Any failure while resolving, including an I/O error during canonicalization, yields
            // null, which isUnsafePath treats as unsafe.
            return null;
        }
    }

    @Override
    public String getTag(){
        // Unlike the other checks' tags, this one has no trailing bar.
        return "EP";
    }

    @Override
    public String getMessage(){
        return "Application execution path is not acceptable. Avoid moving the application to external storage";
    }

    @Override
    public boolean isPassed(){
        return !this.isUnsafePath();
    }

}
