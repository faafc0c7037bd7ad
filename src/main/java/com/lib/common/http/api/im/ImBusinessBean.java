/*
 * Maps instant-messaging business messages, decoded by Gson, onto plain Java objects. Each message
 * is an envelope holding an integer MessageType and a Data object, and Data has one optional field
 * per payload kind, each a nested static class that mirrors one JSON object. Gson fills fields by
 * reflection through the @SerializedName keys. A key missing from the JSON leaves its field at the
 * Java default of null, 0 or false, so callers must null-check any payload getter they depend on.
 * Apart from a few derived checks on call fields the classes hold no logic.
 * VideoAnchorIncomeRespDTO and Opposite also implement Android's Parcelable, writing and reading
 * their fields in one fixed order so instances can cross a Parcel.
 */
package com.lib.common.http.api.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lib.common.entity.PurchaseChange;
import com.lib.common.entity.UserBeanChange;
import com.lib.common.entity.UserCoinChange;
import com.lib.common.entity.VIPChangeResp;
import com.lib.common.http.api.login.UserInfo;
import com.lib.common.http.api.sign.RewardData;
import com.lib.common.http.api.user.LvCfg;

import java.util.List;

/**
 * data has a getter but no setter, so only deserialization can fill it, while messageType can also
 * be set in code. Nothing in this class links a messageType value to the payload field inside Data
 * that carries content; that pairing is up to the JSON and the code that reads it.
 */
public class ImBusinessBean {
    /**
     * Stays null when the message has no "Data" object, and getData returns that null unchanged,
     * so check it before calling any payload getter.
     */
    @SerializedName("Data")
    private Data data;
    /**
     * Reads as 0 when the "MessageType" key is absent, so a missing type can't be told apart from
     * an explicit 0 here.
     */
    @SerializedName("MessageType")
    private int messageType;

