/*
 * Passes a login or logout result from a user plugin to native code through
 * PluginWrapper.runOnGLThread, tagged with the plugin's class name and a code from 0 to 2.
 */
package com.almetix.plugin;

public class UserWrapper
{
	public static final int ACTION_RET_LOGIN_SUCCEED = 0;
	public static final int ACTION_RET_LOGIN_FAILED = 1;
	public static final int ACTION_RET_LOGOUT_SUCCEED = 2;

	public static native void nativeOnActionResult(String className, int ret, String msg);

	public static void onActionResult(final InterfaceUser user, final int ret, final String msg) {
		PluginWrapper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Dots become slashes, so a.b.User is sent as a/b/User.
                String userClassName = user.getClass().getName().replace('.', '/');
                nativeOnActionResult(userClassName, ret, msg);
            }
        });
	}

}
