/*
 * Routes SMS SDK callbacks to PackRedPacket: results of submitting a verification code go to
 * postSmsEvent, results of requesting one go to postSmsResult, and all other events are ignored.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

class SmsEventHandler extends EventHandler {
    final PackRedPacket packet;

    SmsEventHandler(PackRedPacket packet) {
        super();
        this.packet = packet;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            packet.postSmsEvent(result, data);
        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            packet.postSmsResult(result, data);
        }
    }
}
