/*
 * Carries the purchase fields the game passes to MQRecharge.
 */
package com.garririx.sdk;

public class RechargeInfo {
	public String productId;
	public int serverId;
	public String playerId;
	public String orderId;
}
