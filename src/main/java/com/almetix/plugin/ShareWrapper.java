/*
 * Passes a share result from a share plugin to native code through PluginWrapper.runOnGLThread,
 * tagged with the plugin's class name and a result code from 0 to 3.
 */
package com.almetix.plugin;

public class ShareWrapper
{
	public static final int SHARERESULT_SUCCESS = 0;
	public static final int SHARERESULT_FAIL = 1;
	public static final int SHARERESULT_CANCEL = 2;
	public static final int SHARERESULT_TIMEOUT = 3;

	public static native void nativeOnShareResult(String className, int ret, String msg);

	public static void onShareResult(final InterfaceShare share, final int ret, final String msg) {
		PluginWrapper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Dots become slashes, so a.b.Share is sent as a/b/Share.
                String shareClassName = share.getClass().getName().replace('.', '/');
                nativeOnShareResult(shareClassName, ret, msg);
            }
        });
	}

}
