/*
 * Names the numeric Business.MessageType codes the server sends in system messages, so handlers
 * can switch on names instead of numbers; each constant's comment tells which payload class of
 * ImBusinessBean.Data to read.
 */
package com.lib.common.rong.message

/**
 * Business.MessageType of a system message from the server (ImBusinessBean.messageType): what
 * happened and which payload of ImBusinessBean.Data it carries.
 */
enum class MessageType(val type: Int) {
    /** coin balance changed: Data.UserCoinChangeResp */
    WsMsgCoins(1),
    /** incoming call from a host: Data.VideoCallResp */
    WsMsgCall(2),
    /** a recommended (proxy or robot) call: Data.VideoCallResp */
    WsRecommend(3),
    /** the callee answered: Data.VideoAnswerResp */
    WsMsgAnswer(4),
    /** joined the video: Data.VideoAnswerResp */
    WsMsgVideoJoin(5),
    /** the call was hung up or declined: Data.VideoCallDeclinedResp */
    WsMsgCallHangup(6),
    /** the video ended: Data.VideoPurchaseResp */
    WsMsgVideoOver(7),
    /** not enough coins to go on */
    WsMsgCoinNotEnough(8),
    /** first-recharge offer */
    WsMsgFirstRecharge(9),
    /** a system notice */
    WsMsgSystemNotify(10),
    /** VIP level or expiry changed: Data.VIPChangeResp */
    WsVIPChange(11),
    /** a product was paid: Data.PaidProduct */
    WsPurchaseEvent(12),
    /** live card count changed: Data.PropCardChangeResp */
    WsLiveCardChange(13),
    /** both sides joined, start counting: Data.VideoJoinSuccess */
    StartCountLink(14),
    /** subscribed and signed in: Data.SignTaskRwdNotify */
    SubscribeSuccessAndSign(15),
    /** the peer read messages: Data.Resp.msg_ids */
    ReadMsg(16);

    companion object {
        /**
         * Linear search over the sixteen entries; a code the enum does not list, such as 0 or 17,
         * gives null, which callers must handle.
         */
        fun get(type: Int): MessageType? = entries.firstOrNull { it.type == type }
    }
}
