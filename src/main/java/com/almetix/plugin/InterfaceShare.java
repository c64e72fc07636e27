/*
 * Declares no members; AppTest passes an anonymous implementation to ShareWrapper.onShareResult.
 */
package com.almetix.plugin;

public interface InterfaceShare
{
}
