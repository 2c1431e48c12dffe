/*
 * Callback for a started third-party payment, given the pay type and server reply.
 */
package com.norvotra.listener;

public interface IWCThirdPartyPayListener {
	void onThirdPartyPayStart(int payType, String url);
}
