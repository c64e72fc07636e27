/*
 * Passes a payment result from an IAP plugin to native code through PluginWrapper.runOnGLThread,
 * tagged with the plugin's class name and a result code from 0 to 3.
 */
package com.almetix.plugin;

public class IAPWrapper
{
	public static final int PAYRESULT_SUCCESS = 0;
	public static final int PAYRESULT_FAIL = 1;
	public static final int PAYRESULT_CANCEL = 2;
	public static final int PAYRESULT_TIMEOUT = 3;

	public static native void nativeOnPayResult(String className, int ret, String msg);

	public static void onPayResult(final InterfaceIAP iap, final int ret, final String msg) {
		PluginWrapper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Dots become slashes, so a.b.Pay is sent as a/b/Pay.
                String iapClassName = iap.getClass().getName().replace('.', '/');
                nativeOnPayResult(iapClassName, ret, msg);
            }
        });
	}
}
