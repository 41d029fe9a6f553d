package com.igaworks.v2.core;

import com.igaworks.v2.core.SelveDexRm.AttrModel;
import com.igaworks.v2.core.SelveDexRm.CommerceCategoriesModel;
import com.igaworks.v2.core.SelveDexRm.CommerceProductModel;
import com.igaworks.v2.core.SelveDexRm.CommerceSharingChannel;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.utils.CommonUtils;
import io.selvedex.sdk.utils.CommonUtils.FixType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points for commerce events. Every method returns at once while the SDK is disabled.
 * A null argument is logged and replaced by an empty default, so a call still posts an event
 * instead of throwing. Payloads follow two paths. List events hand the raw property object to
 * postSameAbxEvent. Single-product events build the payload here with getProductJsonArray,
 * parseValueWithDataType and addItemsToJson.
 */
public class AbxCommerce {

    /**
     * Number of abx:categoryN slots the three-argument categoryView always emits; categories past
     * this count are not sent. It is public and not final, so any change here alters every later
     * call.
     */
    public static int K_MAX_CATEGORIES = 5;

    private AbxCommerce () {}

    public static void addToCart (List<CommerceProductModel> cartProducts) {
        addToCart(cartProducts, null);
    }

    /**
     * <pre>
     * # Description
     * Registers an event where one or more items were added to the temporary purchase cart by the user.
     *
     * @param cartProducts
     * Productor product list added to cart
     *
     * @param properties
     * »RecommendedProperties
     *   → Recommended properties for this event
     *     If it is not involved, it can be null or a property to be inserted by the customer can be input.
     *
     */
    public static void addToCart (List<CommerceProductModel> cartProducts, AttrModel properties) {
        // Checked first so no JSON is built while the SDK is disabled.
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        // The method name passed to toJSONObject goes with the property set. A null properties
        // argument still yields the default AttrModel set for this event.
        JSONObject jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new AttrModel().toJSONObject("addToCart") : properties.toJSONObject("addToCart"));

