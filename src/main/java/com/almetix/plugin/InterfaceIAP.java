/*
 * Declares no members; AppTest passes an anonymous implementation to IAPWrapper.onPayResult.
 */
package com.almetix.plugin;

public interface InterfaceIAP
{
}
