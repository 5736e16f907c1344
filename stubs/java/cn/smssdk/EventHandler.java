// Stand-in for Mob's SMS SDK EventHandler (cn.smssdk.EventHandler): receives SMSSDK results.
package cn.smssdk;

public abstract class EventHandler {

    /**
     * Called on the main thread. result is SMSSDK.RESULT_COMPLETE on success; on failure data is a
     * Throwable whose message is JSON with an int "status".
     */
    public abstract void afterEvent(int event, int result, Object data);
}
