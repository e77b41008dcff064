/*
 * Every field is final and set in the constructor, so an instance never changes. The caller
 * supplies the merchant id, channel, amount, website, callback URL and industry type as strings.
 */
package com.tornevo.core.model;

import java.util.UUID;

/** One Paytm transaction: its order and customer ids are made here, once. */
public class Paytm {
    private final String mId;
    private final String orderId;
    private final String custId;
    private final String channelId;
    private final String txnAmount;
    private final String website;
    private final String callBackUrl;
    private final String industryTypeId;

    public Paytm(String mId, String channelId, String txnAmount, String website, String callBackUrl, String industryTypeId) {
        this.mId = mId;
        // Each id is the first 20 characters of its own random UUID: 8 hex digits, hyphen, 4 hex,
        // hyphen, 4 hex, hyphen, 1 hex, as in "1b9d6bcd-bbfd-4b2d-9". The two UUIDs are drawn
        // separately, so orderId and custId differ from each other and from other instances' ids
        // except by chance.
        this.orderId = UUID.randomUUID().toString().substring(0, 20);
        this.custId = UUID.randomUUID().toString().substring(0, 20);
        this.channelId = channelId;
        this.txnAmount = txnAmount;
        this.website = website;
        this.callBackUrl = callBackUrl;
        this.industryTypeId = industryTypeId;
    }

    public String getmId() { return mId; }

    public String getOrderId() { return orderId; }

    public String getCustId() { return custId; }

    public String getChannelId() { return channelId; }

    public String getTxnAmount() { return txnAmount; }

    public String getWebsite() { return website; }

    public String getCallBackUrl() { return callBackUrl; }

    public String getIndustryTypeId() { return industryTypeId; }
}
