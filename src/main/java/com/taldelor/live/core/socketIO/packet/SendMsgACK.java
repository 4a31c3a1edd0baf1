/*
 * Answer to SendMsgReq, sharing its packet id 2001; it decodes no fields.
 */
package com.taldelor.live.core.socketIO.packet;

public class SendMsgACK extends BaseSocketACK {

    public SendMsgACK() {
        super(2001);
    }
}
