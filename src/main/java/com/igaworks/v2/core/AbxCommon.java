package com.igaworks.v2.core;

import com.igaworks.v2.core.SelveDexRm.CommerceProductModel;
import com.igaworks.v2.core.SelveDexRm.CommercePaymentMethod;
import com.igaworks.v2.core.SelveDexRm.CommonInviteChannel;
import com.igaworks.v2.core.SelveDexRm.CommonProperties;
import com.igaworks.v2.core.SelveDexRm.CommonSignUpChannel;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.utils.CommonUtils;
import io.selvedex.sdk.utils.CommonUtils.FixType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points for common events. Each returns at once while the SDK is disabled. Each logs
 * a null argument and swaps it for an empty default, so an event is still attempted.
 */
public class AbxCommon {

    private AbxCommon(){}

    /**
     * <pre>
     * # Description
     * This event occurs when the user first enters the app after installing a new version.
     *
     * @param appVersion
     * Version information of the app
     */
    public static void appUpdate(CommonProperties.AppUpdate appVersion) {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }
        JSONObject jsoProperties;

        if(appVersion == null) {
            AbxLog.i("appUpdate: version parameter is null >> Auto change null to empty AppUpdate", true);
            appVersion = new CommonProperties.AppUpdate();
        }

        // These writes go into the caller's AppUpdate when one was passed, so its null versions
        // read as "" after the call.
        if(appVersion.getCurrVer() == null) {
            AbxLog.i("appUpdate: current version parameter is null >> Auto change null to empty string", true);
            appVersion.currVer = "";
        }
        if(appVersion.getPrevVer() == null) {
            AbxLog.i("appUpdate: previous version parameter is null >> Auto change null to empty string", true);
            appVersion.prevVer = "";
        }

        jsoProperties = CoreUtils.cloneJsonObject(appVersion.toJSONObject());
        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        // A failure here is printed and the event is not posted.
        try {
            jsoProperties = CommonUtils.parseValueWithDataType(jsoProperties, FixType.PREFIX);
            SelveDexRm.postAbxEvent("app_update", jsoProperties);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * <pre>
     * # Description
     * Events occurring when users invite friends through specific content (Invitation or Recommendation) provided by the app.
     *
     * @param inviteChannel
     * Invitation channel
     **/
    public static void invite (CommonInviteChannel inviteChannel) {
        invite(inviteChannel, null);
    }

    /**
     * <pre>
     * # Description
     * Events occurring when users invite friends through specific content (Invitation or Recommendation) provided by the app.
     *
     * @param inviteChannel
     * Invitation channel
     *
     * @param properties
     * → Recommended properties for this event If it is not involved, it can be null or a property to be inserted by the customer can be input
     */
    public static void invite(CommonInviteChannel inviteChannel, CommonProperties.Invite properties)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        JSONObject jsoProperties;

        if(inviteChannel == null) {
            AbxLog.i("invite: inviteChannel is null >> Auto change null to empty CommonInviteChannel", true);
            inviteChannel = new CommonInviteChannel(null);
        }

        // A null properties argument becomes a default Invite property set.
        jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new CommonProperties.Invite().toJSONObject() : properties.toJSONObject());

        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        // The put and the post share one try: if the put throws, no event is posted.
        try {
            jsoProperties.put("abx:invite_channel", CommonUtils.replaceWithJSONNull(inviteChannel.toString()));
            SelveDexRm.postAbxEvent("invite", CommonUtils.parseValueWithDataType(jsoProperties, FixType.PREFIX));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <pre>
     * # Description
     * Log in to the user purchase history.
     *
     * @param orderId
     * Order numberunique number for any shopping orders made by users
     *
     * @param purchaseList
     * item-level product list
     *
     * @param orderSalesTotal
     * Total sales price of items minus discount amount
     *
     * @param discount
     * Discounts on shopping orders
     *
     * @param deliveryCharge
     * Delivery Amount Delivery (paid) delivery costs for orders
     *
     * @param paymentMethod
     * Payment method Payment method selected by a user when purchasing an order
     *
     */
    public static void purchase(String orderId, List<CommerceProductModel> purchaseList, double orderSalesTotal, double discount, double deliveryCharge, CommercePaymentMethod paymentMethod)
    {
        purchase(orderId, purchaseList, orderSalesTotal, discount, deliveryCharge, paymentMethod, null);
    }

    /**
     * <pre>
     * # Description
     * Log in to the user purchase history.
     *
     * @param orderId
     * Order numberunique number for any shopping orders made by users
     *
     * @param purchaseList
     * item-level product list
     *
     * @param orderSalesTotal
     * Total sales price of items minus discount amount
     *
     * @param discount
     * Discounts on shopping orders
     *
     * @param deliveryCharge
     * Delivery Amount Delivery (paid) delivery costs for orders
     *
     * @param paymentMethod
     * Payment method Payment method selected by a user when purchasing an order
     *
     * @param properties
     * -RecommendedProperties → Recommended properties for this event If it is not involved, it can be null or a property to be inserted by the customer can be input
     * </pre>
     */
    public static void purchase(String orderId, List<CommerceProductModel> purchaseList, double orderSalesTotal, double discount, double deliveryCharge, CommercePaymentMethod paymentMethod, CommonProperties.Purchase properties)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        JSONObject jsoProperties;

        // A null list becomes empty so the event is still posted.
        if(purchaseList == null) {
            AbxLog.i("purchase: purchaseList is null >> Auto change null to empty list", true);
            purchaseList = new ArrayList<CommerceProductModel>();
        }

        jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new CommonProperties.Purchase().toJSONObject() : properties.toJSONObject());

        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        // The puts run in this order inside one try, and org.json throws for NaN or infinite
        // doubles. A NaN discount therefore skips abx:delivery_charge, abx:payment_method and
        // abx:order_sales. The event is still posted with what was added. Unlike invite and
        // signUp, these properties get no parseValueWithDataType pass.
        try {
            jsoProperties.put("abx:order_id", CommonUtils.replaceWithJSONNull(orderId));
            jsoProperties.put("abx:discount", discount);
            jsoProperties.put("abx:delivery_charge", deliveryCharge);
            // The default is only needed for the put below, so it is built inside the same try.
            if(paymentMethod == null) {
                paymentMethod = new CommercePaymentMethod(null);
                AbxLog.i("purchase: paymentMethod is null >> Auto change null to empty CommercePaymentMethod", true);
            }
            jsoProperties.put("abx:payment_method", CommonUtils.replaceWithJSONNull(paymentMethod.toString()));
            jsoProperties.put("abx:order_sales", orderSalesTotal);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SelveDexRm.postSameAbxEvent(purchaseList,"purchase", jsoProperties);
    }