        // A null result is replaced so the event is posted with no extra properties instead of
        // failing.
        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        if(cartProducts == null) {
            AbxLog.i("addToCart: product list is null >> Auto change null to empty CommerceProductModel list", true);
            cartProducts = new ArrayList<CommerceProductModel>();
        }
        // The properties go in without a parseValueWithDataType pass on this path.
        SelveDexRm.postSameAbxEvent(cartProducts, "add_to_cart", jsoProperties);
    }

    public static void addToWishList(CommerceProductModel product) {
        addToWishList(product, null);
    }

    /**
     * <pre>
     * # Description
     * An event that is registered when a product is added to the wishlist by the user.
     *
     * @param product
     * Product added to Wishlist
     *
     * @param properties
     * »RecommendedProperties
     *  → Recommended properties for this event
     *    If it is not involved, it can be null or a property to be inserted by the customer can be input.
     *
     */
    public static void addToWishList(CommerceProductModel product, AttrModel properties)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        JSONObject jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new AttrModel().toJSONObject("addToWishList") : properties.toJSONObject("addToWishList"));

        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        // A null product leaves the list empty; the event is still posted, with no product
        // entries.
        ArrayList<CommerceProductModel> productModelList = new ArrayList<CommerceProductModel>();
        if(product == null) {
            AbxLog.i("addToWishList: product is null", true);
        } else {
            productModelList.add(product);
        }
        // Any exception while building or posting drops this event silently; the caller gets no
        // error.
        try {
            JSONArray items = CoreUtils.getProductJsonArray(productModelList);
            // Only the properties get the PREFIX data-type pass; the product JSON built above is
            // merged in unchanged.
            jsoProperties = CommonUtils.parseValueWithDataType(jsoProperties, FixType.PREFIX);
            // The products are added to the properties under "abx:items".
            JSONObject jsoCurrentCategories = CoreUtils.addItemsToJson(items, jsoProperties);
            SelveDexRm.postAbxEvent("add_to_wishlist", jsoCurrentCategories);
        } catch (Exception e) {
            return;
        }
    }

    public static void cartView (List<CommerceProductModel> cartProducts) {
        cartView(cartProducts, null);
    }

    /**
     * <pre>
     * # Description
     * User's Events Viewing the Temporary Shortcut Cart.
     *
     * @param cartProducts
     * List of products added to Shortcut in Cart
     *
     * @param properties
     * »RecommendedProperties
     *  → Recommended properties for this event
     *    If it is not involved, it can be null or a property to be inserted by the customer can be input.
     *
     */
    public static void cartView(List<CommerceProductModel> cartProducts, AttrModel properties)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        // A null list becomes empty so postSameAbxEvent always receives a list.
        if(cartProducts == null) {
            AbxLog.i("cartView: cartProducts is null >> Auto change null to empty CommerceProductModel list", true);
            cartProducts = new ArrayList<CommerceProductModel>();
        }

        JSONObject jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new AttrModel().toJSONObject("cartView") : properties.toJSONObject("cartView"));

        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        SelveDexRm.postSameAbxEvent(cartProducts, "cart_view", jsoProperties);
    }

    /**
     * <pre>
     * # Description
     * Log on to the specific category category viewing history.
     *
     * @param categoryModel
     * The category to be accessed by the user
     */
    public static void categoryView(CommerceCategoriesModel categoryModel)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        // This overload takes no AttrModel; the payload holds only the category keys.
        JSONObject jsoProperties = new JSONObject();

        if(categoryModel == null) {
            AbxLog.i("categoryView: categoryModel is null >> Auto change null to empty CommerceCategoriesModel", true);
            categoryModel = new CommerceCategoriesModel();
        }

        // Unlike the three-argument overload, every category is sent with no cap at
        // K_MAX_CATEGORIES. Seven categories give abx:category1 to abx:category7, and an empty
        // model gives no category keys at all. Both overloads post under "category_view".
        Iterator<String> listStrIter = categoryModel.categoriesLinkedList.iterator();
        int number = 0;
        while(listStrIter.hasNext())
        {
            // Incremented before the put, so a put that throws still uses up its number and leaves
            // a gap in the key sequence.
            number++;
            try
            {
                String str = listStrIter.next();
                jsoProperties.put("abx:category" + number, CommonUtils.replaceWithJSONNull(str));
            } catch (Exception e) {
            }
        }
        try
        {
            JSONObject jsoCurrentCategories = null;
            jsoProperties = CommonUtils.parseValueWithDataType(jsoProperties, FixType.PREFIX);
            // A null base means the payload is built from the category properties alone.
            jsoCurrentCategories = CoreUtils.addItemsToJson(null, jsoProperties);
            SelveDexRm.postAbxEvent("category_view", jsoCurrentCategories);
        } catch (Exception e) {
            return;
        }
    }

    public static void categoryView (CommerceCategoriesModel categories, List<CommerceProductModel> productModelList) {
        categoryView(categories, productModelList, null);
    }

    /**
     * <pre>
     * # Description
     * Log on to the Category Category View History of the Product Manifest.
     *
     * @param categoryModel
     * The specific category clicked by the user
     *
     * @param productModelList
     * List of products listed in the specific category
     *
     * @param properties
     * »RecommendedProperties
     *  → Recommended properties for this event
     *    If it is not involved, it can be null or a property to be inserted by the customer can be input.
     */
    public static void categoryView(CommerceCategoriesModel categoryModel, List<CommerceProductModel> productModelList, AttrModel properties)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }
        JSONObject jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new AttrModel().toJSONObject("categoryView") : properties.toJSONObject("categoryView"));

        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        if(categoryModel == null) {
            AbxLog.i("categoryView: categoryModel is null >> Auto change null to empty CommerceCategoriesModel", true);
            categoryModel = new CommerceCategoriesModel();
        }

        if(productModelList == null) {
            AbxLog.i("categoryView: productModelList is null >> Auto change null to empty CommerceProductModel list", true);
            productModelList = new ArrayList<CommerceProductModel>();
        }

        // Categories beyond K_MAX_CATEGORIES stay unread in this iterator and are dropped. With
        // two categories and the limit at 5, abx:category1 and abx:category2 hold them.
        // abx:category3 to abx:category5 get "" passed through replaceWithJSONNull.
        Iterator<String> listStrIter = categoryModel.categoriesLinkedList.iterator();

        // Always fills the fixed number of category slots, padding missing ones with ""
        for(int number = 1; number <= K_MAX_CATEGORIES; number++)
        {
            try
            {
                String str;
                if(listStrIter.hasNext()) {
                    str = listStrIter.next();
                } else {
                    str = "";
                }
                jsoProperties.put("abx:category" + number, CommonUtils.replaceWithJSONNull(str));
            } catch (Exception e) {
            }
        }

        // The category keys travel in the shared properties, next to the product list, without a
        // parseValueWithDataType pass.
        SelveDexRm.postSameAbxEvent(productModelList, "category_view", jsoProperties);
    }

    public static void listView (List<CommerceProductModel> resultProducts) {
        listView(resultProducts, null);
    }

    /**
     * <pre>
     * # Description
     * User's Result Watching History Events.
     *
     * @param resultProducts
     * List of products included in the search results
     *
     * @param properties
     * »RecommendedProperties
     *  → Recommended properties for this event
     *    If it is not involved, it can be null or a property to be inserted by the customer can be input.
     *
     */
    public static void listView(List<CommerceProductModel> resultProducts, AttrModel properties)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        if(resultProducts == null) {
            AbxLog.i("listView: resultProducts is null >> Auto change null to empty CommerceProductModel list", true);
            resultProducts = new ArrayList<CommerceProductModel>();
        }

        JSONObject jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new AttrModel().toJSONObject("listView") : properties.toJSONObject("listView"));

        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        SelveDexRm.postSameAbxEvent(resultProducts, "list_view", jsoProperties);
    }

    public static void paymentInfoAdded () {
        paymentInfoAdded(null);
    }

    /**
     * <pre>
     * # Description
     * Billing information registration completion event.
     *
     * @param properties
     * »RecommendedProperties
     *  → Recommended properties for this event
     *    If it is not involved, it can be null or a property to be inserted by the customer can be input.
     */
    public static void paymentInfoAdded(AttrModel properties)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        // Starting from a null base, the payload holds only the properties.
        JSONObject jsoCurrentCategories = null;
        // There is no try block here, so anything thrown while building or posting reaches the
        // caller.
        JSONObject jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new AttrModel().toJSONObject("paymentInfoAdded") : properties.toJSONObject("paymentInfoAdded"));
        jsoProperties = CommonUtils.parseValueWithDataType(jsoProperties, FixType.PREFIX);
        jsoCurrentCategories = CoreUtils.addItemsToJson(null, jsoProperties);
        SelveDexRm.postAbxEvent("paymentinfo_added", jsoCurrentCategories);
    }

    public static void productView (CommerceProductModel product) {
        productView(product, null);
    }

    /**
     * <pre>
     * # Description.
     * User Check Event on Specific Product Page
     *
     * @param properties
     * »RecommendedProperties
     *  → Recommended properties for this event
     *    If it is not involved, it can be null or a property to be inserted by the customer can be input.
     */
    public static void productView(CommerceProductModel product, AttrModel properties)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        JSONObject jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new AttrModel().toJSONObject("productView") : properties.toJSONObject("productView"));

        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        // Same null-product handling as addToWishList: an empty list, and the event is still
        // posted.
        ArrayList<CommerceProductModel> productModelList = new ArrayList<CommerceProductModel>();
        if(product == null) {
            AbxLog.i("productView: product is null", true);
        } else {
            productModelList.add(product);
        }

        // As in addToWishList, a failure here drops the event without notice.
        try {
            JSONArray items = CoreUtils.getProductJsonArray(productModelList);
            jsoProperties = CommonUtils.parseValueWithDataType(jsoProperties, FixType.PREFIX);
            JSONObject jsoCurrentCategories = CoreUtils.addItemsToJson(items, jsoProperties);
            SelveDexRm.postAbxEvent("product_view", jsoCurrentCategories);
        } catch (Exception e) {
            return;
        }
    }

    public static void refund (String orderId, List<CommerceProductModel> refundedProducts, double penaltyCharge) {
        refund(orderId, refundedProducts, penaltyCharge, null);
    }

    /**
     * <pre>
     * # Description
     * An event that occurs when the total or partial refund request (canceling) of the order is in progress.
     *
     * @param orderId
     * Refund / Cancel order number
     *
     * @param refundedProducts
     * List of refunded / cancelled products
     *
     * @param penaltyCharge
     * Penalty payments
     *
     * @param properties
     * »RecommendedProperties
     *  → Recommended properties for this event
     *    If it is not involved, it can be null or a property to be inserted by the customer can be input.
     */
    public static void refund(String orderId, List<CommerceProductModel> refundedProducts, double penaltyCharge, AttrModel properties)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        if(refundedProducts == null) {
            AbxLog.i("refund: product list is null >> Auto change null to empty CommerceProductModel list", true);
            refundedProducts = new ArrayList<CommerceProductModel>();
        }

        JSONObject jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new AttrModel().toJSONObject("refund") : properties.toJSONObject("refund"));

        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        // org.json rejects NaN and infinite doubles with JSONException. abx:order_id is put first,
        // so a NaN penaltyCharge loses only abx:penalty_charge. The event is posted anyway.
        try {
            jsoProperties.put("abx:order_id", CommonUtils.replaceWithJSONNull(orderId));
            jsoProperties.put("abx:penalty_charge", penaltyCharge);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SelveDexRm.postSameAbxEvent(refundedProducts, "refund", jsoProperties);
    }

    public static void reviewOrder (String orderId, List<CommerceProductModel> purchasedProducts, double discount, double deliveryCharge) {
        reviewOrder(orderId, purchasedProducts, discount, deliveryCharge, null);
    }

    /**
     * <pre>
     * # Description
     * An event that occurs when a user review is input after an order is placed.
     *
     * @param orderId
     * Order number
     *
     * @param purchasedProducts
     * The product list included in the order
     *
     * @param discount
     * Discount amount
     *
     * @param deliveryCharge
     * Delivery (shipping) charge
     *
     * @param properties
     * »RecommendedProperties
     *  → Recommended properties for this event
     *    If it is not involved, it can be null or a property to be inserted by the customer can be input.
     *
     */
    public static void reviewOrder(String orderId, List<CommerceProductModel> purchasedProducts, double discount, double deliveryCharge, AttrModel properties)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        JSONObject jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new AttrModel().toJSONObject("reviewOrder") : properties.toJSONObject("reviewOrder"));

        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        // The three puts share one try, so their order matters. A NaN or infinite discount also
        // skips abx:delivery_charge while keeping abx:order_id. The event is still posted.
        try {
            jsoProperties.put("abx:order_id", CommonUtils.replaceWithJSONNull(orderId));
            jsoProperties.put("abx:discount", discount);
            jsoProperties.put("abx:delivery_charge", deliveryCharge);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(purchasedProducts == null) {
            AbxLog.i("reviewOrder: product list is null >> Auto change null to empty CommerceProductModel list", true);
            purchasedProducts = new ArrayList<CommerceProductModel>();
        }
        SelveDexRm.postSameAbxEvent(purchasedProducts, "review_order", jsoProperties);
    }

    public static void search (String keyword, List<CommerceProductModel> resultProducts) {
        search(keyword, resultProducts, null);
    }

    /**
     * <pre>
     * # Description
     * Searching event using.
     *
     * @param keyword
     * Search words used by users
     *
     * @param resultProducts
     * Product list of search results
     *
     * @param properties
     * »RecommendedProperties
     *  → Recommended properties for this event
     *    If it is not involved, it can be null or a property to be inserted by the customer can be input.
     *
     */
    public static void search(String keyword, List<CommerceProductModel> resultProducts, AttrModel properties)
    {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        // Replaced with "" so abx:keyword is always put.
        if(keyword == null) {
            AbxLog.i("search: keyword is null >> Auto change null to empty String", true);
            keyword = "";
        }

        if(resultProducts == null) {
            AbxLog.i("search: resultProducts is null >> Auto change null to empty CommerceProductModel list", true);
            resultProducts = new ArrayList<CommerceProductModel>();
        }

        JSONObject jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new AttrModel().toJSONObject("search") : properties.toJSONObject("search"));

        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        try {
            jsoProperties.put("abx:keyword", CommonUtils.replaceWithJSONNull(keyword));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SelveDexRm.postSameAbxEvent(resultProducts, "search", jsoProperties);
    }

    public static void share (CommerceSharingChannel sharingChannel, CommerceProductModel product) {
        share(sharingChannel, product, null);
    }

    /**
     * <pre>
     * # Description
     * An event that occurs when user shares a product with a third party application or web site.
     *
     * @param sharingChannel
     * Product sharing method selected by the user
     *
     * @param product
     * Sharing target product
     *
     * @param properties
     * A property value that can be added when the user wants to.
     *
     */
    public static void share (CommerceSharingChannel sharingChannel, CommerceProductModel product, AttrModel properties) {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        if(sharingChannel == null) {
            AbxLog.i("share: sharingChannel is null >> Auto change null to empty CommerceSharingChannel", true);
            // Replaced with a channel built from null; its toString result becomes
            // abx:sharing_channel.
            sharingChannel = new CommerceSharingChannel(null);
        }

        ArrayList<CommerceProductModel> productModelList = new ArrayList<CommerceProductModel>();
        if(product == null) {
            AbxLog.i("share: product is null", true);
        } else {
            productModelList.add(product);
        }
        JSONObject jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new AttrModel().toJSONObject("share") : properties.toJSONObject("share"));

        if (jsoProperties == null) {
            jsoProperties = new JSONObject();
        }

        // A failed put is only printed; the event is still built and posted below.
        try {
            jsoProperties.put("abx:sharing_channel", CommonUtils.replaceWithJSONNull(sharingChannel.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in addToWishList, a failure here drops the event without notice.
        try {
            JSONArray items = CoreUtils.getProductJsonArray(productModelList);
            jsoProperties = CommonUtils.parseValueWithDataType(jsoProperties, FixType.PREFIX);
            JSONObject jsoCurrentCategories = CoreUtils.addItemsToJson(items, jsoProperties);
            SelveDexRm.postAbxEvent("share", jsoCurrentCategories);
        } catch (Exception e) {
            return;
        }
    }

    public static void viewHome () {
        viewHome(null);
    }

    /**
     * <pre>
     * # Description
     * An event posted when a user enters the home of an application.
     *
     * @param properties
     * »RecommendedProperties
     *   → Recommended properties for this event
     *     If it is not involved, it can be null or a property to be inserted by the customer can be input.
     *
     */
    public static void viewHome(AttrModel properties) {
        if(SelveDexRm.isSelvedexDisabled()) {
            return;
        }

        // Same shape as paymentInfoAdded: properties only, and no try block, so a failure reaches
        // the caller.
        JSONObject jsoCurrentCategories = null;
        JSONObject jsoProperties = CoreUtils.cloneJsonObject(properties == null ? new AttrModel().toJSONObject("viewHome") : properties.toJSONObject("viewHome"));
        jsoProperties = CommonUtils.parseValueWithDataType(jsoProperties, FixType.PREFIX);
        jsoCurrentCategories = CoreUtils.addItemsToJson(null, jsoProperties);
        SelveDexRm.postAbxEvent("view_home", jsoCurrentCategories);
    }
}