    public Data getData() {
        return data;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Each field is filled only when its key appears under "Data", and any field whose key is
     * missing stays null, so a message may carry any subset of these payloads. Most keys are
     * PascalCase, but the nested payloads mix naming styles. Match the exact key in each
     * annotation rather than the field name.
     */
    public static class Data {
        @SerializedName("UserCoinResp")
        private UserCoinRespDTO userCoinResp;
        @SerializedName("VideoAnchorIncomeResp")
        private VideoAnchorIncomeRespDTO videoAnchorIncomeResp;
        @SerializedName("VideoAnswerResp")
        private VideoAnswerRespDTO videoAnswerResp;
        @SerializedName("VideoCallResp")
        private VideoCallRespDTO videoCallResp;
        /**
         * The JSON key is "VideoJoinSuccess", without the Resp suffix that the field and its
         * accessors carry. Editing the annotation to match the field name would stop this payload
         * from filling.
         */
        @SerializedName("VideoJoinSuccess")
        private VideoJoinSuccessDTO videoJoinSuccessResp;
        @SerializedName("VideoPurchaseResp")
        private VideoPurchaseRespDTO videoPurchaseResp;
        @SerializedName("ChannelResultResp")
        private ChannelResultRespDTO channelResultResp;
        @SerializedName("ChannelResp")
        private ChannelRespDTO channelResp;
        @SerializedName("VideoCallDeclinedResp")
        private VideoCallDeclinedRespDTO videoCallDeclinedResp;
        @SerializedName("VIPChangeResp")
        private VIPChangeResp vipChangeResp;
        /**
         * The key "PaidProduct" binds to purchaseChange. The field is read through
         * getPurchageChange and written through setPurchaseChange, both as spelled.
         */
        @SerializedName("PaidProduct")
        private PurchaseChange purchaseChange;
        @SerializedName("UserBeanChangeResp")
        private UserBeanChange userBeanChange;
        /**
         * This is a separate payload from "UserCoinResp" above. It uses the external
         * UserCoinChange type and is read through getUserCoin and setUserCoin, while userCoinResp
         * uses the nested UserCoinRespDTO.
         */
        @SerializedName("UserCoinChangeResp")
        private UserCoinChange userCoinChange;
        @SerializedName("ChannelMembersTopResp")
        private ChannelMembersTopResp channelMembersTopResp;
        @SerializedName("GiftShowResp")
        private GiftShowResp giftShowResp;
        @SerializedName("UserNotifiesResp")
        private UserNotifiesResp userNotifiesResp;
        @SerializedName("AnchorLvUpGrade")
        private AnchorLvUpGradeDTO anchorLvUpGrade;
        @SerializedName("SignTaskRwdNotify")
        private SignTaskRwdNotify signTaskRwdNotifyResp;
        @SerializedName("CoinNotEnoughResp")
        private CoinNotEnoughRespDTO coinNotEnoughResp;
        /**
         * Public with no accessor, so callers read data.resp directly. It is null when the message
         * has no "Resp" object.
         */
        @SerializedName("Resp")
        public Resp resp;

        public ChannelMembersTopResp getChannelMembersTopResp() {
            return channelMembersTopResp;
        }

        public GiftShowResp getGiftShowResp() {
            return giftShowResp;
        }

        public UserNotifiesResp getUserNotifiesResp() {
            return userNotifiesResp;
        }

        public AnchorLvUpGradeDTO getAnchorLvUpGrade() {
            return anchorLvUpGrade;
        }

        public void setAnchorLvUpGrade(AnchorLvUpGradeDTO anchorLvUpGrade) {
            this.anchorLvUpGrade = anchorLvUpGrade;
        }

        public void setChannelMembersTopResp(ChannelMembersTopResp channelMembersTopResp) {
            this.channelMembersTopResp = channelMembersTopResp;
        }

        public PropCardChangeResp getPropCardChangeResp() {
            return propCardChangeResp;
        }

        public VIPChangeResp getVipChangeResp() {
            return vipChangeResp;
        }

        public void setVipChangeResp(VIPChangeResp vipChangeResp) {
            this.vipChangeResp = vipChangeResp;
        }

        public void setPropCardChangeResp(PropCardChangeResp propCardChangeResp) {
            this.propCardChangeResp = propCardChangeResp;
        }

        /**
         * Declared below its accessors. Gson binds by annotation and not by position, so this
         * placement has no effect on mapping.
         */
        @SerializedName("PropCardChangeResp")
        private PropCardChangeResp propCardChangeResp;

        public VideoCallDeclinedRespDTO getVideoCallDeclinedResp() {
            return videoCallDeclinedResp;
        }

        public void setVideoCallDeclinedResp(VideoCallDeclinedRespDTO videoCallDeclinedResp) {
            this.videoCallDeclinedResp = videoCallDeclinedResp;
        }

        public ChannelRespDTO getChannelResp() {
            return channelResp;
        }

        public void setChannelResp(ChannelRespDTO channelResp) {
            this.channelResp = channelResp;
        }

        public ChannelResultRespDTO getChannelResultResp() {
            return channelResultResp;
        }

        public void setChannelResultResp(ChannelResultRespDTO channelResultResp) {
            this.channelResultResp = channelResultResp;
        }

        public CoinNotEnoughRespDTO getCoinNotEnoughResp() {
            return coinNotEnoughResp;
        }

        public void setCoinNotEnoughResp(CoinNotEnoughRespDTO coinNotEnoughResp) {
            this.coinNotEnoughResp = coinNotEnoughResp;
        }

        /**
         * Pairs with setPurchaseChange. Both touch the field bound to "PaidProduct".
         */
        public PurchaseChange getPurchageChange() {
            return purchaseChange;
        }

        public void setPurchaseChange(PurchaseChange purchaseChange) {
            this.purchaseChange = purchaseChange;
        }

        /**
         * Returns the "UserCoinChangeResp" payload, not "UserCoinResp"; use getUserCoinResp for
         * the latter.
         */
        public UserCoinChange getUserCoin() {
            return userCoinChange;
        }

        public void setUserCoin(UserCoinChange userCoin) {
            this.userCoinChange = userCoin;
        }

        public void setUserNotifiesResp(UserNotifiesResp userNotifiesResp) {
            this.userNotifiesResp = userNotifiesResp;
        }

        public UserBeanChange getUserBeanChange() {
            return userBeanChange;
        }

        public void setUserBeanChange(UserBeanChange userBeanChange) {
            this.userBeanChange = userBeanChange;
        }

        /**
         * There is no setter, so this payload is written only by deserialization.
         */
        public SignTaskRwdNotify getSignTaskRwdNotifyResp() {
            return signTaskRwdNotifyResp;
        }

        public void setGiftShowResp(GiftShowResp giftShowResp) {
            this.giftShowResp = giftShowResp;
        }

        public UserCoinRespDTO getUserCoinResp() {
            return userCoinResp;
        }

        public void setUserCoinResp(UserCoinRespDTO userCoinResp) {
            this.userCoinResp = userCoinResp;
        }

        public VideoAnchorIncomeRespDTO getVideoAnchorIncomeResp() {
            return videoAnchorIncomeResp;
        }

        public void setVideoAnchorIncomeResp(VideoAnchorIncomeRespDTO videoAnchorIncomeResp) {
            this.videoAnchorIncomeResp = videoAnchorIncomeResp;
        }

        public VideoAnswerRespDTO getVideoAnswerResp() {
            return videoAnswerResp;
        }

        public void setVideoAnswerResp(VideoAnswerRespDTO videoAnswerResp) {
            this.videoAnswerResp = videoAnswerResp;
        }

        public VideoCallRespDTO getVideoCallResp() {
            return videoCallResp;
        }

        public void setVideoCallResp(VideoCallRespDTO videoCallResp) {
            this.videoCallResp = videoCallResp;
        }

        public VideoJoinSuccessDTO getVideoJoinSuccessResp() {
            return videoJoinSuccessResp;
        }

        public void setVideoJoinSuccessResp(VideoJoinSuccessDTO videoJoinSuccessResp) {
            this.videoJoinSuccessResp = videoJoinSuccessResp;
        }

        public VideoPurchaseRespDTO getVideoPurchaseResp() {
            return videoPurchaseResp;
        }

        public void setVideoPurchaseResp(VideoPurchaseRespDTO videoPurchaseResp) {
            this.videoPurchaseResp = videoPurchaseResp;
        }

        /**
         * Carries a coin amount and a user ID, both as int. Either reads 0 when its key is
         * missing.
         */
        public static class UserCoinRespDTO {
            @SerializedName("Coin")
            private int coin;
            @SerializedName("UID")
            private int uID;

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public int getUID() {
                return uID;
            }

            public void setUID(int uID) {
                this.uID = uID;
            }
        }

        /**
         * Holds a single flag. A missing "CoinNotEnough" key reads as false, the same as an
         * explicit false.
         */
        public static class CoinNotEnoughRespDTO {

            @SerializedName("CoinNotEnough")
            private boolean coinNotEnough;

            public boolean isCoinNotEnough() {
                return coinNotEnough;
            }

            public void setCoinNotEnough(boolean coinNotEnough) {
                this.coinNotEnough = coinNotEnough;
            }

        }

        /**
         * Message IDs arrive as longs under the snake_case key "msg_ids". The list is null when
         * the key is absent, and the public field has no accessors.
         */
        public static class Resp {
            @SerializedName("msg_ids")
            public List<Long> msgIds;
        }

        /**
         * Uses snake_case keys, unlike the PascalCase of most payloads here. success_time is held
         * as a long and call_id as an int.
         */
        public static class VideoJoinSuccessDTO {
            @SerializedName("success_time")
            private long successTime;
            @SerializedName("call_id")
            private int callID;

            public int getCallID() {
                return callID;
            }

            public void setCallID(int callID) {
                this.callID = callID;
            }

            public long getSuccessTime() {
                return successTime;
            }

            /**
             * The parameter is an int and is widened to long on assignment. A value beyond int
             * range can reach this field only through deserialization, not through this setter.
             */
            public void setSuccessTime(int successTime) {
                this.successTime = successTime;
            }
        }

        /**
         * Money is the only floating-point value and every other number is an int. callFrom is an
         * int here, while VideoCallRespDTO carries call_from as a String, so comparing the two
         * needs a conversion.
         */
        public static class VideoPurchaseRespDTO {
            @SerializedName("CallFrom")
            private int callFrom;
            @SerializedName("CallID")
            private int callID;
            @SerializedName("ChannelID")
            private int channelID;
            @SerializedName("Gift")
            private int gift;
            @SerializedName("GiftCount")
            private int giftCount;
            @SerializedName("Money")
            private double money;
            @SerializedName("Opposite")
            private UserInfo opposite;
            @SerializedName("Time")
            private int time;
            @SerializedName("Total")
            private int total;
            /**
             * Bound to "IsAnchor". The accessors are named isAnchor and setAnchor, and Gson
             * ignores accessor names, so renaming them does not affect mapping.
             */
            @SerializedName("IsAnchor")
            private boolean isAnchor;
            @SerializedName("GiftRiskCoin")
            private int giftRiskCoin;
            @SerializedName("HuntingIncr")
            private int huntingIncr;
            @SerializedName("VideoDuration")
            private int videoDuration;
            @SerializedName("UserPerCost")
            private int userPerCost;

            public boolean isAnchor() {
                return isAnchor;
            }

            public void setAnchor(boolean anchor) {
                isAnchor = anchor;
            }

            public int getCallFrom() {
                return callFrom;
            }

            public void setCallFrom(int callFrom) {
                this.callFrom = callFrom;
            }

            public int getCallID() {
                return callID;
            }

            public void setCallID(int callID) {
                this.callID = callID;
            }

            public int getChannelID() {
                return channelID;
            }

            public void setChannelID(int channelID) {
                this.channelID = channelID;
            }

            public int getGift() {
                return gift;
            }

            public void setGift(int gift) {
                this.gift = gift;
            }

            public int getGiftCount() {
                return giftCount;
            }

            public void setGiftCount(int giftCount) {
                this.giftCount = giftCount;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public UserInfo getOpposite() {
                return opposite;
            }

            public void setOpposite(UserInfo opposite) {
                this.opposite = opposite;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getGiftRiskCoin() {
                return giftRiskCoin;
            }

            public void setGiftRiskCoin(int giftRiskCoin) {
                this.giftRiskCoin = giftRiskCoin;
            }

            public int getHuntingIncr() {
                return huntingIncr;
            }

            public void setHuntingIncr(int huntingIncr) {
                this.huntingIncr = huntingIncr;
            }

            public int getVideoDuration() {
                return videoDuration;
            }

            public void setVideoDuration(int videoDuration) {
                this.videoDuration = videoDuration;
            }

            public int getUserPerCost() {
                return userPerCost;
            }

            public void setUserPerCost(int userPerCost) {
                this.userPerCost = userPerCost;
            }

        }

        /**
         * Describes a channel with seven keys. ChannelResultRespDTO declares its own
         * ChannelRespDTO with the same keys, but that is a separate type, and an instance of one
         * can't be assigned to a field of the other.
         */
        public static class ChannelRespDTO {
            @SerializedName("Anchor")
            private int anchor;
            @SerializedName("ChannelCover")
            private String channelCover;
            @SerializedName("ChannelName")
            private String channelName;
            @SerializedName("ChannelState")
            private int channelState;
            @SerializedName("ChannelTitle")
            private String channelTitle;
            @SerializedName("ChannelType")
            private int channelType;
            @SerializedName("ID")
            private int iD;

            public int getAnchor() {
                return anchor;
            }

            public void setAnchor(int anchor) {
                this.anchor = anchor;
            }

            public String getChannelCover() {
                return channelCover;
            }

            public void setChannelCover(String channelCover) {
                this.channelCover = channelCover;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public int getChannelState() {
                return channelState;
            }

            public void setChannelState(int channelState) {
                this.channelState = channelState;
            }

            public String getChannelTitle() {
                return channelTitle;
            }

            public void setChannelTitle(String channelTitle) {
                this.channelTitle = channelTitle;
            }

            public int getChannelType() {
                return channelType;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }

            public int getID() {
                return iD;
            }

            public void setID(int iD) {
                this.iD = iD;
            }
        }

        /**
         * Pairs a channel with a Token string. Inside this class the name ChannelRespDTO resolves
         * to the nested class below and not to Data.ChannelRespDTO, so the field and its accessors
         * use the inner type.
         */
        public static class ChannelResultRespDTO {
            @SerializedName("ChannelResp")
            private ChannelRespDTO channelResp;
            @SerializedName("Token")
            private String token;

            public ChannelRespDTO getChannelResp() {
                return channelResp;
            }

            public void setChannelResp(ChannelRespDTO channelResp) {
                this.channelResp = channelResp;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            /**
             * Shadows Data.ChannelRespDTO within ChannelResultRespDTO. Its fields mirror the outer
             * class one for one, so a change to the wire format of "ChannelResp" has to be made in
             * both places.
             */
            public static class ChannelRespDTO {
                @SerializedName("Anchor")
                private int anchor;
                @SerializedName("ChannelCover")
                private String channelCover;
                @SerializedName("ChannelName")
                private String channelName;
                @SerializedName("ChannelState")
                private int channelState;
                @SerializedName("ChannelTitle")
                private String channelTitle;
                @SerializedName("ChannelType")
                private int channelType;
                @SerializedName("ID")
                private int iD;

                public int getAnchor() {
                    return anchor;
                }

                public void setAnchor(int anchor) {
                    this.anchor = anchor;
                }

                public String getChannelCover() {
                    return channelCover;
                }

                public void setChannelCover(String channelCover) {
                    this.channelCover = channelCover;
                }

                public String getChannelName() {
                    return channelName;
                }

                public void setChannelName(String channelName) {
                    this.channelName = channelName;
                }

                public int getChannelState() {
                    return channelState;
                }

                public void setChannelState(int channelState) {
                    this.channelState = channelState;
                }

                public String getChannelTitle() {
                    return channelTitle;
                }

                public void setChannelTitle(String channelTitle) {
                    this.channelTitle = channelTitle;
                }

                public int getChannelType() {
                    return channelType;
                }

                public void setChannelType(int channelType) {
                    this.channelType = channelType;
                }

                public int getID() {
                    return iD;
                }

                public void setID(int iD) {
                    this.iD = iD;
                }
            }
        }

        /**
         * Mixes snake_case keys such as "action_id" with PascalCase ones such as "CallID" and
         * "Opposite". actionId, actionType, isProxyCall and scene have getters only, so
         * deserialization is their only writer.
         */
        public static class VideoCallRespDTO {
            @SerializedName("action_id")
            private int actionId;
            @SerializedName("action_type")
            private int actionType;
            @SerializedName("anchor_id")
            private int anchorId;
            /**
             * Typed as String, unlike the int callFrom in VideoPurchaseRespDTO and
             * VideoAnswerRespDTO, so equality checks against those need a conversion.
             */
            @SerializedName("call_from")
            private String callFrom;
            @SerializedName("CallID")
            private int callID;
            @SerializedName("group_id")
            private int groupId;
            @SerializedName("is_free")
            private boolean isFree;
            @SerializedName("Opposite")
            private UserInfo opposite;
            @SerializedName("real_answer_uid")
            private int realAnswerUid;
            @SerializedName("ReceiveType")
            private String receiveType;

            /**
             * The key "is_anchor_call" and the field name isProxyCall differ, so trace this value
             * through the wire format by its key.
             */
            @SerializedName("is_anchor_call")
            private boolean isProxyCall;

            @SerializedName("CallType")
            private int callType;

            /**
             * Has no annotation, so Gson matches the JSON key "scene" by field name. Renaming the
             * field would change the expected key and leave it null.
             */
            private String scene;

            public int getActionId() {
                return actionId;
            }

            public int getActionType() {
                return actionType;
            }

            public int getAnchorId() {
                return anchorId;
            }

            public void setAnchorId(int anchorId) {
                this.anchorId = anchorId;
            }

            public String getCallFrom() {
                return callFrom;
            }

            public void setCallFrom(String callFrom) {
                this.callFrom = callFrom;
            }

            public int getCallID() {
                return callID;
            }

            public void setCallID(int callID) {
                this.callID = callID;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public boolean isFree() {
                return isFree;
            }

            /**
             * Both setFree and setIsFree write the same isFree field, so either can be used.
             */
            public void setFree(boolean free) {
                isFree = free;
            }

            public void setIsFree(boolean isFree) {
                this.isFree = isFree;
            }

            public UserInfo getOpposite() {
                return opposite;
            }

            public void setOpposite(UserInfo opposite) {
                this.opposite = opposite;
            }

            public int getRealAnswerUid() {
                return realAnswerUid;
            }

            public void setRealAnswerUid(int realAnswerUid) {
                this.realAnswerUid = realAnswerUid;
            }

            public String getReceiveType() {
                return receiveType;
            }

            public void setReceiveType(String receiveType) {
                this.receiveType = receiveType;
            }

            public boolean isProxyCall() {
                return isProxyCall;
            }

            public String getScene() {
                return scene;
            }

            public int getCallType() {
                return callType;
            }

            public void setCallType(int callType) {
                this.callType = callType;
            }
        }

        /**
         * DeclineType is decoded only by isCancel and isServerCancel. getDeclineType exposes the
         * raw value for any other case.
         */
        public static class VideoCallDeclinedRespDTO {
            @SerializedName("CallID")
            private int callID;
            @SerializedName("DeclineType")
            private int declineType;
            @SerializedName("UID")
            private int uID;

            public int getCallID() {
                return callID;
            }

            public void setCallID(int callID) {
                this.callID = callID;
            }

            public int getDeclineType() {
                return declineType;
            }

            public int getUID() {
                return uID;
            }

            public void setUID(int uID) {
                this.uID = uID;
            }

            /**
             * Returns true only when declineType is 2. For example, 2 gives isCancel true and
             * isServerCancel false, and 3 gives the reverse. A value of 0, 1 or any other number
             * makes both false, so callers need a branch for the neither case.
             */
            public boolean isCancel() {
                return declineType == 2;
            }

            public boolean isServerCancel() {
                return declineType == 3;
            }
        }

        /**
         * The key "opposite_uid" binds to realUid, while "UID" binds to uID, so the two IDs come
         * from different keys. CallWay has no annotation and feeds getCallType together with
         * callFrom.
         */
        public static class VideoAnswerRespDTO {
            @SerializedName("CallFrom")
            private int callFrom;
            @SerializedName("CallID")
            private int callID;
            @SerializedName("ChannelName")
            private String channelName;
            @SerializedName("IsAnchor")
            private boolean isAnchor;
            @SerializedName("Opposite")
            private UserInfo opposite;
            @SerializedName("OtherDetail")
            private OtherDetail otherDetail;
            @SerializedName("UID")
            private int uID;
            @SerializedName("VideoToken")
            private String videoToken;
            /**
             * Has no annotation, so Gson matches the key "CallWay" exactly as the field is
             * spelled. Renaming it would leave it at 0 and make getCallType return no_transferring
             * for every call with callFrom 2. Only a getter exists.
             */
            private int CallWay;
            @SerializedName("opposite_uid")
            private int realUid;

            public int getCallFrom() {
                return callFrom;
            }

            public void setCallFrom(int callFrom) {
                this.callFrom = callFrom;
            }

            public int getCallID() {
                return callID;
            }

            public void setCallID(int callID) {
                this.callID = callID;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            /**
             * isIsAnchor and isAnchor both return this same field, and setIsAnchor and setAnchor
             * both write it, so the two pairs are interchangeable aliases.
             */
            public boolean isIsAnchor() {
                return isAnchor;
            }

            public void setIsAnchor(boolean anchor) {
                isAnchor = anchor;
            }

            public boolean isAnchor() {
                return isAnchor;
            }

            public void setAnchor(boolean anchor) {
                isAnchor = anchor;
            }

            public UserInfo getOpposite() {
                return opposite;
            }

            public void setOpposite(UserInfo opposite) {
                this.opposite = opposite;
            }

            public OtherDetail getOtherDetail() {
                return otherDetail;
            }

            public void setOtherDetail(OtherDetail otherDetail) {
                this.otherDetail = otherDetail;
            }

            public int getUID() {
                return uID;
            }

            public void setUID(int uID) {
                this.uID = uID;
            }

            /**
             * getuID and setuID read and write the same uID field as getUID and setUID.
             */
            public int getuID() {
                return uID;
            }

            public void setuID(int uID) {
                this.uID = uID;
            }

            public String getVideoToken() {
                return videoToken;
            }

            public void setVideoToken(String videoToken) {
                this.videoToken = videoToken;
            }

            /**
             * Boxes a primitive comparison, so the result is never null. It is true only when
             * callFrom is 1, the same condition as the "match" branch of getCallType.
             */
            public Boolean isMatch(){
                return callFrom == 1;
            }

            /**
             * Maps callFrom and CallWay to a label. For example, callFrom 1 gives "match" whatever
             * CallWay is, and callFrom 2 with CallWay 1 gives "transferring". callFrom 2 with
             * CallWay 0 or any value other than 1 gives "no_transferring", and callFrom 0, 3 or
             * any other value falls through to "no".
             */
            public String getCallType() {
                if (callFrom == 1) {
                    return "match";
                } else if (callFrom == 2) {
                    if (CallWay == 1) {
                        return "transferring";
                    }
                    if (callFrom == 2) {
                        return "no_transferring";
                    }
                }
                return "no";
            }
            public int getCallWay() {
                return CallWay;
            }
            public int getRealUid() {
                return realUid;
            }

        }

        /**
         * memberCnt arrives as its own key, and nothing here ties it to the size of channelMember.
         * The list is null when "ChannelMember" is absent, even if memberCnt is non-zero.
         */
        public static class ChannelMembersTopResp {
            @SerializedName("MemberCnt")
            private int memberCnt;
            @SerializedName("ChannelMember")
            private List<ChannelMemberDTO> channelMember;

            public int getMemberCnt() {
                return memberCnt;
            }

            public void setMemberCnt(int memberCnt) {
                this.memberCnt = memberCnt;
            }

            public List<ChannelMemberDTO> getChannelMember() {
                return channelMember;
            }

            public void setChannelMember(List<ChannelMemberDTO> channelMember) {
                this.channelMember = channelMember;
            }

            /**
             * Each entry carries Role and Sex as ints, while the Opposite class below holds the
             * same kinds of value as Strings, so values copied between the two need conversion.
             */
            public static class ChannelMemberDTO {
                @SerializedName("ChannelID")
                private int channelID;
                @SerializedName("NickName")
                private String nickName;
                @SerializedName("Role")
                private int role;
                @SerializedName("HeadImage")
                private String headImage;
                @SerializedName("Sex")
                private int sex;
                @SerializedName("UserNumber")
                private int userNumber;
                @SerializedName("UID")
                private int uID;

                public int getChannelID() {
                    return channelID;
                }

                public void setChannelID(int channelID) {
                    this.channelID = channelID;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public int getRole() {
                    return role;
                }

                public void setRole(int role) {
                    this.role = role;
                }

                public String getHeadImage() {
                    return headImage;
                }

                public void setHeadImage(String headImage) {
                    this.headImage = headImage;
                }

                public int getSex() {
                    return sex;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public int getUserNumber() {
                    return userNumber;
                }

                public void setUserNumber(int userNumber) {
                    this.userNumber = userNumber;
                }

                public int getUID() {
                    return uID;
                }

                public void setUID(int uID) {
                    this.uID = uID;
                }
            }
        }

        /**
         * Pairs the gift shown with the user who sent it. Either part is null when its key is
         * missing.
         */
        public static class GiftShowResp {
            @SerializedName("Gift")
            private GiftDTO gift;
            @SerializedName("Sender")
            private SenderDTO sender;

            public GiftDTO getGift() {
                return gift;
            }

            public void setGift(GiftDTO gift) {
                this.gift = gift;
            }

            public SenderDTO getSender() {
                return sender;
            }

            public void setSender(SenderDTO sender) {
                this.sender = sender;
            }

            /**
             * Cnt is an int count, and Logo, Name and Svga are kept as plain strings exactly as
             * received.
             */
            public static class GiftDTO {
                @SerializedName("Cnt")
                private int cnt;
                @SerializedName("Logo")
                private String logo;
                @SerializedName("Name")
                private String name;
                @SerializedName("Svga")
                private String svga;

                public int getCnt() {
                    return cnt;
                }

                public void setCnt(int cnt) {
                    this.cnt = cnt;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSvga() {
                    return svga;
                }

                public void setSvga(String svga) {
                    this.svga = svga;
                }
            }

            /**
             * Identifies the sender with an int UID and an int UserNumber, plus HeadImage and
             * NickName strings.
             */
            public static class SenderDTO {
                @SerializedName("HeadImage")
                private String headImage;
                @SerializedName("NickName")
                private String nickName;
                @SerializedName("UID")
                private int uID;
                @SerializedName("UserNumber")
                private int userNumber;

                public String getHeadImage() {
                    return headImage;
                }

                public void setHeadImage(String headImage) {
                    this.headImage = headImage;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public int getUID() {
                    return uID;
                }

                public void setUID(int uID) {
                    this.uID = uID;
                }

                public int getUserNumber() {
                    return userNumber;
                }

                public void setUserNumber(int userNumber) {
                    this.userNumber = userNumber;
                }
            }
        }

        /**
         * CreatedAt is kept as the raw string from the JSON and not parsed into a date, so any
         * ordering or formatting is up to the caller. NotifyID is a String while UID is an int.
         */
        public static class UserNotifiesResp {
            @SerializedName("CreatedAt")
            private String createdAt;
            @SerializedName("IsRead")
            private boolean isRead;
            @SerializedName("Notify")
            private NotifyDTO notify;
            @SerializedName("NotifyID")
            private String notifyID;
            @SerializedName("UID")
            private int uID;

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String CreatedAt) {
                this.createdAt = CreatedAt;
            }

            public boolean isIsRead() {
                return isRead;
            }

            public void setIsRead(boolean IsRead) {
                this.isRead = IsRead;
            }

            public NotifyDTO getNotify() {
                return notify;
            }

            public void setNotify(NotifyDTO Notify) {
                this.notify = Notify;
            }

            public String getNotifyID() {
                return notifyID;
            }

            public void setNotifyID(String notifyID) {
                this.notifyID = notifyID;
            }

            public int getUID() {
                return uID;
            }

            public void setUID(int uID) {
                this.uID = uID;
            }

            /**
             * Carries the notification text. Reference is an int that is passed through without
             * interpretation here.
             */
            public static class NotifyDTO {
                @SerializedName("Content")
                private String content;
                @SerializedName("Reference")
                private int reference;
                @SerializedName("Title")
                private String title;

                public String getContent() {
                    return content;
                }

                public void setContent(String Content) {
                    this.content = Content;
                }

                public int getReference() {
                    return reference;
                }

                public void setReference(int Reference) {
                    this.reference = Reference;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String Title) {
                    this.title = Title;
                }
            }
        }

        /**
         * Has no annotations, so Gson uses the field names "uid" and "lv_config" as JSON keys.
         * Renaming either field, for example to lvConfig, would leave it at its default.
         */
        public static class AnchorLvUpGradeDTO {
            private int uid;
            private LvCfg lv_config;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public LvCfg getLv_config() {
                return lv_config;
            }

            public void setLv_config(LvCfg lv_config) {
                this.lv_config = lv_config;
            }
        }

        /**
         * Every income, rate, duration and ID value is held as a String, so callers must parse
         * before doing arithmetic. The class can also travel through a Parcel. Its Parcel
         * constructor, readFromParcel and writeToParcel must all handle the same nine fields in
         * the same order.
         */
        public static class VideoAnchorIncomeRespDTO implements Parcelable {

            @SerializedName("CallBonus")
            private String callBonus;
            @SerializedName("CallBonusRate")
            private String callBonusRate;
            @SerializedName("CallID")
            private String callID;
            @SerializedName("CallIncome")
            private String callIncome;
            @SerializedName("Duration")
            private String duration;
            @SerializedName("GiftIncome")
            private String giftIncome;
            @SerializedName("MatchBonus")
            private String matchBonus;
            @SerializedName("Opposite")
            private Opposite opposite;
            @SerializedName("TotalIncome")
            private String totalIncome;


            public Opposite getOpposite() {
                return opposite;
            }

            /**
             * Reads fields in the exact order writeToParcel writes them: callID, totalIncome,
             * callIncome, matchBonus, giftIncome, callBonus, duration, callBonusRate, then
             * opposite. Swapping any two reads would put values into the wrong fields, since
             * Parcel data carries no field names. The nested Opposite is read with its class
             * loader so Android can find Opposite.CREATOR.
             */
            public VideoAnchorIncomeRespDTO(Parcel in) {
                callID = in.readString();
                totalIncome = in.readString();
                callIncome = in.readString();
                matchBonus = in.readString();
                giftIncome = in.readString();
                callBonus = in.readString();
                duration = in.readString();
                callBonusRate = in.readString();
                opposite = in.readParcelable(Opposite.class.getClassLoader());
            }

            /**
             * Android requires this public static final CREATOR to rebuild instances from a
             * Parcel. createFromParcel hands off to the Parcel constructor, and newArray returns
             * an array whose slots are all null.
             */
            public static final Creator<VideoAnchorIncomeRespDTO> CREATOR = new Creator<VideoAnchorIncomeRespDTO>() {
                @Override
                public VideoAnchorIncomeRespDTO createFromParcel(Parcel in) {
                    return new VideoAnchorIncomeRespDTO(in);
                }

                @Override
                public VideoAnchorIncomeRespDTO[] newArray(int size) {
                    return new VideoAnchorIncomeRespDTO[size];
                }
            };

            public void setOpposite(Opposite opposite) {
                this.opposite = opposite;
            }

            /**
             * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this
             * one is written out for callers that build the object empty.
             */
            public VideoAnchorIncomeRespDTO() {

            }

            public String getCallBonus() {
                return callBonus;
            }

            public void setCallBonus(String CallBonus) {
                this.callBonus = CallBonus;
            }

            public String getCallBonusRate() {
                return callBonusRate;
            }

            public void setCallBonusRate(String CallBonusRate) {
                this.callBonusRate = CallBonusRate;
            }

            public String getCallID() {
                return callID;
            }

            public void setCallID(String CallID) {
                this.callID = CallID;
            }

            public String getCallIncome() {
                return callIncome;
            }

            public void setCallIncome(String CallIncome) {
                this.callIncome = CallIncome;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String Duration) {
                this.duration = Duration;
            }

            public String getGiftIncome() {
                return giftIncome;
            }

            public void setGiftIncome(String GiftIncome) {
                this.giftIncome = GiftIncome;
            }

            public String getMatchBonus() {
                return matchBonus;
            }

            public void setMatchBonus(String MatchBonus) {
                this.matchBonus = MatchBonus;
            }

            public String getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(String TotalIncome) {
                this.totalIncome = TotalIncome;
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the eight strings and then opposite, in the order both readers expect. flags
             * are passed on to the nested Opposite's writeToParcel.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(callID);
                dest.writeString(totalIncome);
                dest.writeString(callIncome);
                dest.writeString(matchBonus);
                dest.writeString(giftIncome);
                dest.writeString(callBonus);
                dest.writeString(duration);
                dest.writeString(callBonusRate);
                dest.writeParcelable(opposite, flags);
            }

            /**
             * Not part of the Parcelable interface and must be called explicitly. It overwrites
             * every field of an existing instance in place, reading in the same order as the
             * Parcel constructor.
             */
            public void readFromParcel(Parcel in) {
                callID = in.readString();
                totalIncome = in.readString();
                callIncome = in.readString();
                matchBonus = in.readString();
                giftIncome = in.readString();
                callBonus = in.readString();
                duration = in.readString();
                callBonusRate = in.readString();
                opposite = in.readParcelable(Opposite.class.getClassLoader());
            }
        }

        /**
         * Holds all six values, including UID, Role and Sex, as Strings. It is Parcelable so that
         * VideoAnchorIncomeRespDTO can nest it with writeParcelable.
         */
        public static class Opposite implements Parcelable {

            @SerializedName("HeadImage")
            private String headImage;
            @SerializedName("NickName")
            private String nickName;
            @SerializedName("Role")
            private String role;
            @SerializedName("Sex")
            private String sex;
            @SerializedName("UID")
            private String UID;
            @SerializedName("UserNumber")
            private String userNumber;

            /**
             * Written out because declaring the Parcel constructor removes the implicit no-arg
             * one. It is used to create an empty instance.
             */
            public Opposite() {
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String HeadImage) {
                this.headImage = HeadImage;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String NickName) {
                this.nickName = NickName;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String Role) {
                this.role = Role;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String Sex) {
                this.sex = Sex;
            }

            public String getUID() {
                return UID;
            }

            public void setUID(String UID) {
                this.UID = UID;
            }

            public String getUserNumber() {
                return userNumber;
            }

            public void setUserNumber(String UserNumber) {
                this.userNumber = UserNumber;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order is UID, role, userNumber, nickName, headImage, sex, which differs
             * from the declaration order. Both readers below follow this write order, and any
             * change here must be mirrored in both.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(UID);
                dest.writeString(role);
                dest.writeString(userNumber);
                dest.writeString(nickName);
                dest.writeString(headImage);
                dest.writeString(sex);
            }

            /**
             * Overwrites all six fields of an existing instance in the same order writeToParcel
             * uses. It is not part of Parcelable, so nothing calls it automatically.
             */
            public void readFromParcel(Parcel in) {
                UID = in.readString();
                role = in.readString();
                userNumber = in.readString();
                nickName = in.readString();
                headImage = in.readString();
                sex = in.readString();
            }

            /**
             * Mirrors the writeToParcel order field for field. CREATOR uses this constructor,
             * including when VideoAnchorIncomeRespDTO reads its nested opposite.
             */
            public Opposite(Parcel in) {
                UID = in.readString();
                role = in.readString();
                userNumber = in.readString();
                nickName = in.readString();
                headImage = in.readString();
                sex = in.readString();
            }

            /**
             * CREATOR is how readParcelable rebuilds an Opposite. createFromParcel delegates to
             * the Parcel constructor, and newArray returns an array of nulls.
             */
            public static final Creator<Opposite> CREATOR = new Creator<Opposite>() {
                @Override
                public Opposite createFromParcel(Parcel in) {
                    return new Opposite(in);
                }

                @Override
                public Opposite[] newArray(int size) {
                    return new Opposite[size];
                }
            };
        }

        /**
         * The key "first_day_item" binds to rewardData and "total_worth" to totalWorth, an int
         * that reads 0 when absent. There are getters only, so deserialization is the only writer.
         */
        public static class SignTaskRwdNotify {
            @SerializedName("first_day_item")
            private RewardData rewardData;
            @SerializedName("total_worth")
            private int totalWorth;

            public RewardData getRewardData() {
                return rewardData;
            }

            public int getTotalWorth() {
                return totalWorth;
            }
        }

    }
}