    /**
     * <pre>
     * # Description
     * Log in to the user purchase history.
     *
     * @param orderId
     * Order number unique number for any shopping orders made by users
     *
     * @param paymentMethod
     * Payment method Payment method selected by a user when purchasing an order
     *
     * @param purchaseList
     * item-level product list
     *
     * @param discount
     * Discounts on shopping orders
     *
     * @param deliveryCharge
     * Delivery Amount Delivery (paid) delivery costs for orders
     */
    public static void purchase(String orderId, List<CommerceProductModel> purchaseList, double discount, double deliveryCharge, CommercePaymentMethod paymentMethod)
    {
        // Goes through the six-argument overload, which supplies 0 for orderSalesTotal.
        purchase(orderId, purchaseList, discount, deliveryCharge, paymentMethod, null);
    }

    /**
     * <pre>
     * # Description
     * Log in to the user purchase history.
     *
     * @param orderId
     * Order number unique number for any shopping orders made by users
     *
     * @param paymentMethod
     * Payment method Payment method selected by a user when purchasing an order
     *
     * @param purchaseList
     * item-level product list
     *
     * @param discount
     * Discounts on shopping orders
     *
     * @param deliveryCharge
     * Delivery Amount Delivery (paid) delivery costs for orders
     *
     * @param properties
     * Purchase related properties (see CommonProperties.Purchase)
     */
    public static void purchase(String orderId, List<CommerceProductModel> purchaseList, double discount, double deliveryCharge, CommercePaymentMethod paymentMethod, CommonProperties.Purchase properties)
    {
        // No sales total is given on this path, so abx:order_sales is always 0.
        purchase(orderId, purchaseList, 0, discount, deliveryCharge, paymentMethod, properties);
    }

    /**
     * <pre>
     * # Description
     * Register an event that occurred when a user joined a member through the sign-up menu.
     *
     * @param signUpChannel
     * »Registration path
     */
    public static void signUp (CommonSignUpChannel signUpChannel) {
        signUp(signUpChannel, null);
    }

    /**
     * <pre>
     * # Description
     * Register an event that occurred when a user joined a member through the sign-up menu.
     *
     * @param signUpChannel
     * »Registration path
     *
     * @param properties
     * »RecommendedProperties → Recommended properties for this event If it is not involved, it can be null or a property to be inserted by the customer can be input
     */
    public static void signUp(CommonSignUpChannel signUpChannel, CommonProperties.SignUp properties)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        JSONObject jsoProperties;

        if(signUpChannel == null) {
            AbxLog.i("signup: signUpChannel is null >> Auto change null to empty CommonSignUpChannel", true);
            signUpChannel = new CommonSignUpChannel(null);
        }

        // A null properties argument becomes a default SignUp property set.
        jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new CommonProperties.SignUp().toJSONObject() : properties.toJSONObject());

        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }
        // As in invite: if the put throws, the event is not posted.
        try {
            jsoProperties.put("abx:sign_channel", CommonUtils.replaceWithJSONNull(signUpChannel.toString()));
            SelveDexRm.postAbxEvent("sign_up", CommonUtils.parseValueWithDataType(jsoProperties, FixType.PREFIX));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <pre>
     * # Description
     * It occurs when a user uses or purchases a specific credit sold in-app with mileage or cash.
     */
    public static void useCredit () {
        useCredit(null);
    }

    /**
     * <pre>
     * # Description
     * It occurs when a user uses or purchases a specific credit sold in-app with mileage or cash.
     *
     * @param useCredit
     * Information on credits
     */
    public static void useCredit(CommonProperties.UseCredit useCredit) {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        JSONObject jsoProperties;

        // Replaced with an empty UseCredit so the event is still posted.
        if(useCredit == null) {
            AbxLog.i("useCredit: useCredit property is null >> Auto change null to empty UseCredit", true);
            useCredit = new CommonProperties.UseCredit();
        }

        jsoProperties = CoreUtils.cloneJsonObject(useCredit.toJSONObject());
        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        // A failure here is printed and the event is not posted.
        try {
            jsoProperties = CommonUtils.parseValueWithDataType(jsoProperties, FixType.PREFIX);
            SelveDexRm.postAbxEvent("use_credit", jsoProperties);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
