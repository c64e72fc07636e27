package com.almetix.plugin;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PluginWrapper
{
	/**
	 * Hands the runnable to the engine's GL thread through the running activity.
	 */
	public static void runOnGLThread(Runnable runnable) {
		((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(runnable);
	}
}
