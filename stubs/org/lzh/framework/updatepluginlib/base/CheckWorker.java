// Stand-in for the update plugin's CheckWorker: the builder creates one per check (public no-arg constructor) and calls check on a worker thread.
package org.lzh.framework.updatepluginlib.base;

public abstract class CheckWorker {

    /**
     * Fetches the configured check URL and returns the response body; a thrown exception reports
     * onCheckError.
     */
    public abstract String check(String url) throws Exception;
}
