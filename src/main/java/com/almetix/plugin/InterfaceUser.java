/*
 * Declares no members; AppTest passes an anonymous implementation to UserWrapper.onActionResult.
 */
package com.almetix.plugin;

public interface InterfaceUser
{
}
